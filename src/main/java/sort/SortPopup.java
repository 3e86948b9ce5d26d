/*
 * Shows a sort-order picker in a PopupWindow anchored under a view, backed by SortFilterAdapter.
 * Each show call builds a fresh popup from the given orders and the key set through
 * setSelectedKey, then shows it. It shows either as a plain drop-down or animated with the window
 * behind dimmed. popupWindow and contentView are replaced on every show. dismiss needs a prior
 * show, while isShowing also copes with none.
 */
package sort;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dratavo.R;

import id.SortOrders;

public class SortPopup {

    public interface SelectListener {
        void onItemSelected(SortOrders.SortOrder Item);
    }


    private View contentView;
    private PopupWindow popupWindow;
    private String selectedKey;

    /**
     * Works only on a popup that is already showing, since the root view's parameters are window
     * layout parameters only once it is attached to a window.
     */
    public static void dimBackground(PopupWindow popupWindow) {
        View container = popupWindow.getContentView().getRootView();
        Context context = popupWindow.getContentView().getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams)container.getLayoutParams();
        // Flags are OR-ed in so the popup's existing window flags are kept.
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            p.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                p.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
        }
        // Dims the content behind to half brightness.
        p.dimAmount = 0.5f;
        // The new parameters take effect only when they are handed back to the window manager.
        wm.updateViewLayout(container, p);
    }

    private void onCloseTapped(View view) {
        dismiss();
    }

    private void onDismissTapped(View v) {
        popupWindow.dismiss();
    }

    private void buildPopup(Context context, SelectListener listener,
                            SortOrders.SortOrder[] items) {
        ViewGroup.LayoutParams params;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_sort, null);
        ListView filterView = contentView.findViewById(R.id.list);
        // Large screens get a fixed 320 dp width at the system density, e.g. 640 px at density
        // 2.0, with wrapped height. Other screens fill the parent.
        if (context.getResources().getBoolean(R.bool.large_screen)) {
            params = new ViewGroup.LayoutParams((int) (320 * Resources.getSystem().
                    getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The close button is optional in the layout, so it is wired only when it exists.
        View closeButton = contentView.findViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener((v) -> onCloseTapped(v));
        }

        popupWindow = new PopupWindow(params.width, params.height);
        // A background drawable is set so that, together with setOutsideTouchable, touches outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // The selected key is read here, so setSelectedKey must be called before show to mark an
        // order.
        filterView.setAdapter(selectedKey == null
                ? new SortFilterAdapter(context, listener, items)
                : new SortFilterAdapter(context, listener, this.selectedKey, items)
        );
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
    }

    private void showDropDown(View anchorView) {
        popupWindow.showAsDropDown(anchorView);
    }

    private void showAnimated(View anchorView) {
        View closeButton = contentView.findViewById(R.id.close);
        if (closeButton != null) {
            // Replaces the handler set in buildPopup with one that dismisses the popup the same
            // way.
            closeButton.setOnClickListener((v) -> onDismissTapped(v));
        }
        popupWindow.setAnimationStyle(R.style.CustomAnimation);
        // The gravity overload of showAsDropDown requires API 19 or higher.
        popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        // Called after the popup is shown, as dimBackground requires.
        dimBackground(popupWindow);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void setSelectedKey(String key) {
        selectedKey = key;
    }

    public void show(Context context, SelectListener listener, View anchorView,
                     SortOrders.SortOrder[] items) {
        buildPopup(context, listener, items);
        showDropDown(anchorView);
    }

    public void showWithAnimation(Context context, SelectListener listener, View anchorView,
                     SortOrders.SortOrder[] items) {
        buildPopup(context, listener, items);
        showAnimated(anchorView);
    }
}
