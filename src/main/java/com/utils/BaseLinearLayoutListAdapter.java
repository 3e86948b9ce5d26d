/*
 * Base for LinearLayoutListAdapter implementations: the constructor accepts only a LinearLayout
 * and throws IllegalArgumentException otherwise, so subclasses can use parent as a LinearLayout.
 */
package com.utils;

import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BaseLinearLayoutListAdapter<T extends BaseLinearLayoutListViewHolder, R>
        implements LinearLayoutListAdapter<T, R>{

    protected LinearLayout parent;

    public BaseLinearLayoutListAdapter(ViewGroup viewGroup) {
        if (!(viewGroup instanceof  LinearLayout)) {
            throw new IllegalArgumentException("View group should be an instance of LinearLayout");
        }
        this.parent = (LinearLayout)viewGroup;
    }


}
