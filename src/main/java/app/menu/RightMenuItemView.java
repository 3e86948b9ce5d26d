/*
 * A frame layout that inflates the right-menu item layout into itself and binds a menu item's
 * title, icon, tag and animation to it.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratavo.R;
import com.dalreza.right_menu.RightMenuItem;

public class RightMenuItemView extends FrameLayout {

    protected TextView title;
    protected LottieAnimationView icon;
    protected ViewGroup container;

    public RightMenuItemView(Context context) {
        super(context);
        // Inflation must come before the lookups below; the protected fields let subclasses reuse
        // or remove the inflated views.
        inflate(getContext(), R.layout.right_menu_item, this);

        title = (TextView) findViewById(R.id.title);
        icon = (LottieAnimationView) findViewById(R.id.icon);
        container = (ViewGroup) findViewById(R.id.item_container);
    }

    public void setItem(RightMenuItem item) {
        title.setText(item.titleRes);
        title.setTextColor(Color.WHITE);
        icon.setImageResource(item.iconRes);
        setTag(item.tag);
        // The animation starts on the icon only after its image resource has been set.
        item.playAnimation(icon);
    }
}
