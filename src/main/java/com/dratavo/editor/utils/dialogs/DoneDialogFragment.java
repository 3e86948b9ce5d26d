/*
 * Shows a list of actions, passed in as FeatureItem objects, as a centered dialog on large screens
 * or otherwise as a fully expanded bottom sheet. newInstance packs the items into the fragment
 * arguments, and onCreateDialog unpacks them into DoneAdapter. The adapter drops SMS entries, maps
 * ids to icons and inserts divider rows between action groups. Tapping an action dismisses the
 * dialog and passes the chosen item, with DIALOG_ID, to the host activity, which onAttach requires
 * to implement CustomDialog.ClickListener.
 */
package com.dratavo.editor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.R;
import com.dratavo.protocol.Properties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DoneDialogFragment extends DialogFragment {
    public static final int DIALOG_ID = -1;
    public static final String DIALOG_TAG = "DONE_DIALOG";

    /**
     * Feature ids that addDividers uses to split the list into groups: SHARE, S2S and L2F form one
     * group, MY_DOCS stands alone, and every other icon key falls into the remaining group.
     */
    private final String MY_DOCS_KEY = "done.myforms";
    private final String L2F_KEY = "done.l2f";
    private final String S2S_KEY = "done.s2s";
    private final String SHARE_KEY = "done.share";
    private static final String TAG_ITEMS = "items";

    @Nullable
    private CustomDialog.ClickListener listener;


    /**
     * The items are stored as a Parcelable array in the arguments, so they survive recreation of
     * the fragment and provideItems can rebuild the list later.
     */
    public static DoneDialogFragment newInstance(@NonNull List<Properties.FeatureItem> items) {

        Bundle args = new Bundle();
        args.putParcelableArray(TAG_ITEMS, items.toArray(new Properties.FeatureItem[items.size()]));
        DoneDialogFragment fragment = new DoneDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without an activity there is no context for the layout, so the plain default dialog is
        // returned instead.
        if (getActivity() == null) return super.onCreateDialog(savedInstanceState);

        Dialog dialog = provideDialog();
        dialog.setContentView(R.layout.dialog_done);

        // The header doubles as a close control.
        dialog.findViewById(R.id.tvHeader).setOnClickListener(v -> dismissAllowingStateLoss());

        RecyclerView content = dialog.findViewById(R.id.rvContent);
        content.setAdapter(new DoneAdapter(provideItems()));
        content.setLayoutManager(new LinearLayoutManager(null));

        return dialog;
    }

    private Dialog provideDialog() {
        // Large screens get a themed floating dialog, and all others get a bottom sheet.
        if (Utils.isLargeScreen(getActivity())) {
            return new AppCompatDialog(getActivity(), R.style.Theme_MyDialog);
        } else {
            final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
            // The sheet view only exists once the dialog is shown, so expanding it is done here;
            // this opens the sheet at full height instead of its peek height.
            dialog.setOnShowListener(dialog1 -> {
                if (!(dialog1 instanceof BottomSheetDialog)) return;
                final BottomSheetDialog d = (BottomSheetDialog) dialog1;
                final FrameLayout bottomSheet = d.findViewById(com.google.android.material.R.id.design_bottom_sheet);

                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            });
            return dialog;
        }
    }

    private List<Properties.FeatureItem> provideItems() {
        Parcelable[] array = getArguments().getParcelableArray(TAG_ITEMS);
        return Properties.FeatureItem.getArray(array);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d("DONE", "onAttach: ");
        // A host that does not implement the listener leaves listener null, so requireNonNull
        // throws NullPointerException with this message.
        listener = context instanceof CustomDialog.ClickListener ? (CustomDialog.ClickListener) context : null;
        Objects.requireNonNull(listener, "Activity doesn't implement CustomDialog.ClickListener!");
    }

    @Override
    public void onDetach() {
        // Cleared so that a click arriving after detach does not reach the old activity; the click
        // handler checks for null.
        listener = null;
        super.onDetach();
    }

    private class DoneAdapter extends RecyclerView.Adapter<DoneAdapter.DoneHolder> {

        private List<Properties.FeatureItem> items;
        private Map<String, Integer> icons = new HashMap<>();

        private static final int TYPE_ITEM = 0;
        private static final int TYPE_DIVIDER = 1;

        public DoneAdapter(List<Properties.FeatureItem> item) {
            this.items = item;
            // The order matters: icons must be filled before addDividers, because addDividers
            // builds its groups from the icon keys.
            removeSmsFeatureItem();
            initIcons();
            addDividers();
        }

        @NonNull
        @Override
        public DoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                return new DoneHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_dialog_done, parent, false));
            } else {
                // A divider is a 1-pixel grey line, indented on the left by the
                // done_dialog_left_divider dimension.
                View view = new View(parent.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
                params.setMargins(parent.getContext().getResources().getDimensionPixelOffset(R.dimen.done_dialog_left_divider), 0, 0, 0);
                view.setLayoutParams(params);
                view.setBackgroundColor(Color.parseColor("#d8d8d8"));
                return new DoneHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Items with neither id nor label are drawn as dividers; addDividers inserts
            // no-argument FeatureItem entries for that role.
            Properties.FeatureItem featureItem = items.get(position);
            if (featureItem.id == null && featureItem.label == null) {
                return TYPE_DIVIDER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull DoneHolder holder, int position) {
            // Divider holders have a null myItemView, so binding must stop here.
            if (getItemViewType(position) == TYPE_DIVIDER) return;
            holder.myItemView.setText(items.get(position).label);
            holder.myItemView.setCompoundDrawablesWithIntrinsicBounds(
                    provideDrawable(position, holder.myItemView.getContext()), null, null, null);
            holder.myItemView.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                // The dialog is dismissed before the host is told, and the item is read again from
                // the list at click time.
                if (listener != null) listener.onClickPositive(items.get(position), DIALOG_ID);
            });
            // The last row, e.g. MY_DOCS when it comes last, is tinted orange.
            if (position == items.size() - 1) {
                holder.myItemView.setTextColor(Color.parseColor("#ff9000"));
            }
        }

        private Drawable provideDrawable(int position, Context context) {
            // An id with no icon entry gives null, so the row is shown without a left drawable.
            Integer iconResId = icons.get(items.get(position).id);
            return iconResId != null ? context.getResources().getDrawable(iconResId) : null;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        private void addDividers() {
            // With zero or one item there is no boundary between groups.
            if (items.size() <= 1) return;
            java.util.List<String> itemPaste = new ArrayList<>();
            java.util.List<String> itemAdd = new ArrayList<>();
            for (Map.Entry<String, Integer> icon : icons.entrySet()) {
                if (!icon.getKey().equals(MY_DOCS_KEY)) {
                    if (icon.getKey().equals(SHARE_KEY) || icon.getKey().equals(S2S_KEY) || icon.getKey().equals(L2F_KEY)) {
                        itemAdd.add(icon.getKey());
                    } else {
                        itemPaste.add(icon.getKey());
                    }
                }
            }

            java.util.List<Integer> positions = new ArrayList<>();

            for (int i = 1; i < items.size(); i++) {
                String currentKey = items.get(i).id;
                String previousKey = items.get(i - 1).id;
                // A divider goes before position i when the group changes from the remaining group
                // to SHARE/S2S/L2F or MY_DOCS, or from SHARE/S2S/L2F to MY_DOCS. Example:
                // [done.print, done.share, done.myforms] gives positions [1, 2].
                if (itemPaste.contains(previousKey) && (itemAdd.contains(currentKey) || currentKey.equals(MY_DOCS_KEY))) {
                    positions.add(i);
                }
                if (itemAdd.contains(previousKey) && currentKey.equals(MY_DOCS_KEY)) {
                    positions.add(i);
                }
            }
            // Insert from the end so the earlier positions stay valid
            Collections.reverse(positions);
            // Continuing the example, reversed positions [2, 1] give [print, share, divider,
            // myforms], then [print, divider, share, divider, myforms].
            for (int i : positions) {
                items.add(i, new Properties.FeatureItem());
            }
        }

        private void initIcons() {
            icons.put("done.print", R.drawable.action_prefix_print);
            icons.put("done.email", R.drawable.action_prefix_email);
            // "pMail" shares the email icon with "done.email".
            icons.put("pMail", R.drawable.action_prefix_email);
            icons.put("done.fax", R.drawable.action_prefix_fax);
            icons.put("done.saveas", R.drawable.action_prefix_save_as);
            icons.put("done.savetocloud", R.drawable.save_to_cloud);
            icons.put(SHARE_KEY, R.drawable.action_prefix_share);
            icons.put(S2S_KEY, R.drawable.action_prefix_send_to_sign);
            icons.put(L2F_KEY, R.drawable.action_prefix_embed);
            icons.put(MY_DOCS_KEY, R.drawable.ic_return_done_dialog);
        }

        private void removeSmsFeatureItem() {
            // Removes entries whose id is "done.sms" from the list the adapter was given.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id.equals("done.sms")) {
                    items.remove(i);
                }
            }
        }

        protected class DoneHolder extends RecyclerView.ViewHolder {

            private final TextView myItemView;

            public DoneHolder(View itemView) {
                super(itemView);
                // Only an item view whose root is a TextView gets a text view; divider views leave
                // it null.
                myItemView = itemView instanceof TextView ? (TextView) itemView : null;
            }
        }
    }
}
