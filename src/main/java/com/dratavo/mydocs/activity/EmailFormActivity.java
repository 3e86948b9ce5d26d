/*
 * Builds the email form from its view binding and copies each input view into a protected field
 * that subclasses read. It also wires close to finish and send to the abstract sendEmail. These
 * fields stay null until onCreate has run past setContentView, so subclasses should read them only
 * after that.
 */
package com.dratavo.mydocs.activity;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dratavo.R;
import com.dratavo.databinding.ActivityEmailFormBinding;
import com.dratavo.databinding.IncludeEmailToBinding;

/**
 * Email form (from, to, cc, bcc, subject, message) with close and send buttons; subclasses send
 * what the form holds.
 */
public abstract class EmailFormActivity extends BaseActivity {

    private ActivityEmailFormBinding binding;

    protected AutoCompleteTextView fromInput;
    protected AutoCompleteTextView toInput;
    protected AutoCompleteTextView ccInput;
    protected AutoCompleteTextView bccInput;
    protected EditText subjectInput;
    protected EditText messageInput;
    protected ImageButton sendIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmailFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        fromInput = binding.fromEt;
        // To, cc and bcc reuse the same included layout, so each of their inputs is the view named
        // to inside its include. Bcc is bound by looking up its include's id instead of going
        // through the outer binding.
        toInput = binding.dropDownAnchor.to;
        ccInput = binding.ccIncludeEmail.to;
        bccInput = IncludeEmailToBinding.bind(findViewById(R.id.bcc_include_email)).to;
        subjectInput = binding.subject;
        messageInput = binding.emailMessage;
        sendIcon = binding.send;

        binding.close.setOnClickListener(v -> finish());
        // Each tap calls sendEmail, where subclasses read the fields set above and send what they
        // hold.
        sendIcon.setOnClickListener(v -> sendEmail());
    }

    protected abstract void sendEmail();
}
