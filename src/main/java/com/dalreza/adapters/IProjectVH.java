/*
 * Exposes a project row's menu, date text and viewed indicator.
 */
package com.dalreza.adapters;

import android.view.View;
import android.widget.TextView;

interface IProjectVH {
    View getMenu();
    TextView getDateView();
    View getViewedView();
}
