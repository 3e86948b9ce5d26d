/*
 * Connects an OtherAppsFragment to its inflated views. The constructor looks up the list and the
 * toolbar by id and writes them into the fragment's apps and toolbar fields, and unbind clears
 * both fields. Calling unbind a second time throws IllegalStateException, because the first call
 * nulls target.
 */
package com.dalreza.other_apps.fragment.other_apps;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class OtherAppsFragment_ViewBinding implements Unbinder {
    private OtherAppsFragment target;

    public OtherAppsFragment_ViewBinding(OtherAppsFragment target, View source) {
        this.target = target;

        target.apps = Utils.findRequiredViewAsType(source, R.id.list, "field 'apps'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OtherAppsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.apps = null;
        target.toolbar = null;
    }
}
