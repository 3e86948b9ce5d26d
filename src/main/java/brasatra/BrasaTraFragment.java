/*
 * Runs a signature drawing screen: a DrawView canvas with pen color, stroke thickness, clear and
 * two save buttons. onCreateView reads a saved SignatureContent from the JSON arguments that
 * newInstance writes, wires the controls and attaches the presenter. onViewCreated then loads that
 * content's curves into the canvas. Both save buttons send the canvas to the presenter, which
 * calls back showSignature or showSignatureError. The thickness bar opens and closes by animating
 * its height between zero and the theme's action bar size.
 */
package brasatra;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.model.DebouncedClickListener;
import app.resourceids.LayoutIds;
import app.resourceids.ToolLabelRes;

import com.google.gson.Gson;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.editor.editor_signature.view.DrawView;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureContent;

import animation.SimpleAnimatorListener;

import host.view.HostFragment;

import result.ItemResult;

import app.melnenia.AddSignatureFragment;

public class BrasaTraFragment extends HostFragment implements SignatureView {
    /**
     * Argument key shared by newInstance, which writes the content as Gson JSON, and onCreateView,
     * which reads it back.
     */
    private static final String CURVE_TOOL_CONTENT_KEY = "CURVE_TOOL_CONTENT_KEY";

    /**
     * Set in onCreate; stays false when no activity is attached, since that case is treated as
     * landscape.
     */
    private boolean wasPortrait = false;

    private DrawView drawView;

    private Button typeButton;

    private Button drawButton;

    private ImageButton colorButton;

    private SeekBar thicknessBar;

    private LinearLayout buttonsLayout;

    /**
     * The hosting activity, cast in onCreateView, so that activity must implement ColorListener or
     * the cast throws ClassCastException.
     */
    private ColorListener colorListener;

    /**
     * Stays null when the fragment was created without arguments, which selects a black pen, the
     * canvas's default thickness and a null id when saving.
     */
    private SignatureContent curveTool;

    /**
     * Package-private so PresenterBinder can assign it; it must be non-null by the time
     * onCreateView reaches attachView.
     */
    SignaturePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing activity counts as landscape, which also keeps the setRequestedOrientation
        // call below from running on null.
        final int currentOrientation = getActivity() != null ?
                getActivity().getResources().getConfiguration().orientation
                : Configuration.ORIENTATION_LANDSCAPE;

        wasPortrait = currentOrientation != Configuration.ORIENTATION_LANDSCAPE;
        if (wasPortrait) {
            // In portrait the screen is forced to sensor landscape for drawing.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            final String curves = getArguments().getString(CURVE_TOOL_CONTENT_KEY);
            // Gson returns null for a null string, so curveTool stays null when the key is absent.
            curveTool = (new Gson()).fromJson(curves, SignatureContent.class);
        }
        colorListener = (ColorListener) getActivity();

        getDocumentController().inject(this);

        View view = inflater.inflate(LayoutIds.fragment_signature_draw, container, false);
        drawView = (DrawView) view.findViewById(ToolLabelRes.draw_view);
        buttonsLayout = (LinearLayout) view.findViewById(ToolLabelRes.buttons_layout);
        // These callbacks use thicknessBar, typeButton and drawButton, which are assigned further
        // down, so they depend on the canvas not reporting before this method returns.
        drawView.setDrawViewStateListener(new DrawView.DrawViewStateListener() {
            @Override
            public void onStrokeStart() {
                if (thicknessBar.getVisibility() == View.VISIBLE) {
                    hideThicknessBar();
                }
            }

            @Override
            public void onEmptyChanged(boolean isEmpty) {
                // The button row shows only while the canvas is empty, and both save buttons are
                // enabled only while it holds strokes.
                buttonsLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                typeButton.setEnabled(!isEmpty);
                drawButton.setEnabled(!isEmpty);
            }
        });
        view.findViewById(ToolLabelRes.clear_button).setOnClickListener(this::clearDrawing);
        Toolbar toolbar = (Toolbar) view.findViewById(ToolLabelRes.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);

        thicknessBar = (SeekBar) view.findViewById(ToolLabelRes.thickness_bar);

        // The thickness button flips the toolbar elevation and also opens or closes the thickness
        // bar.
        view.findViewById(ToolLabelRes.thickness_button).setOnClickListener(new DebouncedClickListener(v ->
                toggleToolbarElevation(toolbar, v)));

        colorButton = (ImageButton) view.findViewById(ToolLabelRes.color_button);
        final int penColor;
        // Restored content sets the pen to its stored color after fixColor and getColorInt, and
        // the color button then reports that same color to the activity; without content both use
        // black.
        if (curveTool != null) {
            penColor = BaseTool.getColorInt(BaseTool.fixColor(curveTool.color));
            colorButton.setOnClickListener(new DebouncedClickListener(v -> onColorButtonClick(penColor, v)));
        } else {
            penColor = Color.BLACK;
            colorButton.setOnClickListener(new DebouncedClickListener(this::onBlackButtonClick));
        }
        applyColor(penColor);

        // Restored thickness is the first curve's lineWidth truncated to int, so curves needs at
        // least one element; the bar stores it as (thickness - 1) * 10, e.g. thickness 3 gives
        // progress 20.
        final int thickness = curveTool == null ? drawView.getmThickness() : (int) curveTool.curves[0].lineWidth;
        thicknessBar.setProgress((thickness - 1) * 10);
        thicknessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse mapping with integer division: progress 20 to 29 all give thickness 3,
                // and progress 0 gives the minimum of 1.
                drawView.setThickness(progress / 10 + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        typeButton = view.findViewById(ToolLabelRes.type_button);
        drawButton = view.findViewById(ToolLabelRes.draw_button);
        // Type saves with isUpload false and Draw with true; the presenter uses that flag to pick
        // which view callback runs.
        typeButton.setOnClickListener(new DebouncedClickListener(this::onTypeClick));
        drawButton.setOnClickListener(new DebouncedClickListener(this::onDrawClick));

        presenter.attachView(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The orientation is reset to unspecified only when the screen started in landscape.
        if (getActivity() != null && !wasPortrait) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (curveTool != null) {
            drawView.setCurves(curveTool);
        }
    }

    private void clearDrawing(View view) {
        drawView.clear();
    }

    private void onTypeClick(View v) {
        saveSignature(false);
    }

    private void onDrawClick(View v) {
        saveSignature(true);
    }

    private void onNavigateBack(View v) {
        getActivity().onBackPressed();
    }

    /**
     * A null tool leaves the fragment without arguments, giving a fresh black signature at the
     * canvas's default thickness.
     */
    public static BrasaTraFragment newInstance(SignatureCurveTool curveTool) {
        BrasaTraFragment fragment = new BrasaTraFragment();
        if (curveTool != null) {
            Bundle b = new Bundle();
            b.putString(CURVE_TOOL_CONTENT_KEY, (new Gson()).toJson(curveTool.getProperties().getContent()));
            fragment.setArguments(b);
        }
        return fragment;
    }

    private void toggleToolbarElevation(Toolbar toolbar, View view) {
        toolbar.setElevation(toolbar.getElevation() == 0f ? 3.0f : 0.0f);
        toggleThicknessBar();
    }

    private void toggleThicknessBar() {
        // The bar's elevation flips on its own, apart from the toolbar's; GONE opens the bar,
        // while VISIBLE or INVISIBLE closes it.
        thicknessBar.setElevation(thicknessBar.getElevation() == 0f ? 3.0f : 0.0f);
        if (thicknessBar.getVisibility() == View.GONE) {
            showThicknessBar();
        } else {
            hideThicknessBar();
        }
    }

    private void showThicknessBar() {
        // Target height is the theme's actionBarSize in pixels, or 0 when it does not resolve; the
        // TypedArray is recycled right after reading, as the API requires.
        final int[] attrs = {android.R.attr.actionBarSize};
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs);

        final ValueAnimator animator = ValueAnimator.ofInt(0, typedArray.getDimensionPixelSize(0, 0));
        typedArray.recycle();

        animator.addUpdateListener(this::revealSeekBarStep);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // Visibility is set at the start so the growing height is seen from the first
                // frame.
                thicknessBar.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void revealSeekBarStep(final ValueAnimator animation) {
        // Each frame writes the animated height into the layout params; setLayoutParams is what
        // makes the new height take effect in a layout pass.
        final int height = (Integer) animation.getAnimatedValue();

        final ViewGroup.LayoutParams layoutParams = thicknessBar.getLayoutParams();
        layoutParams.height = height;
        thicknessBar.setLayoutParams(layoutParams);
    }

    private void onColorButtonClick(int color, View view) {
        colorListener.setPenColor(color);
    }

    private void hideThicknessBar() {
        final int[] attrs = {android.R.attr.actionBarSize};
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs);

        final ValueAnimator animator = ValueAnimator.ofInt(typedArray.getDimensionPixelSize(0, 0), 0);
        typedArray.recycle();

        animator.addUpdateListener(this::hideSeekBarStep);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // GONE is applied only at the end, so the shrinking bar stays visible while it
                // animates and then takes no space.
                thicknessBar.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    private void onBlackButtonClick(View view) {
        colorListener.setPenColor(Color.BLACK);
    }

    private void hideSeekBarStep(ValueAnimator animation) {
        final int height = (Integer) animation.getAnimatedValue();

        final ViewGroup.LayoutParams layoutParams = thicknessBar.getLayoutParams();
        layoutParams.height = height;
        thicknessBar.setLayoutParams(layoutParams);
    }

    @Override
    public void showSignature(ItemResult url) {
        navigateTo(url);
    }

    @Override
    public PresenterLifecycle getPresenter() {
        return presenter;
    }

    public void onColorPicked(Integer color) {
        applyColor(color);
    }

    public void saveSignature(final boolean isUpload) {
        AnalyticsTracker.getInstance(requireActivity()).logItemSelection("editor_add_sign", "add_sign_draw");

        // The canvas goes out as an operation with the restored content's id, or null for a
        // signature that had no prior content.
        presenter.requestSignature(
                drawView.toOperation(),
                curveTool != null ? curveTool.id : null,
                isUpload
        );
    }

    public void applyColor(int color) {
        // The color button's drawable must be a LayerDrawable whose color_circle layer is a
        // GradientDrawable; a missing layer leaves the button unchanged while the pen color still
        // changes.
        GradientDrawable circle = (GradientDrawable) ((LayerDrawable) colorButton.getDrawable())
                .findDrawableByLayerId(ToolLabelRes.color_circle);
        if (circle != null) {
            circle.setColor(color);
        }

        drawView.setColor(color);
    }

    public interface ColorListener {
        void setPenColor(int color);
    }

    @Override
    public void showSignatureError() {
        showFragment(AddSignatureFragment.newInstance(true), false);
    }
}
