/*
 * Handles rows holding FilledFormsResponse.Data.DataInner objects. It inflates the filled-form
 * layout, looks up the row's views once in the holder constructor and fills them on each bind. The
 * delegate passes the same data provider and multiselect-state function to every holder's base
 * class, and it reports multiselect support as true. Because of that, these rows go through
 * bindItem with the SelectionTracker. A tap on the data container reaches the shared listener as a
 * FilledFormClick, and an unread marker shows while the form's retrieved value is 0.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.data.FilledFormsResponse;

import app.common.InitialsDrawable;
import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.BaseViewHolderNewDesign;

import java.util.List;

import me.thanel.swipeactionview.SwipeActionView;

import kotlin.jvm.functions.Function0;

public final class MyDocsFilledFormsAdapterDelegateNewDesign extends BaseAdapterDelegate<MyDocsFilledFormsAdapterDelegateNewDesign.FilledFormViewHolder> {

    /**
     * Invoked for the list whenever it is needed, and handed unchanged to every holder.
     */
    private final Function0<List<Object>> dataProvider;
    private final Function0<Boolean> multiselectStateListener;

    public MyDocsFilledFormsAdapterDelegateNewDesign(
            Function0<? extends List<?>> dataProvider,
            Function0<Boolean> multiselectStateListener) {
        super();
        // The unchecked cast only changes the static type; a list of any element type is treated
        // as List<Object> with no runtime check.
        this.dataProvider = (Function0<List<Object>>) dataProvider;
        this.multiselectStateListener = multiselectStateListener;
    }

    @Override
    public boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof FilledFormsResponse.Data.DataInner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent == null ? null : parent.getContext()).inflate(getViewType(), parent, false);

        // All holders share the same provider and multiselect function, so they read the same list
        // and the same selection mode.
        return new FilledFormViewHolder(dataProvider, view, multiselectStateListener);
    }

    @Override
    public void onBindViewHolder(List<Object> data, int position, RecyclerView.ViewHolder holder, SelectionTracker<String> tracker) {

        // A holder of another type is skipped instead of failing the cast.
        if (holder instanceof FilledFormViewHolder) {
            FilledFormViewHolder filledFormViewHolder = (FilledFormViewHolder) holder;
            filledFormViewHolder.bind(position, (FilledFormsResponse.Data.DataInner) data.get(position),
                    getItemClickListener(), tracker);
        }
    }

    @Override
    public int getViewType() {
        return R.layout.my_docs_filled_forms_adapter_new_design;
    }

    @Override
    public boolean getMultiselectState() {
        // True puts these rows into multiselect, unlike the banner delegate, which returns false.
        return true;
    }

    public final class FilledFormViewHolder extends BaseViewHolderNewDesign {

        private TextView projectName;
        private TextView date;
        private ImageView icon;
        private ImageView iconUnread;
        private View dataContainer;

        public FilledFormViewHolder(
                Function0<? extends List<?>> dataProvider, View itemView,
                Function0<Boolean> multiselectStateListener
                                   ) {
            super(itemView, dataProvider, multiselectStateListener);

            // Each view is looked up once per holder, and each cast fails at construction if the
            // layout's view at that id has a different type.
            View projectNameView = itemView.findViewById(R.id.project_name);
            projectName = (TextView) projectNameView;

            View dateView = itemView.findViewById(R.id.date);
            date = (TextView) dateView;

            View iconView = itemView.findViewById(R.id.icon);
            icon = (ImageView) iconView;

            View iconUnreadView = itemView.findViewById(R.id.iconUnread);
            iconUnread = (ImageView) iconUnreadView;

            View iconBackgroundView = itemView.findViewById(R.id.icon_background);
            CardView iconBackground = (CardView) iconBackgroundView;

            View swipeActionsView = itemView.findViewById(R.id.swipe_actions);
            RecyclerView swipe_actions = (RecyclerView) swipeActionsView;

            View swipeLayoutView = itemView.findViewById(R.id.swipe_layout);
            SwipeActionView swipeContainer = (SwipeActionView) swipeLayoutView;

            View dataContainerView = itemView.findViewById(R.id.data_container);
            dataContainer = dataContainerView;
        }

        /**
         * Wraps the form in a FilledFormClick for the listener and drops the tap when no listener
         * is attached; bind has already checked the type before this cast can run.
         */
        private static void onFormClick(
                MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener,
                Object filledForm, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(
                        new MyDocsRecyclerViewNewDesign.FilledFormClick((FilledFormsResponse.Data.DataInner) filledForm));
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(int position, Object filledForm,
                         MyDocsRecyclerViewNewDesign.ItemClickListener clickListener,
                         SelectionTracker<String> selectionTracker) {

            // Any item that is not a DataInner leaves the holder as it was, still showing whatever
            // it held before.
            if (!(filledForm instanceof FilledFormsResponse.Data.DataInner)) {
                return;
            }
            // Base-class binding with the position, tracker and item runs first, before this
            // holder fills its own views.
            bindItem(position, selectionTracker, filledForm);

            FilledFormsResponse.Data.DataInner form = (FilledFormsResponse.Data.DataInner) filledForm;

            // initials avatar
            icon.setImageDrawable(new InitialsDrawable(form.getLabelName(),
                    AppUtils.colorFromString(form.getLabelName())));

            // report clicks on the form to the listener
            dataContainer.setOnClickListener(v -> onFormClick(clickListener, filledForm, v));

            projectName.setText(form.getLabelName());

            date.setText(form.getLabelDate());

            // Example: retrieved 0 makes the marker VISIBLE; retrieved 1, or any other value,
            // makes it GONE.
            iconUnread.setVisibility((form.retrieved == 0) ? View.VISIBLE : View.GONE);
        }
    }
}
