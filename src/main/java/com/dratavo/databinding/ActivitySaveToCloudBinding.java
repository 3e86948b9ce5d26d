/*
 * Holds typed references to the views of the activity_save_to_cloud layout, so callers can use
 * them without doing their own lookups. Both inflate overloads end in bind, and callers that
 * already have an inflated tree can call bind directly. bind resolves each required id in a fixed
 * sequence and builds the instance only when every view is present. Otherwise it throws, naming
 * the first id it could not find. Every field is final and set once in the private constructor, so
 * a binding always reflects the single view tree it was built from.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

/**
 * Only bind can create instances, because the constructor is private, and bind never returns a
 * partly filled binding.
 */
public final class ActivitySaveToCloudBinding implements ViewBinding {
    /**
     * Top of the bound tree; the same object is also stored in vgSaveToCloudRoot, so the two
     * references always point at one view.
     */
    private final RelativeLayout rootView;

    public final Button btnSaveBox;

    public final Button btnSaveDropbox;

    public final Button btnSaveGoogleDrive;

    public final Button btnSaveOneDrive;

    public final Button btnSaveSalesforce;

    public final ImageButton close;

    public final TextView cloud;

    public final ImageView cloudIcon;

    public final LinearLayout footer;

    public final TextView format;

    public final ImageView formatIcon;

    public final Button save;

    public final RelativeLayout selectCloud;

    public final RelativeLayout selectFormat;

    public final ImageButton setup;

    public final TextView tvFileFormat;

    public final TextView tvLabelSaveAs;

    public final TextView tvSaveTo;

    public final LinearLayout vgChooseCloud;

    /**
     * Not found by id: bind fills it with the root view itself, cast to RelativeLayout, so it is
     * always identical to what getRoot() returns.
     */
    public final RelativeLayout vgSaveToCloudRoot;

    /**
     * The last required view in the lookup chain, so its absence is reported only after every
     * other view has been found.
     */
    public final RelativeLayout webOnly;

    /**
     * Performs no checks of its own; bind calls it only after every lookup has returned non-null.
     */
    private ActivitySaveToCloudBinding(RelativeLayout rootView, Button btnSaveBox,
                                       Button btnSaveDropbox, Button btnSaveGoogleDrive,
                                       Button btnSaveOneDrive, Button btnSaveSalesforce,
                                       ImageButton close, TextView cloud,
                                       ImageView cloudIcon, LinearLayout footer,
                                       TextView format, ImageView formatIcon, Button save,
                                       RelativeLayout selectCloud, RelativeLayout selectFormat,
                                       ImageButton setup, TextView tvFileFormat,
                                       TextView tvLabelSaveAs, TextView tvSaveTo,
                                       LinearLayout vgChooseCloud,
                                       RelativeLayout vgSaveToCloudRoot,
                                       RelativeLayout webOnly) {
        this.rootView = rootView;
        this.btnSaveBox = btnSaveBox;
        this.btnSaveDropbox = btnSaveDropbox;
        this.btnSaveGoogleDrive = btnSaveGoogleDrive;
        this.btnSaveOneDrive = btnSaveOneDrive;
        this.btnSaveSalesforce = btnSaveSalesforce;
        this.close = close;
        this.cloud = cloud;
        this.cloudIcon = cloudIcon;
        this.footer = footer;
        this.format = format;
        this.formatIcon = formatIcon;
        this.save = save;
        this.selectCloud = selectCloud;
        this.selectFormat = selectFormat;
        this.setup = setup;
        this.tvFileFormat = tvFileFormat;
        this.tvLabelSaveAs = tvLabelSaveAs;
        this.tvSaveTo = tvSaveTo;
        this.vgChooseCloud = vgChooseCloud;
        this.vgSaveToCloudRoot = vgSaveToCloudRoot;
        this.webOnly = webOnly;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast to use the
     * root as a layout.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout parameters from a container and is
     * not attached anywhere; the caller must attach getRoot() itself.
     */
    public static ActivitySaveToCloudBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly after inflation.
     */
    public static ActivitySaveToCloudBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, not the parent;
        // bind needs that root to find the children and cast it. The parent, when given, only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_save_to_cloud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Descends one nesting level per view found. Because id is reassigned before each lookup, it
     * always holds the id of the latest lookup when control drops out of the nesting. For example,
     * if btnSaveBox is found but btnSaveDropbox is not, id is R.id.btnSaveDropbox, and the message
     * ends with id/btnSaveDropbox. Only the first missing view is reported, even when several are
     * absent.
     */
    public static ActivitySaveToCloudBinding bind(View rootView) {
        int id;
        id = R.id.btnSaveBox;
        // findChildViewById returns null rather than throwing when the id is absent, which the
        // null checks rely on. The result is cast to the declared type, so a view of the wrong
        // class under an id fails with ClassCastException instead.
        Button btnSaveBox = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveBox != null) {
            id = R.id.btnSaveDropbox;
            Button btnSaveDropbox = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveDropbox != null) {
                id = R.id.btnSaveGoogleDrive;
                Button btnSaveGoogleDrive = ViewBindings.findChildViewById(rootView, id);
                if (btnSaveGoogleDrive != null) {
                    id = R.id.btnSaveOneDrive;
                    Button btnSaveOneDrive = ViewBindings.findChildViewById(rootView, id);
                    if (btnSaveOneDrive != null) {
                        id = R.id.btnSaveSalesforce;
                        Button btnSaveSalesforce = ViewBindings.findChildViewById(rootView, id);
                        if (btnSaveSalesforce != null) {
                            id = R.id.close;
                            ImageButton close = ViewBindings.findChildViewById(rootView, id);
                            if (close != null) {
                                id = R.id.cloud;
                                TextView cloud = ViewBindings.findChildViewById(rootView, id);
                                if (cloud != null) {
                                    id = R.id.cloud_icon;
                                    ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (cloudIcon != null) {
                                        id = R.id.footer;
                                        LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
                                        if (footer != null) {
                                            id = R.id.format;
                                            TextView format = ViewBindings.findChildViewById(rootView, id);
                                            if (format != null) {
                                                id = R.id.format_icon;
                                                ImageView formatIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (formatIcon != null) {
                                                    id = R.id.save;
                                                    Button save = ViewBindings.findChildViewById(rootView, id);
                                                    if (save != null) {
                                                        id = R.id.select_cloud;
                                                        RelativeLayout selectCloud = ViewBindings.findChildViewById(rootView, id);
                                                        if (selectCloud != null) {
                                                            id = R.id.select_format;
                                                            RelativeLayout selectFormat = ViewBindings.findChildViewById(rootView, id);
                                                            if (selectFormat != null) {
                                                                id = R.id.setup;
                                                                ImageButton setup = ViewBindings.findChildViewById(rootView, id);
                                                                if (setup != null) {
                                                                    id = R.id.tvFileFormat;
                                                                    TextView tvFileFormat = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvFileFormat != null) {
                                                                        id = R.id.tvLabelSaveAs;
                                                                        TextView tvLabelSaveAs = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvLabelSaveAs != null) {
                                                                            id = R.id.tvSaveTo;
                                                                            TextView tvSaveTo = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSaveTo != null) {
                                                                                id = R.id.vgChooseCloud;
                                                                                LinearLayout vgChooseCloud = ViewBindings.findChildViewById(rootView, id);
                                                                                if (vgChooseCloud != null) {
                                                                                    // The root plays this role, so it is cast rather
                                                                                    // than looked up, and id is left unchanged. A root
                                                                                    // that is not a RelativeLayout fails here with
                                                                                    // ClassCastException, not the missing-view
                                                                                    // exception.
                                                                                    RelativeLayout vgSaveToCloudRoot = (RelativeLayout) rootView;
                                                                                    id = R.id.web_only;
                                                                                    RelativeLayout webOnly = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (webOnly != null) {
                                                                                        // Reached only when all lookups succeeded. The root
                                                                                        // is cast again for rootView, giving the same object
                                                                                        // as vgSaveToCloudRoot.
                                                                                        return new ActivitySaveToCloudBinding((RelativeLayout) rootView, btnSaveBox,
                                                                                                btnSaveDropbox, btnSaveGoogleDrive, btnSaveOneDrive, btnSaveSalesforce,
                                                                                                close, cloud, cloudIcon, footer, format, formatIcon, save, selectCloud,
                                                                                                selectFormat, setup, tvFileFormat, tvLabelSaveAs, tvSaveTo, vgChooseCloud,
                                                                                                vgSaveToCloudRoot, webOnly);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed check. getResourceName expands the numeric id into its full
        // package:type/entry name so the message can be read.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view therefore fails when bind is called, not later when
        // the field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
