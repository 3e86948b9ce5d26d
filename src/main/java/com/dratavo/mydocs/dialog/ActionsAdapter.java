/*
 * Turns a mask of 0/1 flags into RecyclerView rows of actions. The constructor resolves the list
 * of rows once: each flagged action becomes a string-resource name, built from a prefix and the
 * lowercased action name. Flagged actions with no such string, or listed in ignoredActions, are
 * dropped. Each row looks up its title, optional icon and optional color under that same name. A
 * click passes the name to the ActionClickListener.
 */
package com.dratavo.mydocs.dialog;

import android.content.Context;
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

import com.DrataVoApplication;
import com.dratavo.R;
import com.utils.ActionConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ActionsViewHolder> {

    private ActionClickListener actionClickListener;
    private List<String> projectActionsResourcesNames;

    /**
     * The row list is fixed at construction, so a later change to the mask needs a new adapter.
     */
    public ActionsAdapter(int[] actionsMask, ActionConstants actionConstants, ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
        projectActionsResourcesNames = getProjectActions(actionsMask, actionConstants);
    }

    /**
     * Position i of the mask pairs with actionConstants.actions[i], so the actions array must be
     * at least as long as the mask. Only entries equal to 1 produce a row.
     */
    private List<String> getProjectActions(int[] actionsMask, ActionConstants actionConstants) {
        Context context = DrataVoApplication.getAppContext();
        List<String> ignoredActions = Arrays.asList(context.getResources().getStringArray(R.array.ignoredActions));

        String actionPrefix = context.getResources().getString(R.string.action_prefix);
        List<String> projectActionsResourcesNames = new ArrayList<>();
        for (int i = 0; i < actionsMask.length; i++) {
            if (actionsMask[i] == 1) {
                String actionName = actionConstants.actions[i];
                // Example: a prefix "p" and the action "Share" give "p_share". Locale.ENGLISH
                // keeps the lowercasing the same on every device locale.
                String actionTitleResName = actionPrefix + "_" + actionName.toLowerCase(Locale.ENGLISH);
                int actionTitleResId = context.getResources().getIdentifier(actionTitleResName, "string", context.getPackageName());
                boolean ignored = ignoredActions.contains(actionName);
                // getIdentifier returns 0 when no string with that name exists, so such actions
                // never get a row. The ignored check compares the raw action name, not the built
                // resource name.
                if (!ignored && actionTitleResId != 0)
                    projectActionsResourcesNames.add(actionTitleResName);
            }
        }
        return projectActionsResourcesNames;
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
        holder.bindProject(position);
    }

    @Override
    public int getItemCount() {
        return projectActionsResourcesNames.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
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
        }

        /**
         * All three resources are resolved from the stored name on each bind. The string is known
         * to exist from the filter in getProjectActions, while the icon and color may be absent.
         */
        public void bindProject(int position) {
            Context context = DrataVoApplication.getAppContext();
            final String actionTitleResName = projectActionsResourcesNames.get(position);

            // The listener receives the resource name, not the displayed title.
            root.setOnClickListener(v -> actionClickListener.onActionClicked(actionTitleResName));
            final int titleResId = context.getResources().getIdentifier(actionTitleResName, "string", context.getPackageName());
            final int iconResId = context.getResources().getIdentifier(actionTitleResName, "drawable", context.getPackageName());
            final int titleColorResId = context.getResources().getIdentifier(actionTitleResName, "color", context.getPackageName());
            nameTextView.setText(context.getString(titleResId));
            if (iconResId != 0)
                iconImageView.setImageResource(iconResId);
            // The color is set on every bind, falling back to text_color1, so a recycled holder
            // does not keep the previous row's color.
            if (titleColorResId != 0)
                nameTextView.setTextColor(context.getResources().getColor(titleColorResId));
            else
                nameTextView.setTextColor(context.getResources().getColor(R.color.text_color1));

        }
    }

    /**
     * Implemented by the hosting dialog; the argument is the action's string-resource name.
     */
    public interface ActionClickListener {
        void onActionClicked(String actionTitle);
    }
}
