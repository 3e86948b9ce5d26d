/*
 * Shows a list of forms in a RecyclerView and hands a tapped form to the DocumentsPresenter's
 * showDocument. The presenter reports back through showDocuments, which fills the adapter, or
 * through showError, which closes the screen with the error in the result.
 */
package com.dratavo.mydocs.activity.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.DividerItemDecoration2;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;

import documents.DocumentsListView;
import documents.DocumentsPresenter;
import documents.DocumentsView;
import form.FormItem;

import java.util.List;

public class TopFormsActivity extends BaseMvpActivity implements DocumentsListView {
    private RecyclerView recyclerView;
    private TopFormsAdapter adapter;

    private DocumentsView presenter;

    public static Intent createIntent(Context context) {
        return AppUtils.createActivityIntent(context, TopFormsActivity.class);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_forms);

        presenter = new DocumentsPresenter();

        findViewById(R.id.btnBackTopForms).setOnClickListener(this::onBackClick);
        recyclerView = findViewById(R.id.rvTopForms);
        recyclerView.setLayoutManager(new LinearLayoutManager(null));
        adapter = new TopFormsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration2(this));
        // Must be set before any rows are created, because each holder keeps the listener it
        // received when it was created.
        adapter.setClickListener(presenter::showDocument);
        // The view is attached before loading is requested, and the saved state is passed on to
        // the presenter.
        presenter.attachView(this);
        presenter.loadDocuments(savedInstanceState);
    }

    @Override
    public void showDocuments(List<FormItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void showError(String error) {
        // Result code -1 is the platform's RESULT_OK value; the error text goes in the "form_uri"
        // extra.
        setResult(-1, getIntent().putExtra("form_uri", error));
        finish();
    }
}
