/*
 * Lets the user pick a cloud destination from a single-choice list and returns the chosen position
 * to the caller. The options come from SaveToCloudActivity.CloudOption, chosen according to the
 * "isFromFilledForms" extra. The previously chosen index arrives in "selected_cloud" and is
 * highlighted by the adapter. Tapping an available item writes the new position back under the
 * same key with RESULT_OK, while the close button returns RESULT_CANCELED.
 */
package com.dratavo.mydocs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.dratavo.databinding.ActivitySaveToBinding;

import app.dialog3.CustomDialog;
import app.mydocs.list.SaveToCloudTypeAdapter;

import java.util.List;

public class ChooseCloudActivity
        extends
            FragmentActivity
        implements
            CustomDialog.ClickListener {

    private ActivitySaveToBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySaveToBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        List<SaveToCloudActivity.CloudOption> options = SaveToCloudActivity.CloudOption
                .getCloudOptions(getIntent().getBooleanExtra("isFromFilledForms", false));

        // The default of 0 highlights the first option when the caller passes no previous
        // selection.
        binding.list.setAdapter(new SaveToCloudTypeAdapter(this, options,
                getIntent().getIntExtra("selected_cloud", 0)));
        binding.list.setOnItemClickListener(this::onItemClick);
        binding.close.setOnClickListener(this::onCloseClick);
    }

    private void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectCloud(adapterView, i);
    }

    private void onCloseClick(View view) {
        close();
    }

    @Override
    public void onCanceled(int requestId) {

    }

    @Override
    public void onClickPositive(Object data, int requestId) {

    }

    @Override
    public void onNegativeClick(int requestId) {
        // nothing to do

    }

    /**
     * Public, so the cancel path can also be triggered from outside the click listener.
     */
    public void close() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void selectCloud(AdapterView<?> adapterView, int position) {

        SaveToCloudTypeAdapter adapter = (SaveToCloudTypeAdapter) adapterView.getAdapter();

        // Taps on unavailable options are ignored, so the activity stays open and the previous
        // selection stays highlighted.
        if (SaveToCloudActivity.CloudOption.isUnavailable(adapter.getItem(position))) {
            // Not available
            return;
        }

        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();

        // Reuses the launching intent, so its other extras go back to the caller along with the
        // updated "selected_cloud".
        Intent intent = getIntent();
        intent.putExtra("selected_cloud", position);

        setResult(RESULT_OK, intent);
        finish();
    }
}
