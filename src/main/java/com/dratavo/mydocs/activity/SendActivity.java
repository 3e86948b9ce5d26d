/*
 * Hosts SendToPrintFragment in send_frame_layout, with the tag "SendToPrintFragment" so it can be
 * found later.
 */
package com.dratavo.mydocs.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.dratavo.R;

import app.screens.SendToPrintFragment;

public class SendActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.send);

        // On screens not flagged large, SCREEN_ORIENTATION_LOCKED keeps the current rotation while
        // sending.
        if (!getResources().getBoolean(R.bool.large_screen)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        FrameLayout container = (FrameLayout) findViewById(R.id.send_frame_layout);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        SendToPrintFragment sendFragment = new SendToPrintFragment();

        transaction.replace(container.getId(), sendFragment, "SendToPrintFragment");
        transaction.commit();
    }
}
