package com.dratavo.common_uses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;

/**
 * Shown when the server answers that it is under maintenance: tells the user the service is busy
 * and closes on the button.
 */
public class MaintenanceActivity extends AppCompatActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MaintenanceActivity.class);
    }

    public static Intent getIntent(Context context) {
        return newIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Utils.dpToPx(24, this);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(R.string.server_busy_error);
        content.addView(title);

        Button button = new Button(this);
        button.setText(R.string.ok);
        button.setOnClickListener(v -> finish());
        content.addView(button);

        setContentView(content);
    }
}
