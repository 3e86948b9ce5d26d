/*
 * Gives every RecyclerView item the same left and right offset; with spacing 8, neighbours sit 16
 * apart and the outer items 8 from the edges.
 */
package com.dratavo.mydocs.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        rect.left = spacing;
        rect.right = spacing;
    }

}
