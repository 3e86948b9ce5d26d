/*
 * Binds RecyclerAdapterTitle rows of a mixed list to view-binding holders. isForViewType claims
 * those items, onCreateViewHolder inflates the layout whose id also serves as view type, and
 * onBindViewHolder fills the icon, text, style and optional button. A button click is wrapped in a
 * TitleButtonClick event carrying the bound title and passed to the delegate's item click
 * listener.
 */
package com.ixvizo.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.databinding.RecyclerAdapterTitleNewDesignBinding;
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;

import java.util.List;

import app.dialog2.RecyclerAdapterTitle;
import app.mydocs.ui.BaseAdapterDelegate;

/**
 * Shows a section title of the documents list: its icon, its text and, when it has one, a button
 * that reports a title button click.
 */
public class RecyclerTitleAdapterDelegateNewDesign extends BaseAdapterDelegate<RecyclerTitleAdapterDelegateNewDesign.TitleViewHolder> {

    @Override
    public int getViewType() {
        // Returning the layout resource id gives a view type distinct from delegates that return
        // other layout ids.
        return R.layout.recycler_adapter_title_new_design;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof RecyclerAdapterTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(RecyclerAdapterTitleNewDesignBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder) {
        RecyclerAdapterTitle title = (RecyclerAdapterTitle) items.get(position);
        RecyclerAdapterTitleNewDesignBinding binding = ((TitleViewHolder) holder).binding;
        binding.icon.setImageResource(title.getDrawable());
        // A text resource of -1 marks a title without a string resource, so the literal text from
        // getTextStr is shown instead.
        if (title.getText() != -1) {
            binding.title.setText(title.getText());
        } else {
            binding.title.setText(title.getTextStr());
        }
        // A null style id leaves the title's current text appearance as it is.
        if (title.getStyleId() != null) {
            TextViewCompat.setTextAppearance(binding.title, title.getStyleId());
        }
        if (title.getHasButton()) {
            binding.button.setVisibility(View.VISIBLE);
            // A button text of 0 keeps the text already on the button, whether from the layout or
            // from an earlier bind.
            if (title.getButtonText() != 0) {
                binding.button.setText(title.getButtonText());
            }
            // The listener is looked up at click time, so one set after binding still gets the
            // click, and a null listener makes the click do nothing.
            binding.button.setOnClickListener(v -> {
                if (getItemClickListener() != null) {
                    getItemClickListener().onItemClick(new MyDocsRecyclerViewNewDesign.TitleButtonClick(title));
                }
            });
        } else {
            // Visibility and listener are both reset because holders are reused, so a title
            // without a button does not keep a listener bound to an earlier title.
            binding.button.setVisibility(View.GONE);
            binding.button.setOnClickListener(null);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        final RecyclerAdapterTitleNewDesignBinding binding;

        TitleViewHolder(RecyclerAdapterTitleNewDesignBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
