/*
 * Bottom-sheet picker for one share setting of one recipient. show() packs the address and an enum
 * class into the fragment arguments, and onCreate turns that class's constants into the option
 * array. customizeDialog lays the options out in a vertical list, and a tap hands the choice back
 * through the base class's positive callback and closes the sheet. Only the class travels in the
 * arguments, so options are rebuilt whenever the fragment is created again.
 */
package com.dalreza.share.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShareSettingWithDrawable;

/**
 * Lists the values of one share setting enum; the chosen value is returned with the recipient's
 * address as a Pair under dialog id 6.
 */
public class ShareSettingsDialog extends AbstractBottomSheetsStandardDialogFragment {

    private static final int ID = 6;
    private static final String EMAIL_KEY = "EMAIL_KEY";
    private static final String ITEMS_KEY = "ITEMS_KEY";

    /**
     * Null until onCreate finds an enum class in the arguments. customizeDialog checks it, and
     * OptionsAdapter assumes it is set.
     */
    private ShareSetting[] options;
    private String email;

    /**
     * settingsClass must be an enum implementing ShareSetting; its constants become the options.
     */
    public static void show(Activity activity, FragmentManager fragmentManager, String email, Class settingsClass) {
        // Skipped while the activity is finishing, so callers need not check first.
        if (activity.isFinishing()) {
            return;
        }
        ShareSettingsDialog fragment = new ShareSettingsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_KEY, email);
        // A Class object is Serializable, so the enum type itself is stored. getEnumConstants
        // recovers its values in onCreate.
        bundle.putSerializable(ITEMS_KEY, settingsClass);
        fragment.setArguments(bundle);
        // showNow commits at once, so the fragment is attached when show returns. The simple class
        // name is its tag.
        fragment.showNow(fragmentManager, ShareSettingsDialog.class.getSimpleName());
    }

    public ShareSettingsDialog() {
        super(ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getEnumConstants returns null for a class that is not an enum, which leaves options
            // null. Each constant is cast to ShareSetting, so an enum that does not implement it
            // throws ClassCastException here. Declaration order becomes list order.
            Object[] constants = ((Class<?>) getArguments().getSerializable(ITEMS_KEY)).getEnumConstants();
            if (constants != null) {
                options = new ShareSetting[constants.length];
                for (int i = 0; i < constants.length; i++) {
                    options[i] = (ShareSetting) constants[i];
                }
            }
            email = getArguments().getString(EMAIL_KEY);
        }
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        // Without options, the base dialog is returned untouched. OptionsAdapter, whose
        // getItemCount reads options.length, is then never created.
        if (options == null) {
            return dialog;
        }
        dialog.setContentView(R.layout.only_recycler_layout);
        RecyclerView itemsList = dialog.findViewById(R.id.list);
        itemsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        itemsList.setAdapter(new OptionsAdapter());
        return dialog;
    }

    private void onOptionClicked(ShareSetting option) {
        // The result is a Pair of the chosen setting and the recipient email, sent under this
        // dialog's id. The receiver can therefore tell which recipient the choice applies to.
        // dismissAllowingStateLoss closes the sheet even after state has been saved.
        onPositiveClick(Pair.create(option, email), ID);
        dismissAllowingStateLoss();
    }

    private class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OptionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.share_settings_item_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            ShareSetting option = options[position];
            // The label text comes from the setting itself, resolved with the label's context.
            holder.label.setText(option.getString(holder.label.getContext()));
            // Only settings that also implement ShareSettingWithDrawable get a leading icon.
            // Others show text alone.
            if (option instanceof ShareSettingWithDrawable) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(
                        ((ShareSettingWithDrawable) option).getDrawableRes(), 0, 0, 0);
            }
            // Each bind replaces the listener, so a tap reports the option at this holder's
            // current position.
            holder.label.setOnClickListener(v -> onOptionClicked(option));
        }

        @Override
        public int getItemCount() {
            return options.length;
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {
            final TextView label;

            OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.item);
            }
        }
    }
}
