package com.dalreza.adapters;

/**
 * The loading placeholder list under the name the documents screens use; the rows come from
 * app.mydocs.list2.ShimmerAdapter.
 */
public class ShimmerAdapter extends app.mydocs.list2.ShimmerAdapter {

    public ShimmerAdapter() {
        super();
    }

    public ShimmerAdapter(int shimmerType) {
        super(shimmerType);
    }
}
