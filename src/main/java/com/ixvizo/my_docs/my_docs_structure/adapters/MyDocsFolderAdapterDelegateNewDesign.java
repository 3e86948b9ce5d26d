/*
 * Renders Folder items as rows of the My Docs list. The delegate claims any position whose item is
 * a Folder, inflates the folder row layout and builds a FolderViewHolder, which looks up its child
 * views once. onBindViewHolder then hands the item, the base class's click listener and the
 * selection tracker to bindFolder. bindFolder fills the name, location, document count and icons,
 * and decides whether the overflow menu and the rename and delete swipe actions are offered.
 * Outside CHOOSE_FOLDER mode it also passes selection and swipe visibility to the base holder.
 * Each holder receives the data provider and multiselect listener that are current when it is
 * created.
 */
package com.ixvizo.my_docs.my_docs_structure.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ActionMasks;
import app.mydocs.ui.BaseAdapterDelegate;
import app.mydocs.ui.BaseViewHolderNewDesign;
import app.mydocs.ui.MyDocsIconsKt;
import app.mydocs.ui.SwipeActionAdapter;

import com.ixvizo.my_docs.my_docs_structure.FolderMode;
import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.IMultiSelectItem;
import com.dratavo.mydocs.dialog.FolderActionsDialog;
import com.dalreza.choice.adapter.model.ChoiceItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import me.thanel.swipeactionview.SwipeActionView;

import java.util.List;

public final class MyDocsFolderAdapterDelegateNewDesign extends BaseAdapterDelegate<MyDocsFolderAdapterDelegateNewDesign.FolderViewHolder> {
    /**
     * Source of the list items. It is non-final so setDataProvider can replace it, and each holder
     * is handed whichever provider is set when onCreateViewHolder runs.
     */
    private Function0<? extends List<? extends Object>> dataProvider;
    /**
     * Only forwarded to each holder's base constructor; this class never invokes it.
     */
    private final Function0<Boolean> multiselectStateListener;

    /**
     * Declared as an inner class so bindFolder can call the enclosing delegate's getMode(); each
     * instance is tied to the delegate that created it.
     */
    public final class FolderViewHolder extends BaseViewHolderNewDesign {
        private ImageView iconView;
        private CardView iconBackground;
        private TextView dateView;
        private TextView nameView;
        private View menuView;
        private View dataContainer;
        private LinearLayoutCompat swipeActions;
        private SwipeActionView swipeLayout;
        private TextView locationView;

        /**
         * Resolves every child view once per holder. checkNotNullExpressionValue throws a
         * NullPointerException if the inflated layout lacks any of these ids, so the layout file
         * and these lookups must change together.
         */
        public FolderViewHolder(Function0<? extends List<? extends Object>> dataProvider, Function0<Boolean> multiselectStateListener, View view) {
            super(view, dataProvider, multiselectStateListener);
            Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
            Intrinsics.checkNotNullParameter(multiselectStateListener, "multiselectStateListener");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View icon = view.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(icon, "itemView.findViewById(R.id.icon)");
            this.iconView = (ImageView) icon;
            View background = view.findViewById(R.id.icon_background);
            Intrinsics.checkNotNullExpressionValue(background, "itemView.findViewById(R.id.icon_background)");
            this.iconBackground = (CardView) background;
            View date = view.findViewById(R.id.folder_date);
            Intrinsics.checkNotNullExpressionValue(date, "itemView.findViewById(R.id.folder_date)");
            this.dateView = (TextView) date;
            View name = view.findViewById(R.id.folder_name_only);
            Intrinsics.checkNotNullExpressionValue(name, "itemView.findViewById(R.id.folder_name_only)");
            this.nameView = (TextView) name;
            View menu = view.findViewById(R.id.folder_menu);
            Intrinsics.checkNotNullExpressionValue(menu, "itemView.findViewById(R.id.folder_menu)");
            this.menuView = menu;
            View container = view.findViewById(R.id.data_container);
            Intrinsics.checkNotNullExpressionValue(container, "itemView.findViewById(R.id.data_container)");
            this.dataContainer = container;
            View actions = view.findViewById(R.id.swipe_actions);
            Intrinsics.checkNotNullExpressionValue(actions, "itemView.findViewById(R.id.swipe_actions)");
            this.swipeActions = (LinearLayoutCompat) actions;
            View swipe = view.findViewById(R.id.swipe_layout);
            Intrinsics.checkNotNullExpressionValue(swipe, "itemView.findViewById(R.id.swipe_layout)");
            this.swipeLayout = (SwipeActionView) swipe;
            View location = view.findViewById(R.id.location);
            Intrinsics.checkNotNullExpressionValue(location, "itemView.findViewById(R.id.location)");
            this.locationView = (TextView) location;
        }

        /**
         * An item that is not a Folder returns at once without touching any view, so a recycled
         * holder keeps whatever the previous bind showed. The position i is used only by bindItem,
         * and only outside CHOOSE_FOLDER mode.
         */
        public void bindFolder(int i, Object item, MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, SelectionTracker<String> selectionTracker) {
            String label;
            Intrinsics.checkNotNullParameter(item, "folder");
            Intrinsics.checkNotNullParameter(selectionTracker, "tracker");
            if (!(item instanceof Folder)) {
                return;
            }
            Folder folder = (Folder) item;
            // The pair may be null or hold nulls. A missing first value means the stored folder
            // name is shown, and a missing second value means a transparent glyph is used.
            Pair<Integer, Integer> folderLabelAndIcon = MyDocsIconsKt.getFolderLabelAndIcon(folder);
            // A separate resource, used as the background of the icon card rather than as the
            // glyph inside it.
            int folderIcon = MyDocsIconsKt.getFolderIcon(folder);
            this.locationView.setText(folder.location);
            boolean hasSwipeActions = false;
            // System folders hide the count line entirely. Every other folder shows its total
            // project count, with a shared marker drawn before it when the folder is shared.
            if (folder.isSystem()) {
                this.dateView.setVisibility(View.GONE);
            } else {
                this.dateView.setVisibility(View.VISIBLE);
                this.dateView.setText(this.itemView.getContext().getString(R.string.documents_count_info, Integer.valueOf(folder.count.totalProjects)));
                if (folder.isShared()) {
                    this.dateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_shared_icon_grey_new_design, 0, 0, 0);
                    // setCompoundDrawablePadding takes pixels, so this gap is 8 px regardless of
                    // screen density.
                    this.dateView.setCompoundDrawablePadding(8);
                } else {
                    // Clearing is needed because RecyclerView reuses holders; without it, a row
                    // that once showed a shared folder would keep the shared marker.
                    this.dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            // mode is read once here, but getMode() is called again through the enclosing delegate
            // for the menu and selection checks below.
            FolderMode mode = MyDocsFolderAdapterDelegateNewDesign.this.getMode();
            FolderMode folderMode = FolderMode.CHOOSE_FOLDER;
            // In folder-choosing mode the row gets a flat white background and status color.
            if (mode == folderMode) {
                getDataContainer().setBackgroundColor(Color.WHITE);
                setStatusColor(Color.WHITE);
            }
            // The menu is hidden for system folders, subfolders shared with the user and while choosing a folder.
            this.menuView.setVisibility(!folder.isSystem() && (!folder.isSharedWithMe() || !folder.isSubfolder())
                    && MyDocsFolderAdapterDelegateNewDesign.this.getMode() != folderMode ? View.VISIBLE : View.INVISIBLE);
            // The lambda captures this bind's listener and item, so each rebind replaces the
            // previous target.
            this.menuView.setOnClickListener(view -> onFolderMenuClick(itemClickListener, item, view));
            this.nameView.setVisibility(View.VISIBLE);
            TextView nameText = this.nameView;
            // A label resource from getFolderLabelAndIcon replaces the stored name with a
            // localized string; otherwise folder.name is shown as is.
            if ((folderLabelAndIcon == null ? null : folderLabelAndIcon.first) != null) {
                Context context = this.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(folderLabelAndIcon.first, "folderRes.first");
                label = context.getString(((Number) folderLabelAndIcon.first).intValue());
            } else {
                label = folder.name;
            }
            nameText.setText(label);
            FrameLayout frameLayout = this.iconBackground;
            // A null drawable fails at checkNotNull rather than leaving the card without a
            // background.
            Drawable drawable = ContextCompat.getDrawable(this.itemView.getContext(), folderIcon);
            Intrinsics.checkNotNull(drawable);
            frameLayout.setBackground(drawable);
            ImageView imageView = this.iconView;
            int iconRes = R.drawable.ic_action_transparent;
            if (folderLabelAndIcon != null) {
                Integer second = folderLabelAndIcon.second;
                if (second != null) {
                    iconRes = second;
                }
            }
            imageView.setImageResource(iconRes);
            // Taps on the row body send FolderClick, while the menu view sends FolderMenuClick.
            this.swipeLayout.setOnClickListener(view -> onSwipeMenuClick(itemClickListener, item, view));
            // Reusing the menu's visibility makes swipe actions follow the same rules: none for
            // system folders, shared-with-me subfolders or CHOOSE_FOLDER mode. In those cases
            // hasSwipeActions stays false.
            if (this.menuView.getVisibility() == View.VISIBLE) {
                // Candidate swipe actions in display order, rename first and delete second, each
                // with its label, icon and color.
                SwipeActionAdapter.SwipeAction[] actions = new SwipeActionAdapter.SwipeAction[2];
                SwipeActionAdapter.SwipeAction renameAction = new SwipeActionAdapter.SwipeAction(ChoiceItem.RENAME, this.itemView.getContext().getString(ChoiceItem.RENAME.stringRes), R.drawable.swipe_action_rename_new_design, R.color.swipe_action_color_dark_blue_new_design);
                actions[0] = renameAction;
                SwipeActionAdapter.SwipeAction deleteAction = new SwipeActionAdapter.SwipeAction(ChoiceItem.DELETE, this.itemView.getContext().getString(ChoiceItem.DELETE.stringRes), R.drawable.swipe_action_delete_new_design, R.color.swipe_action_color_red_new_design);
                actions[1] = deleteAction;
                List swipeActionList = CollectionsKt.listOf(actions);
                // Permitted actions are derived from the folder's manage mask. bindSwipeActions
                // receives the candidates, the permitted list and the container, and its boolean
                // result is kept for updateSwipeActionsVisibility.
                List<ChoiceItem> folderActions = FolderActionsDialog.getFolderActions(folder.mask.manage, ActionMasks.getManageKeys());
                // The Folder must also be an IMultiSelectItem, or this cast throws
                // ClassCastException.
                IMultiSelectItem multiSelectItem = (IMultiSelectItem) item;
                Intrinsics.checkNotNullExpressionValue(folderActions, "availableFolderActions");
                hasSwipeActions = bindSwipeActions(multiSelectItem, folderActions, swipeActionList, this.swipeActions, itemClickListener);
            }
            // In CHOOSE_FOLDER mode neither selection state nor swipe visibility is bound, so the
            // row shows only the fields set above.
            if (MyDocsFolderAdapterDelegateNewDesign.this.getMode() != folderMode) {
                bindItem(i, selectionTracker, item);
                updateSwipeActionsVisibility(selectionTracker, hasSwipeActions, this.swipeActions);
            }
        }

        /**
         * Casts back to Folder. It is reached only from the listener set in bindFolder after the
         * instanceof check, so the cast holds. A null listener turns the tap into a no-op.
         */
        private static final void onFolderMenuClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, Object item, View view) {
            Intrinsics.checkNotNullParameter(item, "$folder");
            if (itemClickListener != null) {
                itemClickListener.onItemClick(new MyDocsRecyclerViewNewDesign.FolderMenuClick((Folder) item));
            }
        }

        /**
         * Same pattern as the menu handler, but reports a plain FolderClick for the tapped folder.
         */
        private static final void onSwipeMenuClick(MyDocsRecyclerViewNewDesign.ItemClickListener itemClickListener, Object item, View view) {
            Intrinsics.checkNotNullParameter(item, "$folder");
            if (itemClickListener != null) {
                itemClickListener.onItemClick(new MyDocsRecyclerViewNewDesign.FolderClick((Folder) item));
            }
        }

        /**
         * Read by bindFolder to paint the row white in CHOOSE_FOLDER mode.
         */
        public final View getDataContainer() {
            return this.dataContainer;
        }
    }

    /**
     * Reports true, whereas the onboarding and banner delegates report false.
     */
    @Override // app.mydocs.ui.BaseAdapterDelegate
    public boolean getMultiselectState() {
        return true;
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates the same id it
     * returns here.
     */
    @Override // app.mydocs.ui.BaseAdapterDelegate
    public int getViewType() {
        return R.layout.my_docs_folder_adapter_new_design;
    }

    public MyDocsFolderAdapterDelegateNewDesign(Function0<? extends List<? extends Object>> dataProvider, Function0<Boolean> multiselectStateListener) {
        Intrinsics.checkNotNullParameter(dataProvider, "dataProvider");
        Intrinsics.checkNotNullParameter(multiselectStateListener, "multiselectStateListener");
        this.dataProvider = dataProvider;
        this.multiselectStateListener = multiselectStateListener;
    }

    /**
     * Unchecked cast that widens the wildcard type to Function0<List<Object>>; the same provider
     * instance is returned.
     */
    public final Function0<List<Object>> getDataProvider() {
        return (Function0<List<Object>>) (Function0) dataProvider;
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public boolean isForViewType(List<Object> list, int i) {
        Intrinsics.checkNotNullParameter(list, "items");
        return list.get(i) instanceof Folder;
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup == null ? null : viewGroup.getContext()).inflate(getViewType(), viewGroup, false);
        Function0<? extends List<? extends Object>> dataProvider = this.dataProvider;
        Function0<Boolean> multiselectStateListener = this.multiselectStateListener;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FolderViewHolder(dataProvider, multiselectStateListener, view);
    }

    @Override // app.mydocs.ui.BaseAdapterDelegate
    public void onBindViewHolder(List<Object> list, int i, RecyclerView.ViewHolder holder, SelectionTracker<String> selectionTracker) {
        Intrinsics.checkNotNullParameter(list, "data");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(selectionTracker, "tracker");
        if (holder instanceof FolderViewHolder) {
            ((FolderViewHolder) holder).bindFolder(i, list.get(i), getItemClickListener(), selectionTracker);
        }
    }

    /**
     * Holders created earlier were handed the previous provider in their constructors; only
     * holders created afterwards receive this one.
     */
    public final void setDataProvider(Function0<? extends List<? extends Object>> dataProvider) {
        Intrinsics.checkNotNullParameter(dataProvider, "<set-?>");
        this.dataProvider = dataProvider;
    }
}
