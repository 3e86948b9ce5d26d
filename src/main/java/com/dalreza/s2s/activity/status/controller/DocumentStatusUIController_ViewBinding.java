/*
 * Assigns and clears DocumentStatusUIController's two view fields. The constructor looks each one
 * up by id in source with a type check, and unbind sets them back to null.
 */
package com.dalreza.s2s.activity.status.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavo.R;

public class DocumentStatusUIController_ViewBinding implements Unbinder {
    private DocumentStatusUIController target;

    public DocumentStatusUIController_ViewBinding(DocumentStatusUIController target, View source) {
        this.target = target;

        // Fails at binding time if either id is missing from source or has a different view type;
        // the quoted field name identifies the field in that error.
        target.documents = Utils.findRequiredViewAsType(source, R.id.documents, "field 'documents'", RecyclerView.class);
        target.titleDocuments = Utils.findRequiredViewAsType(source, R.id.title_documents, "field 'titleDocuments'", TextView.class);
    }

    @Override
    public void unbind() {
        DocumentStatusUIController target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // running twice.
        this.target = null;

        target.documents = null;
        target.titleDocuments = null;
    }
}
