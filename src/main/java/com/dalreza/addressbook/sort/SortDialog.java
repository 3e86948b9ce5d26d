/*
 * Builds and shows a popup that lists sort orders through SortAdapter, anchored to a given view.
 * Both public show methods first call prepareToShow, which inflates a fresh content view, sizes
 * the popup and creates the adapter. The adapter uses the stored name from
 * setSortingPreferencesName, so that name must be set before showing to change which order is
 * marked. One show path drops the popup below the anchor with default placement; the other adds an
 * animation, bottom gravity and a dimmed background. Order clicks go straight to the caller's
 * listener, and this class does not dismiss on them.
 */
package com.dalreza.addressbook.sort;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratavo.R;
import com.dratavo.SortListBuilder.SortOrder;

public class SortDialog {
    private PopupWindow popup;
    private View popupView;
    private String sortingPreferencesName;

    /**
     * Must run after the popup is shown. It casts the root view's layout params to
     * WindowManager.LayoutParams and pushes the changed flags back through the WindowManager,
     * which needs the view to be attached to a window.
     */
    public static void dimBehind(PopupWindow popup) {
        View container = popup.getContentView().getRootView();
        WindowManager wm = (WindowManager) popup.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Translucent status is added from KitKat and system-bar background drawing from Lollipop,
        // since those flags exist only from those API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            p.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                p.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
        }
        // Half dim: 0 leaves the content behind unchanged and 1 makes it fully dark.
        p.dimAmount = 0.5f;
        wm.updateViewLayout(container, p);
    }

    public void showAsDropdown(Context context, final SortOrderClickListener listener, View viewLocationToShow, SortOrder[] filtersList) {
        prepareToShow(context, listener, filtersList);
        showAsDrop(viewLocationToShow);
    }

    public void showAtLocation(Context context, final SortOrderClickListener listener, View viewLocationToShow, SortOrder[] filterList) {
        prepareToShow(context, listener, filterList);
        showAtLoc(viewLocationToShow);
    }

    public void setSortingPreferencesName(String sortingPreferencesName) {
        this.sortingPreferencesName = sortingPreferencesName;
    }

    /**
     * The popup is created only in prepareToShow, so this must not be called before one of the
     * show methods.
     */
    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        // The null check lets this be asked before anything has been shown.
        return popup != null && popup.isShowing();
    }

    private void prepareToShow(Context context, final SortOrderClickListener parentListener, final SortOrder[] filterList) {
        DisplayMetrics dm;
        // Both sizes default to filling the parent and change only on large screens.
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        int width = LinearLayout.LayoutParams.MATCH_PARENT;

        popupView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        ListView list = (ListView) popupView.findViewById(R.id.list);

        // On large screens the popup gets a fixed 320dp width and wraps its height
        if (context.getResources().getBoolean(R.bool.large_screen)) {
            height = LinearLayout.LayoutParams.WRAP_CONTENT;
            dm = Resources.getSystem().getDisplayMetrics();
            // Density converts dp to pixels: at density 2.0 the width is 640 px. The metrics come
            // from the system resources, not from the passed context.
            width = (int)(320 * dm.density);
        }

        View close = popupView.findViewById(R.id.close);
        // The close button is optional in the layout, so a missing view is skipped.
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        popup = new PopupWindow(width, height);
        // An empty ColorDrawable background is set so that, together with setOutsideTouchable, a
        // touch outside the popup closes it.
        popup.setBackgroundDrawable(new ColorDrawable());
        SortAdapter adapter;
        // Without a stored name the adapter marks the first order in the array.
        if (sortingPreferencesName == null) {
            adapter = new SortAdapter(context, parentListener, filterList);
        } else {
            adapter = new SortAdapter(context, parentListener, sortingPreferencesName, filterList);
        }
        list.setAdapter(adapter);
        popup.setContentView(popupView);

        popup.setOutsideTouchable(true);
    }

    private void showAtLoc(View viewLocationToShow) {
        View close = popupView.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }

        popup.setAnimationStyle(R.style.CustomAnimation);
        // Anchors below viewLocationToShow with zero offsets and bottom gravity. dimBehind has to
        // follow this call because it needs the shown window.
        popup.showAsDropDown(viewLocationToShow, 0,0, Gravity.BOTTOM);
        dimBehind(popup);
    }

    private void showAsDrop(View viewLocationToShow) {
        // A plain drop-down with default placement, no animation and no dimming.
        popup.showAsDropDown(viewLocationToShow);
    }

    public interface SortOrderClickListener {
        void onSortClick(SortOrder sortOrder);
    }
}
