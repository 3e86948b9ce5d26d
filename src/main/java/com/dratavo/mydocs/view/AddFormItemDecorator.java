package com.dratavo.mydocs.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the tiles of the add-document grid: each tile gets half the padding on every side, so
 * neighbouring tiles are the whole padding apart.
 */
public class AddFormItemDecorator extends RecyclerView.ItemDecoration {

    private final int padding;

    public AddFormItemDecorator(int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = padding / 2;
        rect.set(half, half, half, half);
    }
}
