/*
 * Shows a given list of FilledFormAction entries as RecyclerView rows, each with the entry's label
 * and drawable resource. The list is used exactly as passed, with no filtering. Each holder gets
 * its click handler once, in its constructor. That handler reports the row's displayed text, so
 * the listener receives the visible label rather than a resource name.
 */
package com.dratavo.mydocs.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.utils.containers.FilledFormAction;

import java.util.List;

public class FilledFormActionsAdapter extends RecyclerView.Adapter<FilledFormActionsAdapter.ActionsViewHolder> {

    /**
     * Held by reference; getItemCount reads its current size at each call.
     */
    private List<FilledFormAction> actions;
    private ActionsAdapter.ActionClickListener actionClickListener;

    public FilledFormActionsAdapter(List<FilledFormAction> actions, ActionsAdapter.ActionClickListener actionClickListener) {
        this.actions = actions;
        this.actionClickListener = actionClickListener;
    }

    @NonNull
    @Override
    public ActionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.action_item, parent, false);
        return new ActionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionsViewHolder holder, int position) {
        FilledFormAction action = actions.get(position);
        // Only the text and icon change per bind. The click handler set in the holder constructor
        // reads the text shown at click time, so it follows holder reuse without being rebound.
        holder.nameTextView.setText(action.labelResId);
        holder.iconImageView.setImageResource(action.drawableResId);
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }


    class ActionsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.actionImageView)
        ImageView iconImageView;
        @BindView(R.id.actionTextView)
        TextView nameTextView;
        @BindView(R.id.action_parent)
        LinearLayout root;


        public ActionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The handler is set here once per holder rather than in onBindViewHolder.
            root.setOnClickListener(v -> actionClickListener.onActionClicked(nameTextView.getText().toString()));
        }

    }
}
