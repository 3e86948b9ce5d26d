/*
 * Lists swipe actions as rows, each showing the text, icon and background color of a SwipeAction,
 * and reports taps to a single click callback. setItems replaces the list and redraws every row.
 * Each holder sets its views on bind and installs a click handler that calls the adapter's
 * callback only if one is set. SwipeAction is an immutable value whose equality, hash and text
 * form cover all four fields.
 */
package app.mydocs.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.choice.adapter.model.ChoiceItem;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeActionAdapter extends RecyclerView.Adapter<SwipeActionAdapter.SwipeActionViewHolder> {
    /**
     * Starts empty, so the count is 0 until setItems is called.
     */
    private List<SwipeActionAdapter.SwipeAction> items = CollectionsKt.emptyList();
    /**
     * May stay null; the getter throws in that case, while a click just does nothing.
     */
    public Function1<? super SwipeActionAdapter.SwipeAction, Unit> itemClickListener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the null return after it is
     * never reached.
     */
    public final Function1<SwipeActionAdapter.SwipeAction, Unit> getItemClickListener() {
        Function1<? super SwipeActionAdapter.SwipeAction, Unit> listener = this.itemClickListener;
        if (listener != null) {
            return (Function1<SwipeActionAdapter.SwipeAction, Unit>) listener;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
            return null;
        }
    }

    @Override
    public void onBindViewHolder(SwipeActionAdapter.SwipeActionViewHolder holder, int position) {
        holder.bind(this.items.get(position), position);
    }

    @Override
    public SwipeActionAdapter.SwipeActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_action_list_item_new_design, parent, false);
        return new SwipeActionAdapter.SwipeActionViewHolder(v);
    }

    /**
     * Keeps the caller's list, not a copy, and rebinds every row.
     */
    public final void setItems(List<SwipeActionAdapter.SwipeAction> value) {
        this.items = value;
        this.notifyDataSetChanged();
    }

    public final void setItemClickListener(Function1<? super SwipeActionAdapter.SwipeAction, Unit> listener) {
        this.itemClickListener = listener;
    }

    public final class SwipeActionViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView iconView;
        private final View rootView;

        public SwipeActionViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the layout lacks an id, and bind would then fail on
            // that view.
            this.textView = itemView.findViewById(com.appsflyer.R.id.text);
            this.iconView = itemView.findViewById(com.appsflyer.R.id.icon);
            this.rootView = itemView.findViewById(R.id.root);
        }

        private static final void onActionClicked(SwipeActionAdapter adapter, SwipeActionAdapter.SwipeAction action, View view) {
            // Reads the field directly first, so a click with no listener set never reaches the
            // throwing getter.
            if (adapter.itemClickListener != null) {
                Function1<SwipeActionAdapter.SwipeAction, Unit> listener = adapter.getItemClickListener();
                listener.invoke(action);
            }
        }

        public final void bind(SwipeActionAdapter.SwipeAction action, int position) {
            this.textView.setText(action.getText());
            this.iconView.setImageResource(action.getIcon());
            // bgColor is a color resource id; ContextCompat.getColor turns it into the color value
            // the view needs.
            this.rootView.setBackgroundColor(ContextCompat.getColor(this.itemView.getContext(), action.getBgColor()));
            // The handler is replaced on every bind because holders are recycled, so a tap always
            // reports the action bound last.
            this.itemView.setOnClickListener((view) -> {
                onActionClicked(SwipeActionAdapter.this, action, view);
            });
        }
    }

    public static final class SwipeAction {
        private final ChoiceItem action;
        private final String text;
        private final int icon;
        private final int bgColor;

        public SwipeAction(ChoiceItem action, String text, int icon, int bgColor) {
            this.action = action;
            this.text = text;
            this.icon = icon;
            this.bgColor = bgColor;
        }

        public final ChoiceItem getAction() {
            return this.action;
        }

        public final int getBgColor() {
            return this.bgColor;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SwipeActionAdapter.SwipeAction)) {
                return false;
            } else {
                SwipeActionAdapter.SwipeAction that = (SwipeActionAdapter.SwipeAction) other;
                // action is compared by reference, text with a null-safe equals, and icon and
                // bgColor as plain ints.
                if (this.action != that.action) {
                    return false;
                } else if (!Intrinsics.areEqual(this.text, that.text)) {
                    return false;
                } else if (this.icon != that.icon) {
                    return false;
                } else {
                    return this.bgColor == that.bgColor;
                }
            }
        }

        @Override
        public int hashCode() {
            // Calls hashCode on action and text, so both must be non-null here, and combines the
            // four fields with the usual factor of 31.
            int result = this.action.hashCode();
            result = result * 31 + this.text.hashCode();
            result = result * 31 + this.icon;
            result = result * 31 + this.bgColor;
            return result;
        }

        @Override
        public String toString() {
            // String.valueOf prints "null" for a null action instead of throwing.
            String actionText = String.valueOf(this.action);
            String text = this.text;
            int icon = this.icon;
            int bgColor = this.bgColor;
            return "SwipeAction(action=" + actionText + ", text=" + text + ", icon=" + icon + ", bgColor=" + bgColor + ")";
        }
    }
}
