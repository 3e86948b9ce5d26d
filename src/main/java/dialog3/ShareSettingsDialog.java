/*
 * Shows a list of role options for one recipient email and reports the tapped option.
 * showSettingsDialog stores the email and an enum class in the arguments. onCreate turns that
 * class into its enum constants. customizeDialog builds a vertical RecyclerView over those
 * constants with the inner adapter. A tap reports the option paired with the email through
 * onPositiveClick, then closes the dialog.
 */
package dialog3;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;

import app.dialog3.BaseButtonDialog;

import app.share.settings.IconShareOption;
import app.share.settings.RecipientRole;

public class ShareSettingsDialog extends BaseButtonDialog {

    /**
     * An inner, non-static class, so it reads the outer dialog's options and email directly and
     * reports through its onPositiveClick.
     */
    public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

        private void onOptionClicked(RecipientRole option, View v) {
            // The id 6 matches this dialog's ID constant. The pair's second element is the email
            // read in onCreate.
            onPositiveClick(Pair.create(option, email), 6);
            dismissAllowingStateLoss();
        }

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                   int viewType) {
            return new OptionViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.share_settings_item_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
            RecipientRole option = options[position];
            holder.label.setText(option.getLabel(holder.label.getContext()));
            // Only options that also implement IconShareOption get a left-side icon; others show
            // text only.
            if (option instanceof IconShareOption) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(
                        ((IconShareOption)option).getIcon(), 0, 0, 0);
            }

            holder.label.setOnClickListener((v) -> onOptionClicked(option, v));
        }

        @Override
        public int getItemCount() {
            // Safe to read here because the adapter is created only after options is found
            // non-null.
            return options.length;
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            TextView label;
            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.item);
            }
        }
    }
    private static final int ID = 6;
    /**
     * Filled in onCreate from the enum class in the arguments. It stays null if that fails.
     */
    private RecipientRole[] options;
    private String email;

    public static void showSettingsDialog(Activity context,
                                                 FragmentManager fragmentManager,
                                                 String email,
                                                 Class itemClass) {
        if (context.isFinishing()) {
            return;
        }

        ShareSettingsDialog fragment = new ShareSettingsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("EMAIL_KEY", email);
        bundle.putSerializable("ITEMS_KEY", itemClass);
        fragment.setArguments(bundle);
        // Unlike showNow, commit schedules the transaction, so the dialog is not yet attached when
        // this returns.
        fragmentManager.beginTransaction().
                add(fragment, ShareSettingsDialog.class.getSimpleName()).
                commit();
    }

    public ShareSettingsDialog() {
        super(ID);
    }

    @Override
    public Dialog customizeDialog(Dialog dialog) {
        // Without options the dialog keeps whatever content the base class gave it and shows no
        // list.
        if (options == null) {
            return dialog;
        }

        dialog.setContentView(R.layout.only_recycler_layout);
        RecyclerView itemsList = dialog.findViewById(R.id.list);
        itemsList.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        itemsList.setAdapter(new OptionsAdapter());

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // getEnumConstants gives the constants in declaration order, so the list follows
                // the enum's order. It returns null for a class that is not an enum, which leaves
                // options null.
                options = ((Class<RecipientRole>)getArguments().
                        getSerializable("ITEMS_KEY")).getEnumConstants();
            } catch (Exception e) {
                // Any failure here is only printed, and the dialog then opens without the list.
                e.printStackTrace();
            }
            email = getArguments().getString("EMAIL_KEY");
        }
    }
}
