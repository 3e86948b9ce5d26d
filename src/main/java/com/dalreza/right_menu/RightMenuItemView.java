/*
 * Menu row that inflates right_menu_item into itself and fills a title and a Lottie icon from a
 * RightMenuItem. All three constructors repeat the same inflate and lookups, so the fields are set
 * whether the view is built in code or from XML. The fields are protected so subclasses can reuse
 * or remove the inflated parts.
 */
package com.dalreza.right_menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratavo.R;

public class RightMenuItemView extends FrameLayout {

	protected TextView title;
	protected LottieAnimationView icon;
	protected ViewGroup container;

	public RightMenuItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.right_menu_item, this);
		title = findViewById(R.id.title);
		icon = findViewById(R.id.icon);
		container = findViewById(R.id.item_container);
	}

	public RightMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.right_menu_item, this);
		title = findViewById(R.id.title);
		icon = findViewById(R.id.icon);
		container = findViewById(R.id.item_container);
	}

	public RightMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(getContext(), R.layout.right_menu_item, this);
		title = findViewById(R.id.title);
		icon = findViewById(R.id.icon);
		container = findViewById(R.id.item_container);
	}

	/**
	 * Takes the text and image from the item's resource ids and always forces the title colour to
	 * white. It stores item.tag as this view's tag, then lets the item start its own animation on
	 * the icon view.
	 */
	public void setItem(RightMenuItem item) {
		title.setText(item.titleRes);
		title.setTextColor(Color.WHITE);
		icon.setImageResource(item.iconRes);
		setTag(item.tag);
		item.playAnimation(icon);
	}

}
