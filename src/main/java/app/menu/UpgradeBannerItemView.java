/*
 * Menu row that replaces the standard item layout with an upgrade banner and fills the banner's
 * price from a payment repository stream. The subscription is kept in a field and disposed when
 * the view is detached from the window.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.dratavo.R;
import com.dalreza.right_menu.RightMenuItem;

import payment.ui.PaymentRepository;

public class UpgradeBannerItemView extends RightMenuItemView {

    private PaymentRepository priceSource;
    private io.reactivex.disposables.Disposable disposable;

    public UpgradeBannerItemView(Context context) {
        super(context);
    }

    @Override
    public void setItem(RightMenuItem item) {
        // The inherited container is removed and the banner inflated unattached, then added, so
        // the item's title and icon are not shown and only its tag is kept.
        removeView(container);
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.blue_upgrade_now_banner,this,false);
        setTag(item.tag);
        addView(inflate);
        final TextView textView = (TextView) inflate.findViewById(R.id.price);
        // The payment repository is created on the first bind and reused for later binds.
        if (priceSource == null) {
            priceSource = new PaymentRepository();
        }
        disposable = priceSource.observeBannerPrice().subscribe(p -> showPrice(textView, p), e -> showPriceError(textView, e));
    }

    private void showPrice(TextView textView, Long price) {
        final String dlr = "$";
        // The format string receives the dollar sign and the decimal price, for example 499
        // becomes "499", and the result is parsed as HTML.
        final String rawPrice = getContext().getString(R.string.upgrade_banner_price_text, dlr, String.valueOf(price));
        textView.setText(HtmlCompat.fromHtml(rawPrice, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    private void showPriceError(TextView textView, Throwable e) {
        // On any price error the generic error header text replaces the price.
        textView.setText(getContext().getString(R.string.dialog_error_header_default));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
