package com.dratavo.common_uses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.common_uses.databinding.ActivityMaintenanceBinding;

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
        ActivityMaintenanceBinding binding = ActivityMaintenanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(R.string.server_busy_error);
        binding.button.setText(R.string.ok);
        binding.button.setOnClickListener(v -> finish());
    }
}
