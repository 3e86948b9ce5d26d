/*
 * Runs the signature editor as a two-screen flow in the content area: a FragmentSignList first,
 * then a FragmentCreateSign once onAddBtn is called. createSignFragmentAdded decides whether
 * initAB shows the parent's action bar or a custom bar whose back button cancels the activity. The
 * flag is saved in onSaveInstanceState and read back by initAB. Going back from the create screen
 * resets the flag and rebuilds the list screen.
 */
package com.dratavo.editor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dratavo.common_uses.BusEvent;
import com.dratavo.editor.fragment.FragmentCreateSign;
import com.dratavo.editor.fragment.FragmentSignList;
import com.dratavo.R;
import com.dratavo.editor.widget.widget.newtool.BaseTool;

import java.util.ArrayList;

public class EditorSignatureActivityPort extends EditorSignatureActivity {
    private final int MAX_WIDTH_FRAME = 480;
    private final int MAX_HEIGHT_FRAME = 700;

    private static final String CREATE_SIGN_ADDED = "createSignAdded";
    private boolean createSignFragmentAdded;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragments itself, so the list is
        // added only on a fresh start.
        if (savedInstanceState != null) {
            return;
        }
        String TAG = FragmentSignList.TAG;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new FragmentSignList(), TAG).
                addToBackStack(TAG).commit();
    }

    private FragmentSignList getFragmentSignList() {
        FragmentSignList fragmentSignList = (FragmentSignList) getSupportFragmentManager().findFragmentByTag(FragmentSignList.TAG);
        return fragmentSignList == null ? new FragmentSignList() : fragmentSignList;
    }

    private FragmentCreateSign getFragmentCreateSign() {
        FragmentCreateSign fragmentCreateSign = (FragmentCreateSign) getSupportFragmentManager().findFragmentByTag(FragmentCreateSign.TAG);
        return fragmentCreateSign == null ? new FragmentCreateSign() : fragmentCreateSign;
    }

    @Override
    protected void initAB(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The saved flag picks which bar to build after a restore.
            createSignFragmentAdded = savedInstanceState.getBoolean(CREATE_SIGN_ADDED);
        }

        if (createSignFragmentAdded) {
            super.initAB(savedInstanceState);
        } else {
            // The custom bar's padding and the Toolbar's content insets are set to 0, so the
            // custom layout spans the full bar width.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.ab_mobile_sign);
            ((Toolbar) getSupportActionBar().getCustomView().getParent()).setPadding(0, 0, 0, 0);
            ((Toolbar) getSupportActionBar().getCustomView().getParent()).setContentInsetsAbsolute(0, 0);  // remove inset
            getSupportActionBar().getCustomView().findViewById(R.id.back).setOnClickListener(v -> {
                setResult(RESULT_CANCELED);
                finish();
            });
        }
    }

    public void onAddBtn(View view) {
        // The flag is set before the swap, so a state save or a later initAB sees the create
        // screen.
        createSignFragmentAdded = true;
        String TAG = FragmentCreateSign.TAG;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, getFragmentCreateSign()).
                addToBackStack(TAG).commit();
        // Passing null builds the parent's action bar as on a fresh start.
        super.initAB(null);
    }

    @Override
    public void setupViewAdaptor(ArrayList<BaseTool> tools) {
        FragmentSignList fragmentById = getFragmentSignList();
        if (fragmentById != null) {
            FragmentSignList fragment = fragmentById;
            fragment.setupViewAdaptor(tools);
            /*click the sign that was requested before the list was ready*/
            BaseTool tool = fragment.getToolById(signIdToClick);
            // The pending id is cleared before the click is dispatched, so a requested sign is
            // clicked at most once.
            signIdToClick = null;
            if (tool != null) {
                onItemClickListener.onItemClick(tool);
            }
        }
    }

    @Override
    protected ViewGroup getSettingsHolder() {
        return frmPainterLayout;
    }

    @Override
    public void onBackPressed() {
        // From the list, the default back runs and the activity finishes. From any other screen
        // the flag is reset, and null state makes initAB and initView rebuild the custom bar and a
        // new list before event 13 is posted.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof FragmentSignList) {
            super.onBackPressed();
            finish();
        } else {
            createSignFragmentAdded = false;
            initAB(null);
            initView(null);
            onEvent(new BusEvent(13));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under CREATE_SIGN_ADDED for initAB to restore.
        outState.putBoolean(CREATE_SIGN_ADDED, createSignFragmentAdded);
    }

    @Override
    protected int getSignFrameHeight() {
        // The signature frame has a fixed 700 px height and, below, a fixed 480 px width.
        return MAX_HEIGHT_FRAME;
    }

    @Override
    protected int getSignFrameWidth() {
        return MAX_WIDTH_FRAME;
    }
}
