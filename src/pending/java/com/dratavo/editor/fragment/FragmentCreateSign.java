/*
 * Places the activity's signature drawing view inside this fragment's layout and keeps the drawn
 * curves across recreation. onCreateView hands layout views to the EditorSignatureActivityPort and
 * moves its mDrawSignView into the painter frame. onSaveInstanceState stores the curves.
 * onActivityCreated builds a restore runnable from the saved bundle, and onCreateOptionsMenu posts
 * it to a Handler, which runs the restore on a later turn of the message loop.
 */
package com.dratavo.editor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratavo.editor.activity.EditorSignatureActivity;
import com.dratavo.editor.activity.EditorSignatureActivityPort;
import com.dratavo.R;
import com.dratavo.protocol.Curve;

import java.util.Arrays;

public class FragmentCreateSign extends Fragment {
    public static final String TAG = "FragmentCreateSign";
    private static final String CURVES = "curves";
    /**
     * Set only when there is saved state. The runnable clears it on its first run, so later menu
     * rebuilds do not restore the curves a second time.
     */
    private Runnable restoreSignatureRunnable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the saved curves are never
        // restored.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (restoreSignatureRunnable != null) {
            new Handler().post(restoreSignatureRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_sign_frame, container, false);
        // The host must be an EditorSignatureActivityPort; its fields receive this layout's hint
        // view and painter frame.
        EditorSignatureActivityPort activity = (EditorSignatureActivityPort) getActivity();
        activity.vSignHint = view.findViewById(R.id.sign_hint_id);
        activity.frmPainterLayout = (FrameLayout) view.findViewById(R.id.editor_signature_painter);
        // A view can have only one parent, so the shared drawing view is removed from its old
        // container, cleared and the activity state refreshed before it is added here; addView
        // would otherwise throw IllegalStateException.
        ViewGroup parent = (ViewGroup) activity.mDrawSignView.getParent();
        if (parent != null) {
            parent.removeView(activity.mDrawSignView);
            activity.mDrawSignView.clear();
            activity.updateState();
        }
        activity.frmPainterLayout.addView(activity.mDrawSignView);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getActivity() == null) {
            return;
        }
        // Stores the current curves as a Parcelable array under CURVES.
        outState.putParcelableArray(CURVES, ((EditorSignatureActivity) getActivity()).mDrawSignView.generateCurves());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        restoreSignatureRunnable = () -> {
            restoreSignatureRunnable = null;
            Parcelable[] notGenericArr = savedInstanceState.getParcelableArray(CURVES);
            // getParcelableArray returns Parcelable[], so the elements are copied into a Curve[]
            // of the same length; an element that is not a Curve throws ArrayStoreException.
            Curve[] curves = Arrays.copyOf(notGenericArr, notGenericArr.length, Curve[].class);
            ((EditorSignatureActivity) getActivity()).mDrawSignView.setCurves(curves);
            ((EditorSignatureActivity) getActivity()).updateState();
        };
    }
}
