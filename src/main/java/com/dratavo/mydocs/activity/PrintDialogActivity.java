package com.dratavo.mydocs.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;

/**
 * Printing where the system print framework is missing: the PDF in the intent's data is handed to
 * an app that can print it, picked by the user under the intent's "title".
 */
public class PrintDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("ab_title"));
        if (savedInstanceState == null) {
            Uri document = intent.getData();
            Intent print = new Intent(Intent.ACTION_SEND)
                    .setType(intent.getType())
                    .putExtra(Intent.EXTRA_STREAM, document)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(print, intent.getStringExtra("title")));
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED, new Intent().putExtra("message", getString(R.string.app_is_not_installed)));
            }
        }
        finish();
    }
}
