/*
 * Turns the fragment_s2s_settings layout into one object holding typed references to its parts.
 * inflate builds the view tree and passes its root to bind. bind finds three included sub-layouts
 * by id and wraps each one in its own binding class. The first id that is not found stops bind
 * with an exception naming that id, so every instance that exists holds all three bindings.
 * Callers can either inflate a fresh tree or call bind on a tree they already have.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratavo.R;

public final class FragmentLanraRoBinding implements ViewBinding {
    /**
     * Kept so getRoot can return the top view as a RelativeLayout; bind casts the root to that
     * type, so a root of any other class throws ClassCastException there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the binding that LanraRoBottomMenuBinding.bind made from the btns_container view, not
     * the view itself; the two fields below work the same way.
     */
    @NonNull
    public final LanraRoBottomMenuBinding btnsContainer;

    @NonNull
    public final S2sSecurityFromRecipientBinding s2sSecurityFromRecipient;

    @NonNull
    public final S2sSecuritySchedulingBinding s2sSecurityScheduling;

    /**
     * Private, so bind is the only way to build an instance, and each argument has already passed
     * its null check.
     */
    private FragmentLanraRoBinding(@NonNull RelativeLayout rootView,
            @NonNull LanraRoBottomMenuBinding btnsContainer,
            @NonNull S2sSecurityFromRecipientBinding s2sSecurityFromRecipient,
            @NonNull S2sSecuritySchedulingBinding s2sSecurityScheduling) {
        this.rootView = rootView;
        this.btnsContainer = btnsContainer;
        this.s2sSecurityFromRecipient = s2sSecurityFromRecipient;
        this.s2sSecurityScheduling = s2sSecurityScheduling;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLanraRoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater has no container from which to build the root's
        // layout parameters, and the caller must attach the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLanraRoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is held back from the inflater so this call returns the layout's own
        // root, which bind needs. The attach is done just below instead, and when attachToParent
        // is true parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_s2s_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLanraRoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view breaks out to the error below.
        int id;
        missingId: {
            id = R.id.btns_container;
            View btnsContainer = ViewBindings.findChildViewById(rootView, id);
            if (btnsContainer == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup, so any exception it throws ends bind
            // before the later ids are checked.
            LanraRoBottomMenuBinding binding_btnsContainer = LanraRoBottomMenuBinding.bind(btnsContainer);

            id = R.id.s2s_security_from_recipient;
            View s2sSecurityFromRecipient = ViewBindings.findChildViewById(rootView, id);
            if (s2sSecurityFromRecipient == null) {
                break missingId;
            }
            S2sSecurityFromRecipientBinding binding_s2sSecurityFromRecipient = S2sSecurityFromRecipientBinding.bind(s2sSecurityFromRecipient);

            id = R.id.s2s_security_scheduling;
            View s2sSecurityScheduling = ViewBindings.findChildViewById(rootView, id);
            if (s2sSecurityScheduling == null) {
                break missingId;
            }
            S2sSecuritySchedulingBinding binding_s2sSecurityScheduling = S2sSecuritySchedulingBinding.bind(s2sSecurityScheduling);

            return new FragmentLanraRoBinding((RelativeLayout) rootView, binding_btnsContainer,
                    binding_s2sSecurityFromRecipient, binding_s2sSecurityScheduling);
        }
        // Reached only through a break, while id still holds the lookup that failed; a missing
        // s2s_security_scheduling gives a message ending in ":id/s2s_security_scheduling".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
