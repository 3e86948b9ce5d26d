/*
 * Screen where the user draws a signature, either from scratch or starting from an existing curve
 * tool passed in as JSON arguments. onCreateView restores that content, wires the drawing view,
 * color button, thickness seek bar and save buttons, and then attaches the injected presenter.
 * onViewCreated loads any existing curves into the drawing view. Both save buttons pass the drawn
 * operation and the tool id to the presenter, which calls back either showListScreen or useSign.
 * The host activity must implement DrawSignFragmentCallback to receive color picks, and it returns
 * the chosen color through onColorSelected; onCreate requests landscape when the activity is not
 * already in it.
 */
package com.dratavo.editor.editor_signature.fragment.draw_sign;

import android.animation.Animator;
import android.animation.ValueAnimator;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dratavo.editor.editor_signature.fragment.base.BaseGalleryFragment;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;
import com.dratavo.editor.editor_signature.fragment.tools_list.ToolListFragment;
import android.animation.AnimatorListenerAdapter;
import com.dratavo.editor.editor_signature.view.DrawView;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveToolContent;
import com.dratavo.editor.widget.widget.newtool.Tool;
import com.dratavo.R;

import javax.inject.Inject;

public class DrawSignFragment extends BaseGalleryFragment implements
        DrawSignContract.DrawSignView {

    /**
     * Argument key for the serialized curve tool content.
     */
    private final static String CURVE_TOOL_CONTENT_KEY = "CURVE_TOOL_CONTENT_KEY";

    /**
     * Filled by getDependenciesProvider().inject in onCreateView, and it must be set before
     * presenter.attachView runs at the end of that method.
     */
    @Inject
    DrawSignContract.DrawSignPresenter presenter;

    /**
     * Draw view
     */
    private DrawView drawView;
    /**
     * Hint shown while nothing is drawn.
     */
    private LinearLayout drawHint;
    /**
     * Color picker
     */
    private ImageButton color;
    /**
     * Stroke width seekbar
     */
    private SeekBar strokeWidth;
    /**
     * Save button
     */
    private Button save;
    /**
     * Save and use button
     */
    private Button saveAndUse;
    /**
     * Callback, that provides color.
     */
    private DrawSignFragmentCallback signFragmentCallback;
    /**
     * Curve content from provided curve tool.
     */
    @Nullable
    private SignatureCurveToolContent signatureCurveToolContent;
    /**
     * If swapping rotation, don't reset Activity's Orientation.
     */
    private boolean swappingOrientationIsOn = false;

    /**
     * With a tool, its content is stored as JSON under CURVE_TOOL_CONTENT_KEY and read back in
     * onCreateView. Without one, no arguments are set, so the fragment starts empty and saves with
     * a null id, which asks for a new tool.
     */
    public static DrawSignFragment newInstance(@Nullable SignatureCurveTool tool) {
        DrawSignFragment fragment = new DrawSignFragment();
        if (tool != null) {
            Bundle bundle = new Bundle();
            bundle.putString(CURVE_TOOL_CONTENT_KEY, new Gson().toJson(tool.getProperties().getContent()));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only when the activity exists and is not in landscape, and only then is sensor
        // landscape requested.
        swappingOrientationIsOn = getActivity() != null
                && getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (swappingOrientationIsOn) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Orientation goes back to unspecified only when onCreate found the activity already in
        // landscape; when onCreate requested landscape itself, that request is left in place.
        if (getActivity() != null && !swappingOrientationIsOn) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist only when newInstance got a tool, so otherwise signatureCurveToolContent
        // stays null and the screen edits a new signature.
        if (getArguments() != null) {
            signatureCurveToolContent = new Gson().fromJson(getArguments().getString(CURVE_TOOL_CONTENT_KEY), SignatureCurveToolContent.class);
        }
        // The host activity must implement DrawSignFragmentCallback, or this cast throws
        // ClassCastException.
        signFragmentCallback = (DrawSignFragmentCallback) getActivity();

        // Injection has to come before attachView below, which uses the presenter field.
        getDependenciesProvider().inject(this);

        View view = inflater.inflate(R.layout.fragment_draw_sign, container, false);

        drawView = view.findViewById(R.id.draw_view);
        drawHint = view.findViewById(R.id.sign_hint_id);

        drawView.setDrawViewStateListener(new DrawView.DrawViewStateListener() {
            @Override
            public void onDrawViewStrokesStateChanged(boolean signatureHintVisible) {
                // The hint shows while nothing is drawn, and both save buttons are disabled at
                // that time, so an empty drawing cannot be saved through them.
                drawHint.setVisibility(signatureHintVisible ? View.VISIBLE : View.GONE);
                save.setEnabled(!signatureHintVisible);
                saveAndUse.setEnabled(!signatureHintVisible);
            }

            @Override
            public void onStartTouch() {
                // Touching the canvas folds away the thickness bar if it is open.
                if (strokeWidth.getVisibility() == View.VISIBLE) {
                    hideStrokeWidthSeekBar();
                }
            }
        });

        view.findViewById(R.id.clear).setOnClickListener(v -> drawView.clear());

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The back arrow goes through the activity's back handling.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        strokeWidth = view.findViewById(R.id.stroke_width);
        view.findViewById(R.id.thickness).setOnClickListener(new PreventDoubleClickListener(v -> {
            // Each tap flips the toolbar elevation between 0 and 3, in step with the seek bar's
            // own flip in provideStrokeWidthVisibility.
            toolbar.setElevation(toolbar.getElevation() == 0 ? 3 : 0);
            provideStrokeWidthVisibility();
        }));

        color = view.findViewById(R.id.color);

        if (signatureCurveToolContent != null) {
            // An existing tool starts with its own color, converted through Tool.fixColor and
            // Tool.getColorInt, while a new signature starts black. The color button hands this
            // starting color to the activity's picker.
            final int colorInt = Tool.getColorInt(Tool.fixColor(signatureCurveToolContent.color));
            color.setOnClickListener(new PreventDoubleClickListener(v ->
                    signFragmentCallback.onColorPickClicked(colorInt)));
            updatePicker(colorInt);
        } else {
            color.setOnClickListener(new PreventDoubleClickListener(v ->
                    signFragmentCallback.onColorPickClicked(Color.BLACK)));
            updatePicker(Color.BLACK);
        }

        int thickness;
        if (signatureCurveToolContent == null) {
            thickness = drawView.getmThickness();
        } else {
            // Only the first curve's width is used, and the cast drops any fraction, so 2.7
            // becomes 2.
            thickness = (int) signatureCurveToolContent.curves[0].lineWidth;
        }
        // Seek bar progress is (thickness - 1) * 10, and onProgressChanged inverts this with
        // integer division. For example, thickness 3 gives progress 20, and any progress from 20
        // to 29 gives thickness 3 again.
        thickness--;
        strokeWidth.setProgress(thickness * 10);
        strokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                drawView.setThickness(progress / 10 + 1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Not need.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //Not need.
            }
        });

        save = view.findViewById(R.id.save);
        saveAndUse = view.findViewById(R.id.save_and_use);

        save.setOnClickListener(new PreventDoubleClickListener(v -> saveSignature(false)));

        saveAndUse.setOnClickListener(new PreventDoubleClickListener(v -> {
            saveSignature(true);
        }));

        // Attached last, after injection and after every view the presenter may call back into has
        // been bound.
        presenter.attachView(this);

        return view;
    }

    /**
     * The loaded tool's id is sent so that tool is saved again, while null asks for a new one. use
     * decides whether a successful save ends in useSign or in showListScreen.
     */
    public void saveSignature(boolean use) {
        presenter.onCurveSignatureSave(drawView.generateOperation(), signatureCurveToolContent != null ? signatureCurveToolContent.id : null, use);
    }

    public void updatePicker(int mColor) {
        // The button drawable must be a LayerDrawable, and its R.id.fill layer is tinted when
        // present. The draw view gets the color either way.
        final LayerDrawable layerDrawable = (LayerDrawable) color.getDrawable();
        final GradientDrawable gradientDrawable = (GradientDrawable)
                layerDrawable.findDrawableByLayerId(R.id.fill);
        if (gradientDrawable != null) {
            gradientDrawable.setColor(mColor);
        }
        drawView.setColor(mColor);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Existing curves are loaded only when a tool was passed in, so a new signature starts
        // with an empty canvas.
        if (signatureCurveToolContent != null) {
            drawView.setCurves(signatureCurveToolContent);
        }
    }

    /**
     * Animation for show stroke with seek bar.
     */
    private void showStrokeWidthSeekBar() {
        final int[] attrs = new int[]{android.R.attr.actionBarSize};
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        // The bar grows from height 0 to the theme's action bar height, and the attribute array is
        // recycled as soon as that size is read.
        final ValueAnimator animator = ValueAnimator.ofInt(0, typedArray.getDimensionPixelSize(0, 0));
        typedArray.recycle();
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = strokeWidth.getLayoutParams();
            lp.height = (int) animation.getAnimatedValue();
            strokeWidth.setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // The bar becomes visible as the animation starts, so the growth is seen from
                // height 0.
                strokeWidth.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Animation for hide stroke with seek bar.
     */
    private void hideStrokeWidthSeekBar() {
        final int[] attrs = new int[]{android.R.attr.actionBarSize};
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        // Shrinks from the action bar height to 0 and is set GONE only at the end, so until then
        // provideStrokeWidthVisibility still treats the bar as open.
        final ValueAnimator animator = ValueAnimator.ofInt(typedArray.getDimensionPixelSize(0, 0), 0);
        typedArray.recycle();
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = strokeWidth.getLayoutParams();
            lp.height = (int) animation.getAnimatedValue();
            strokeWidth.setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                strokeWidth.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Switches stroke width seek bar visibility and elevation.
     */
    private void provideStrokeWidthVisibility() {
        strokeWidth.setElevation(strokeWidth.getElevation() == 0 ? 3 : 0);
        // Visibility, not height, picks the direction: GONE opens the bar and anything else closes
        // it.
        if (strokeWidth.getVisibility() == View.GONE) {
            showStrokeWidthSeekBar();
        } else {
            hideStrokeWidthSeekBar();
        }
    }

    /**
     * Applies the selected color to the color picker and the draw view.
     */
    public void onColorSelected(Integer mColor) {
        updatePicker(mColor);
    }

    @Override
    public void showListScreen() {
        // Called by the presenter after a save without use.
        addFragmentWithBackStack(ToolListFragment.newInstance(true), false);
    }

    @Override
    public void useSign(OutputContainer output) {
        // Called after save-and-use, handing the saved tool on as the screen's result.
        sendResult(output);
    }

    @Override
    public MyBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Callbacks
     */
    public interface DrawSignFragmentCallback {
        /**
         * Callback that activates then color picked clicked.
         *
         * @param color current color
         */
        void onColorPickClicked(int color);
    }
}
