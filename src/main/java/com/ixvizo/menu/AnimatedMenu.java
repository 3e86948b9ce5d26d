/*
 * Draws a side menu as a full-size overlay frame. The constructor inflates the frame, header and
 * footer, reads a menu resource from the view's menu attribute and hands its items to the adapter,
 * which keeps only the visible ones. switchMenu flips the open flag, and applyState then either
 * moves every sibling in the parent to a scaled, shifted position while fading this view in, or
 * returns them to scale 1 with no offset while fading it out. A row tap toggles the menu before
 * the outer listener hears the item id. The open flag is saved with the view state and reapplied
 * without animation after a restore.
 */
package com.ixvizo.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.databinding.AnimatedMenuNewDesignNewDesignBinding;
import com.dratavo.databinding.MenuDrawerFooterNewDesignBinding;
import com.dratavo.databinding.MenuDrawerHeaderNewDesignBinding;
import com.ixvizo.menu.animation.AnimationHandlerKt;
import com.ixvizo.menu.animation.AnimationProperties;
import com.ixvizo.menu.item_customizer.AnimatedMenuAdapterItemCustomizer;
import com.ixvizo.menu.menu_list.AnimatedMenuItemClickListener;
import com.ixvizo.menu.menu_list.AnimatedMenuItemsAdapter;
import com.ixvizo.menu.state.AnimationMenuSavedState;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu shown behind the screen content: opening it shrinks and shifts the sibling views aside
 * and reveals the header, the item list built from the {@code menu} attribute and the footer.
 */
public class AnimatedMenu extends FrameLayout {

    /**
     * Duration in milliseconds of both the sibling scale and shift and this view's fade, so the
     * two finish together.
     */
    private static final long ANIMATION_DURATION = 250L;

    private final AnimatedMenuNewDesignNewDesignBinding binding;
    private final AnimatedMenuItemsAdapter adapter = new AnimatedMenuItemsAdapter();
    /**
     * True while the menu is open or opening; applyState reads it to pick the target transform
     * and, when the fade ends, the final visibility.
     */
    private boolean isOpened;
    /**
     * When false, switchMenu can still close an open menu but will not open a closed one.
     */
    private boolean isMenuEnabled = true;
    /**
     * Outer listener for row taps; while it is null a tap only toggles the menu.
     */
    @Nullable
    private AnimatedMenuItemClickListener menuItemClickListener;

    public AnimatedMenu(Context context) {
        this(context, null);
    }

    public AnimatedMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToParent true, so the layout's views become children of this
        // FrameLayout; the header and footer layouts are inflated into their containers and their
        // bindings are not kept.
        binding = AnimatedMenuNewDesignNewDesignBinding.inflate(inflater, this, true);
        MenuDrawerHeaderNewDesignBinding.inflate(inflater, binding.animatedMenuHeaderContainer, true);
        MenuDrawerFooterNewDesignBinding.inflate(inflater, binding.animatedMenuFooterContainer, true);

        // Only the menu attribute is requested, so index 0 is that attribute; if the attribute is
        // absent the id is 0, inflation is skipped and the list stays empty.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.menu});
        int menuRes = attributes.getResourceId(0, 0);
        attributes.recycle();

        // The PopupMenu only supplies an empty Menu for MenuInflater to fill; the popup itself is
        // not shown here.
        Menu menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        // Items are copied in menu order; the adapter drops the invisible ones.
        List<MenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            items.add(menu.getItem(i));
        }
        adapter.setItems(items);
        // The tap toggles the menu first, which normally closes it because rows are tapped while
        // it is open, and only then passes the id outward.
        adapter.setItemClickListener(new AnimatedMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int id) {
                switchMenu();
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(id);
                }
            }
        });
        binding.animatedMenuList.setLayoutManager(new LinearLayoutManager(context));
        binding.animatedMenuList.setAdapter(adapter);
        // Starts hidden; applyState makes it visible before opening it.
        setVisibility(GONE);
    }

    public void setMenuItemClickListener(@Nullable AnimatedMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void customizeItem(int id, AnimatedMenuAdapterItemCustomizer customizer) {
        adapter.customizeItem(id, customizer);
    }

    public void setMenuEnabled(boolean enabled) {
        isMenuEnabled = enabled;
        // Disabling an open menu closes it at once; switchMenu allows this because isOpened is
        // still true.
        if (!enabled && isOpened) {
            switchMenu();
        }
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Opens the menu when closed and closes it when open; does nothing while the menu is disabled
     * and closed.
     */
    public void switchMenu() {
        // Closing is still allowed while disabled. For example, isMenuEnabled false with isOpened
        // true passes this check and closes the menu.
        if (!isMenuEnabled && !isOpened) {
            return;
        }
        isOpened = !isOpened;
        applyState(true);
    }

    private void applyState(boolean animate) {
        // The open target scales siblings by SCALE_FACTOR and shifts them by this view's width and
        // height times the coefficients, so the offset follows the current size: a 1000 px wide
        // view shifts by 1000 × TRANSLATION_X_COEFFICIENT, and a view not yet laid out (0 × 0)
        // shifts by 0. Closing uses scale 1 and zero offsets.
        AnimationProperties properties = isOpened
                ? new AnimationProperties(AnimationHandlerKt.SCALE_FACTOR,
                getWidth() * AnimationHandlerKt.TRANSLATION_X_COEFFICIENT,
                getHeight() * AnimationHandlerKt.TRANSLATION_Y_COEFFICIENT)
                : new AnimationProperties(1f, 0f, 0f);
        // Made visible before the fade begins so the fade-in can be seen; hiding waits for the end
        // of the fade instead.
        if (isOpened) {
            setVisibility(VISIBLE);
        }
        // Every child of the parent other than this view is moved, so all sibling content shifts
        // together; if the parent is not a ViewGroup, only the fade runs.
        ViewGroup parent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View content = parent.getChildAt(i);
                if (content == this) {
                    continue;
                }
                if (animate) {
                    content.animate()
                            .scaleX(properties.getScale())
                            .scaleY(properties.getScale())
                            .translationX(properties.getTranslationX())
                            .translationY(properties.getTranslationY())
                            .setDuration(ANIMATION_DURATION)
                            .start();
                } else {
                    content.setScaleX(properties.getScale());
                    content.setScaleY(properties.getScale());
                    content.setTranslationX(properties.getTranslationX());
                    content.setTranslationY(properties.getTranslationY());
                }
            }
        }
        // The end action reads isOpened when it runs, not when it is posted, so the visibility
        // follows the state at that moment.
        float targetAlpha = isOpened ? 1f : 0f;
        if (animate) {
            animate().alpha(targetAlpha).setDuration(ANIMATION_DURATION)
                    .withEndAction(() -> setVisibility(isOpened ? VISIBLE : GONE))
                    .start();
        } else {
            // Without animation, alpha and visibility are set at once; the restore path uses this.
            setAlpha(targetAlpha);
            setVisibility(isOpened ? VISIBLE : GONE);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state so the open flag survives recreation.
        AnimationMenuSavedState state = new AnimationMenuSavedState(super.onSaveInstanceState());
        state.setOpened(isOpened);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state this view did not write goes straight to the superclass.
        if (!(state instanceof AnimationMenuSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        AnimationMenuSavedState savedState = (AnimationMenuSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        isOpened = savedState.isOpened();
        // Posted so it runs after layout, when getWidth and getHeight give the offsets their real
        // values; it runs without animation so the restored screen appears already in place.
        post(() -> applyState(false));
    }
}
