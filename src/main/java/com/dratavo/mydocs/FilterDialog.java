/*
 * Builds and shows a popup that lists sort orders for one folder id, either dropped under an
 * anchor view or shown at the anchor's bottom with the background dimmed. Both public show methods
 * first call prepareToShow, which inflates a fresh view and PopupWindow and wires a FilterAdapter
 * to a click handler. A click reads the chosen SortOrder from the clicked view's tag, stores it
 * through SortListBuilder, forwards the click to the caller's listener and dismisses the popup. An
 * optional preferences name selects which adapter constructor and which setter overload are used.
 */
package com.dratavo.mydocs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratavo.R;
import com.dratavo.SortListBuilder;
import com.dratavo.mydocs.adapter.FilterAdapter;

public class FilterDialog {
    private PopupWindow popup;
    private View popupView;
    private String sortingPreferencesName;

    /**
     * The boxed id is unboxed when passed to prepareToShow, so a null id throws
     * NullPointerException.
     */
    public void showAsDropdown(Context context, Long id, View.OnClickListener listener, View viewLocationToShow) {
        prepareToShow(context, id, listener);
        showAsDrop(viewLocationToShow);
    }

    public void showAtLocation(Context context, Long id, View.OnClickListener listener, View viewLocationToShow) {
        prepareToShow(context, id, listener);
        showAtLoc(viewLocationToShow);
    }

    /**
     * Read when the adapter is built in prepareToShow and again at each click; null selects the
     * overloads without a preferences name.
     */
    public void setSortingPreferencesName(String sortingPreferencesName) {
        this.sortingPreferencesName = sortingPreferencesName;
    }

    public void dismiss() {
        // Only valid after a show method has run, since popup is null until prepareToShow creates
        // it.
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private void prepareToShow(Context context, long id, View.OnClickListener listener) {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        ListView list = (ListView) popupView.findViewById(R.id.list);

        final int width, height;
        // On large screens the popup is 320 dp wide, converted with the system density (at density
        // 2.0 that is 640 px), and as tall as its content; otherwise it fills its parent.
        if (context.getResources().getBoolean(R.bool.large_screen)) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            width = (int) (320 * Resources.getSystem().getDisplayMetrics().density);
        } else {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        popup = new PopupWindow(width, height);
        // A background drawable is needed for a PopupWindow to react to outside touches on older
        // platform versions.
        popup.setBackgroundDrawable(new ColorDrawable());

        final ListAdapter adapter = sortingPreferencesName == null ?
                new FilterAdapter(context, id, getSortClickListener(id, listener)) :
                new FilterAdapter(context, id, getSortClickListener(id, listener), sortingPreferencesName);
        list.setAdapter(adapter);

        popup.setContentView(popupView);
        popup.setOutsideTouchable(true);
    }

    private View.OnClickListener getSortClickListener(final long id, final View.OnClickListener listener) {
        return view -> {
            // The cast requires each clicked row's tag to be a SortOrder.
            SortListBuilder.SortOrder order = (SortListBuilder.SortOrder) view.getTag();
            if (sortingPreferencesName == null) {
                SortListBuilder.setSortOrderForFolder(id, order);
            } else {
                SortListBuilder.setSortOrderForFolder(id, order, sortingPreferencesName);
            }
            // The caller's listener runs after the new order has been saved, so it can reload
            // using that order.
            listener.onClick(view);
            popup.dismiss();
        };
    }

    private void showAtLoc(View viewLocationToShow) {
        // Only this variant wires the close view, since it covers the screen instead of dropping
        // down under the anchor.
        popupView.findViewById(R.id.close).setOnClickListener(v -> popup.dismiss());
        popup.setAnimationStyle(R.style.CustomAnimation);
        popup.showAsDropDown(viewLocationToShow, 0, 0, Gravity.BOTTOM);
        dimBehind(popup);
    }

    private void showAsDrop(View viewLocationToShow) {
        popup.showAsDropDown(viewLocationToShow);
    }

    /**
     * Edits the shown popup's root window layout params in place and pushes them back through
     * WindowManager. It adds a dim at half strength, plus a translucent status bar on KitKat and
     * later and system bar background drawing on Lollipop and later. It must run after the popup
     * is shown, because only then does the root view carry WindowManager layout params.
     */
    public static void dimBehind(PopupWindow popupWindow) {
        View container = popupWindow.getContentView().getRootView();
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            p.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                p.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
        }
        p.dimAmount = 0.5f;
        wm.updateViewLayout(container, p);
    }
}
