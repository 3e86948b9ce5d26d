/*
 * Looks up the four views of a connected-cloud row inside the row's root view and assigns them to
 * the holder's fields, then clears them on unbind. Each lookup fails with the quoted field name if
 * the id is missing or the view has another type.
 */
package com.dratavo.mydocs.settings.services;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class ConnectedServicesAdapter$ConnectedServicesHolder_ViewBinding implements Unbinder {
    private ConnectedServicesAdapter.ConnectedServicesHolder target;

    public ConnectedServicesAdapter$ConnectedServicesHolder_ViewBinding(ConnectedServicesAdapter.ConnectedServicesHolder target, View source) {
        this.target = target;

        // The fields are filled in the constructor, so the holder can be bound right after
        // construction.
        target.icCloudIcon = Utils.findRequiredViewAsType(source,
                R.id.icCloudIcon, "field 'icCloudIcon'",
                ImageView.class);
        target.tvCloudName = Utils.findRequiredViewAsType(source,
                R.id.tvCloudName, "field 'tvCloudName'",
                TextView.class);
        target.tvCloudEmail = Utils.findRequiredViewAsType(source,
                R.id.tvCloudEmail, "field 'tvCloudEmail'",
                TextView.class);
        target.btnConnect = Utils.findRequiredViewAsType(source,
                R.id.btnConnect, "field 'btnConnect'",
                Button.class);
    }

    @Override
    public void unbind() {
        ConnectedServicesAdapter.ConnectedServicesHolder target = this.target;
        // unbind works once; target is nulled first, so a second call throws here instead of
        // touching the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icCloudIcon = null;
        target.tvCloudName = null;
        target.tvCloudEmail = null;
        target.btnConnect = null;
    }
}
