/*
 * View contract for starting and stopping a shimmer effect.
 */
package com.dratavo.common_uses.mvp_base;

public interface ShimmerView {

    void showShimmer();
    void stopShimmer();
}
