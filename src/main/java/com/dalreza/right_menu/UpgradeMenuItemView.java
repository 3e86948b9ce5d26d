/*
 * Menu item view that replaces the inherited row with an upgrade banner and fills its price from
 * BillingUtils, which reads it from remote config. The price subscription is kept in a field and
 * disposed in onDetachedFromWindow, so the callback stops once the view leaves the window.
 */
package com.dalreza.right_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dratavo.R;
import com.dratavo.mydocs.payment.BillingUtils;

import io.reactivex.disposables.Disposable;

public class UpgradeMenuItemView extends RightMenuItemView {

	private BillingUtils billingUtils;
	private Disposable disposable;

	public UpgradeMenuItemView(Context context) {
		super(context);
	}

	public UpgradeMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UpgradeMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setItem(RightMenuItem item) {
		// With the inherited container removed, only the banner remains as this view's child. The
		// item tag is still set so the view stays identifiable.
		removeView(container);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.blue_upgrade_now_banner, this, false);
		setTag(item.tag);
		addView(view);

		TextView priceView = view.findViewById(R.id.price);

		if (billingUtils == null)
			billingUtils = new BillingUtils();

		// On success the price is inserted with a "$" sign into an HTML string resource and
		// rendered as styled text. On error the default error header text is shown in its place.
		disposable = billingUtils.getUpgradeBannerPriceFromRemoteConfig()
				.subscribe(price -> priceView.setText(HtmlCompat.fromHtml(getContext().getString(R.string.upgrade_banner_price_text, "$", String.valueOf((price))), HtmlCompat.FROM_HTML_MODE_LEGACY)),
						throwable -> priceView.setText(getContext().getString(R.string.dialog_error_header_default)));

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (disposable != null) disposable.dispose();
	}
}
