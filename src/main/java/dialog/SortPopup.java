/*
 * Shows a popup list of sort orders for a folder, saves the order the user taps, then notifies the
 * caller's listener. Each show call rebuilds the popup through setupPopup, replacing the previous
 * PopupWindow in the shared field. showAtAnchor opens it as a plain dropdown, while showWithClose
 * also wires the close button, animates it and dims the screen behind it. setSortField must be
 * called before showing, because setupPopup reads it to pick the adapter and onItemClicked reads
 * it to decide how the order is saved.
 */
package dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratavo.R;

import app.mydocs.list.FilterSortAdapter;

import id.SortOrders;

public class SortPopup {

    private PopupWindow popupWindow;
    private View contentView;
    private String sortField;

    /**
     * Must run after the popup is shown, when its content's root view is attached to the popup
     * window and carries that window's WindowManager.LayoutParams; the flags are added to the
     * existing ones and the layout is pushed back through the window manager.
     */
    public static void dimBackground(PopupWindow popupWindow) {
        View container = (View) popupWindow.getContentView().getRootView();
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            p.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                p.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
        }
        p.dimAmount = 0.5f;
        wm.updateViewLayout(container, p);
    }

    private OnClickListener createItemListener(final long folderId, final OnClickListener listener) {
        return view -> onItemClicked(folderId, listener, view);
    }

    private void onItemClicked(long folderId, OnClickListener listener, View view) {
        // The adapter's item views carry their SortOrder as the tag; the order is saved with the
        // sort field as prefix when one is set, before the listener runs and the popup closes.
        SortOrders.SortOrder sortOrder = (SortOrders.SortOrder) view.getTag();
        if (sortField == null) {
            SortOrders.saveFolderSortOrder(folderId, sortOrder);
        } else {
            SortOrders.saveSortOrderWithPrefix(folderId, sortOrder, sortField);
        }
        listener.onClick(view);
        popupWindow.dismiss();
    }

    private void onCloseClicked(View view) {
        popupWindow.dismiss();
    }

    private void setupPopup(final Context context, final long folderId, final OnClickListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);

        ListView listView = contentView.findViewById(R.id.list);

        int popupWidth = LayoutParams.MATCH_PARENT;
        int popupHeight = LayoutParams.MATCH_PARENT;

        boolean isLargeScreen = context.getResources().getBoolean(R.bool.large_screen);

        // Example: on a large screen with density 2.0 the popup is 640 px wide and wraps its
        // height; otherwise it fills the screen.
        if (isLargeScreen) {
            popupWidth = (int) (320 * Resources.getSystem().getDisplayMetrics().density);
            popupHeight = LayoutParams.WRAP_CONTENT;
        }

        popupWindow = new PopupWindow(popupWidth, popupHeight);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        listView.setAdapter(sortField == null ? new FilterSortAdapter(context, folderId, createItemListener(folderId, listener)) : new FilterSortAdapter(context, folderId, createItemListener(folderId, listener), sortField));

        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
    }

    private void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    private void showWithCloseButton(View anchor) {
        contentView.findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        popupWindow.setAnimationStyle(R.style.CustomAnimation);
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.BOTTOM);
        dimBackground(popupWindow);
    }

    public void hide() {
        // Only valid after a show call; before that the popup field is null, unlike in isShowing,
        // which checks for it.
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setSortField(String value) {
        sortField = value;
    }

    /**
     * folderId is unboxed when passed on, so it must not be null.
     */
    public void showAtAnchor(Context context, Long folderId, OnClickListener listener, View anchor) {
        setupPopup(context, folderId, listener);
        showAsDropDown(anchor);
    }

    public void showWithClose(Context context, Long folderId, OnClickListener listener, View anchor) {
        setupPopup(context, folderId, listener);
        showWithCloseButton(anchor);
    }
}
