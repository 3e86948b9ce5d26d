/*
 * Feeds a RecyclerView with rows of plan features for the selected tab, and shows an explanatory
 * popup when a row's right icon is tapped. The constructor loads one list of rows per tab from
 * PaymentInfoNewDesign.getPlansInfo and keeps the display size. setSelectedTabIndex switches which
 * inner list onBindViewHolder and getItemCount read. Binding shows or hides each of the four views
 * by whether its resource id is non-zero, and rows with additional info get a click listener on
 * the right icon. showPopup picks one of four popup builders from the icon's vertical position and
 * the large_screen flag, and each builder places a PopupWindow in screen coordinates computed
 * against the stored display size.
 */
package com.ixvizo.payment;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.payment.model.PaymentInfoNewDesign;
import com.dratavo.R;

import java.util.List;

public class PaymentFeaturesAdapterNewDesign extends RecyclerView.Adapter<PaymentFeaturesAdapterNewDesign.PaymentViewHolderNewDesign> {
    /**
     * One inner list of rows per tab; the outer index is selectedTabIndex and the inner index is
     * the adapter position.
     */
    private List<List<PaymentInfoNewDesign>> plansInfo;
    /**
     * Starts at 0, so the first inner list is shown until setSelectedTabIndex is called; it must
     * stay a valid outer index or binding and counting throw.
     */
    private int selectedTabIndex = 0;
    /**
     * Display size in pixels taken from the constructor's Point. Popup widths and positions are
     * computed against it, and it is set only in the constructor.
     */
    private int displayWidth;
    private int displayHeight;

    public PaymentFeaturesAdapterNewDesign(Point displaySize, boolean isPaid, boolean withColor){
        plansInfo = PaymentInfoNewDesign.getPlansInfo(isPaid, withColor);
        displayWidth = displaySize.x;
        displayHeight = displaySize.y;
    }

    /**
     * Changes which tab's rows are shown and redraws the whole list, because both the row count
     * and every row's content may differ between tabs; no bounds check is made here.
     */
    public void setSelectedTabIndex(int selectedTabIndex) {
        this.selectedTabIndex = selectedTabIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentViewHolderNewDesign onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_new_design_feature_item, parent, false);
        return new PaymentViewHolderNewDesign(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentViewHolderNewDesign holder, int position) {
        // getItemCount returns this same inner list's size, so position stays in range for the
        // current tab.
        PaymentInfoNewDesign object = plansInfo.get(selectedTabIndex).get(position);

        // A value of 0 means no resource for that slot, so the view is hidden with GONE, which
        // also frees its space; each branch sets visibility both ways because holders are reused
        // across rows.
        if (object.getLeftIcon() != 0){
            holder.leftIcon.setVisibility(View.VISIBLE);
            holder.leftIcon.setImageResource(object.getLeftIcon());
        } else {
            holder.leftIcon.setVisibility(View.GONE);
        }

        if (object.getLeftText() != 0){
            holder.leftText.setVisibility(View.VISIBLE);
            holder.leftText.setText(object.getLeftText());
        } else {
            holder.leftText.setVisibility(View.GONE);
        }

        if (object.getRightText() != 0){
            holder.rightText.setVisibility(View.VISIBLE);
            holder.rightText.setText(object.getRightText());
        } else {
            holder.rightText.setVisibility(View.GONE);
        }

        if (object.getRightIcon() != 0){
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightIcon.setImageResource(object.getRightIcon());
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }

        // Additional info makes the right icon visible even with no icon id. With no info the
        // listener is cleared, so a reused holder does not keep what an earlier row set.
        if (object.getAdditionalInfo() != 0){
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightIcon.setOnClickListener(v -> showPopup(object, holder));
        } else {
            holder.rightIcon.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return plansInfo.get(selectedTabIndex).size();
    }

    private void showPopup(PaymentInfoNewDesign paymentInfo, PaymentViewHolderNewDesign holder) {
        ImageView anchor = holder.rightIcon;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // measure(0, 0) uses unspecified specs, so the measured height is the icon's own desired
        // size rather than its laid-out size.
        anchor.measure(0, 0);
        boolean tablet = holder.itemView.getContext().getResources().getBoolean(R.bool.large_screen);
        // Compares the icon's vertical center with half the display height and opens the popup
        // above the icon when it sits in the lower half. For example, a display height of 2000
        // with the icon at screen y 1200 and a measured height of 48 gives 1224 >= 1000, so an
        // upper popup is shown.
        if (location[1] + anchor.getMeasuredHeight()/2 >= displayHeight/2){
            if (tablet) {
                showUpperPopupTablet(paymentInfo, holder);
            } else {
                showUpperPopup(paymentInfo, holder.rightIcon);
            }
        } else {
            if (tablet) {
                showLowerPopupTablet(paymentInfo, holder);
            } else {
                showLowerPopup(paymentInfo, holder.rightIcon);
            }
        }
    }

    /**
     * Phone popup below the icon: it spans the display width minus the recycler padding on each
     * side and is drawn at x = padding, so both margins are equal.
     */
    private void showLowerPopup(PaymentInfoNewDesign paymentInfo, ImageView anchor) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.payment_3_popup_lower, null);
        TextView textView = popupView.findViewById(R.id.textview);
        textView.setText(paymentInfo.getAdditionalInfo());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        anchor.measure(0, 0);
        int padding = (int) context.getResources().getDimension(R.dimen.payment_3_recycler_padding);
        int infoPadding = (int) context.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        ImageView arrow = popupView.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        // Shifts the arrow so its center sits under the icon's center, measured from the popup's
        // left edge at padding. With icon x 900, icon width 48, arrow width 24 and padding 32, the
        // arrow moves 900 + 24 - 12 - 32 = 880 pixels.
        arrow.setTranslationX((location[0] + (float) anchor.getMeasuredWidth()/2 - (float) arrow.getMeasuredWidth()/2) - padding);
        PopupWindow window = new PopupWindow(displayWidth - 2 * padding, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setContentView(popupView);
        // The popup's top is placed infoPadding below the icon's bottom edge, in screen
        // coordinates.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, padding, location[1] + anchor.getMeasuredHeight() + infoPadding);
        window.update();
    }

    /**
     * Tablet popup below the icon, with a fixed width from p3_tablet_popup_width instead of a
     * width that spans the display.
     */
    private void showLowerPopupTablet(PaymentInfoNewDesign paymentInfo, PaymentViewHolderNewDesign holder) {
        ImageView anchor = holder.rightIcon;
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.payment_3_popup_lower, null);
        TextView textView = popupView.findViewById(R.id.textview);
        textView.setText(paymentInfo.getAdditionalInfo());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        anchor.measure(0, 0);
        int[] cardPosition = new int[2];
        holder.itemView.getLocationOnScreen(cardPosition);
        int infoPadding = (int) context.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        int popupWidth = (int) context.getResources().getDimension(R.dimen.p3_tablet_popup_width);
        ImageView arrow = popupView.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        // Offset is counted back from the popup's right edge: popupWidth minus the item padding,
        // half the icon and half the arrow. This centers the arrow on an icon that sits the item
        // padding in from that edge.
        arrow.setTranslationX(popupWidth -
                (int) context.getResources().getDimension(R.dimen.p3_recycler_item_padding) -
                (float) anchor.getMeasuredWidth()/2 -
                (float) arrow.getMeasuredWidth()/2 );
        PopupWindow window = new PopupWindow(popupWidth , WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setContentView(popupView);
        // x puts the popup's right edge at displayWidth minus the card's left screen x, which is
        // the card's right edge when its left and right margins match. For example, display 1600,
        // popup 500 and card x 100 give x = 1000 and a right edge at 1500.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY,
                (int) (displayWidth - popupWidth - cardPosition[0]),
                location[1] + anchor.getMeasuredHeight() + infoPadding);
        window.update();
    }

    /**
     * Tablet popup above the icon. Its height must be known before showing, so the text line count
     * is fixed first and the whole view is then measured.
     */
    private void showUpperPopupTablet(PaymentInfoNewDesign paymentInfo, PaymentViewHolderNewDesign holder) {
        ImageView anchor = holder.rightIcon;
        Context context = anchor.getContext();
        int infoPadding = (int) context.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        int infoBigPadding = (int) context.getResources().getDimension(R.dimen.payment_3_popup_info_big_padding);
        View popupView = LayoutInflater.from(context).inflate(R.layout.payment_3_popup_upper, null);
        TextView textView = popupView.findViewById(R.id.textview);
        textView.setText(paymentInfo.getAdditionalInfo());
        textView.measure(0, 0);
        int textWidth = textView.getMeasuredWidth();
        int popupWidth = (int) context.getResources().getDimension(R.dimen.p3_tablet_popup_width) ;
        // Lines needed are the text's single-line width from measure(0, 0) divided by the room
        // inside the popup, rounded up. With popup width 500, big padding 50 and text width 1000,
        // the room is 400 and ceil(2.5) gives 3 lines; an empty text gives 0.
        int maxTextWidth = popupWidth - infoBigPadding * 2;
        int textLines = (int) Math.ceil((float) textWidth/maxTextWidth);
        // Fixing the line count makes the later unspecified measure report the wrapped height
        // rather than the height of a single line.
        textView.setLines(textLines);
        int[] cardPosition = new int[2];
        holder.itemView.getLocationOnScreen(cardPosition);
        int[] iconPosition = new int[2];
        anchor.getLocationOnScreen(iconPosition);
        anchor.measure(0, 0);
        ImageView arrow = popupView.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        arrow.setTranslationX(popupWidth -
                (int) context.getResources().getDimension(R.dimen.p3_recycler_item_padding) -
                (float) anchor.getMeasuredWidth()/2 -
                (float) arrow.getMeasuredWidth()/2);
        PopupWindow window = new PopupWindow(popupWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setContentView(popupView);
        popupView.requestLayout();
        // The measured height lifts the popup so that its bottom sits infoPadding above the icon's
        // top.
        popupView.measure(0, 0);
        window.showAtLocation(anchor, Gravity.NO_GRAVITY,
                (int) (displayWidth - popupWidth - cardPosition[0]),
                iconPosition[1] - popupView.getMeasuredHeight() - infoPadding);
        window.update();
    }

    /**
     * Phone popup above the icon, built like the lower one but using the line count and measured
     * height to place its bottom edge.
     */
    private void showUpperPopup(PaymentInfoNewDesign paymentInfo, ImageView anchor) {
        Context context = anchor.getContext();
        int padding = (int) context.getResources().getDimension(R.dimen.payment_3_recycler_padding);
        int infoPadding = (int) context.getResources().getDimension(R.dimen.payment_3_popup_info_padding);
        int infoBigPadding = (int) context.getResources().getDimension(R.dimen.payment_3_popup_info_big_padding);
        View popupView = LayoutInflater.from(context).inflate(R.layout.payment_3_popup_upper, null);
        TextView textView = popupView.findViewById(R.id.textview);
        textView.setText(paymentInfo.getAdditionalInfo());
        textView.measure(0, 0);
        int textWidth = textView.getMeasuredWidth();
        // Room for the text is the popup width, displayWidth - 2 * padding, minus the big inner
        // padding on both sides.
        int maxTextWidth = displayWidth - 2 * padding - infoBigPadding * 2;
        int textLines = (int) Math.ceil((float) textWidth/maxTextWidth);
        textView.setLines(textLines);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        anchor.measure(0, 0);
        ImageView arrow = popupView.findViewById(R.id.arrow);
        arrow.measure(0, 0);
        arrow.setTranslationX((location[0] + (float) anchor.getMeasuredWidth()/2 - (float) arrow.getMeasuredWidth()/2) - padding);
        PopupWindow window = new PopupWindow(displayWidth - 2 * padding, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setContentView(popupView);
        popupView.requestLayout();
        popupView.measure(0, 0);
        // y = icon top - popup height - infoPadding, so the popup ends just above the icon;
        // without the setLines call the measured height would cover only one line.
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, padding, location[1] - popupView.getMeasuredHeight() - infoPadding);
        window.update();
    }

    /**
     * Holds the four views of one row. ButterKnife.bind fills the package-private fields through
     * the matching _ViewBinding class in this package, so payment_new_design_feature_item must
     * contain all four ids.
     */
    public class PaymentViewHolderNewDesign extends RecyclerView.ViewHolder {
        @BindView(R.id.leftIcon) ImageView leftIcon;
        @BindView(R.id.rightIcon) ImageView rightIcon;
        @BindView(R.id.leftText) TextView leftText;
        @BindView(R.id.rightText) TextView rightText;

        public PaymentViewHolderNewDesign(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
