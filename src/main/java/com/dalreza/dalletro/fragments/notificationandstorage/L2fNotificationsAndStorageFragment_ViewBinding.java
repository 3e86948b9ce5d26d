/*
 * Links the fragment's view fields to the views with matching ids in the inflated layout, and
 * clears those fields again on unbind. The constructor looks each id up under the given root view.
 * unbind nulls every field and forgets the target, so an instance can be unbound only once.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;

public class L2fNotificationsAndStorageFragment_ViewBinding implements Unbinder {
    private L2fNotificationsAndStorageFragment target;


    public L2fNotificationsAndStorageFragment_ViewBinding(L2fNotificationsAndStorageFragment target,
                                                          View source) {
        this.target = target;

        // The required lookups throw if a view with the id is missing, or, for the typed ones, if
        // it has another type, so a layout change that drops an id fails at bind time.
        target.addEmailView = Utils.findRequiredViewAsType(source, R.id.btnAddEmail, "field 'addEmailView'", AddBtnView.class);
        target.swAttachDocument = Utils.findRequiredViewAsType(source, R.id.swAttachDocument, "field 'swAttachDocument'", SwitchCompat.class);
        target.swAppendToFileName = Utils.findRequiredViewAsType(source, R.id.swAppendToFileName, "field 'swAppendToFileName'", SwitchCompat.class);
        target.btnSelectField = Utils.findRequiredViewAsType(source, R.id.tvSelectField, "field 'btnSelectField'", TextView.class);
        target.cgEmails = Utils.findRequiredViewAsType(source, R.id.cgEmails, "field 'cgEmails'", ChipGroup.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.clProgressBar, "field 'progressBar'", ProgressBar.class);
        target.rvClouds = Utils.findRequiredViewAsType(source, R.id.rvClouds, "field 'rvClouds'", RecyclerView.class);
        // These three are looked up as plain View, since the fragment declares them as View.
        target.tvStoreDocuments = Utils.findRequiredView(source, R.id.tvStoreDocuments, "field 'tvStoreDocuments'");
        target.tvStoreDocs2 = Utils.findRequiredView(source, R.id.tvStoreDocs2, "field 'tvStoreDocs2'");
        target.btnAddressBook = Utils.findRequiredView(source, R.id.btnAddressBook, "field 'btnAddressBook'");
    }

    @Override
    @CallSuper
    public void unbind() {
        L2fNotificationsAndStorageFragment target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the destroyed view hierarchy; later access from the fragment
        // would see null.
        target.addEmailView = null;
        target.swAttachDocument = null;
        target.swAppendToFileName = null;
        target.btnSelectField = null;
        target.cgEmails = null;
        target.progressBar = null;
        target.rvClouds = null;
        target.tvStoreDocuments = null;
        target.tvStoreDocs2 = null;
        target.btnAddressBook = null;
    }
}
