package com.ixvizo.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import app.bottommenu.GridGroupMenuItem;
import app.bottommenu.MenuItem2;
import kotlin.jvm.functions.Function0;

/**
 * Lays out the bottom menu rows: a grid group item takes one cell of a row of GRID_COLUMNS, every
 * other item a whole row. The items are read through the supplier each time, so the current list
 * is used.
 */
public class BottomMenuLayoutManagerNewDesign extends GridLayoutManager {

    private static final int GRID_COLUMNS = 3;

    public BottomMenuLayoutManagerNewDesign(Context context, Function0<? extends List<? extends MenuItem2>> items) {
        super(context, GRID_COLUMNS);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<? extends MenuItem2> list = items.invoke();
                return position < list.size() && list.get(position) instanceof GridGroupMenuItem
                        ? 1 : GRID_COLUMNS;
            }
        });
    }
}
