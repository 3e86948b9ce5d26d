/*
 * Lets the user make a signature either by drawing with a finger or by typing text, then sends it
 * through wsService as one operation in a Message. DrawSignView records each touch stroke as a
 * Path for drawing and as a list of points for export, and grows a bounding box as points arrive.
 * On save it scales those points into the fixed 850 by 290 sign frame and packs them as curves; it
 * can also turn curves back into strokes. The mode field mTypeSignature is shared by the activity
 * and the inner view and decides whether curves or text are emitted. The color dialog, the
 * thickness panel and the clear button change the view, and updateState recomputes the Save button
 * and hint after each edit.
 */
package com.dratavo.editor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratavo.ga.GAManager;
import com.dratavo.editor.adapters.ColorAdapter;
import com.dratavo.R;
import com.dratavo.protocol.Curve;
import app.model.LocalIdentity;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.widget.OverlayLayout;
import com.dratavo.widget.newtool.SignatureCurveTool;
import com.dratavo.widget.newtool.SignatureTextTool;
import com.dratavo.widget.newtool.Tool;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Supplies the user id to OverlayLayout through getClientId, and adds signature tagging to the
 * inherited add operation.
 */
public class EditorSignatureActivity extends AbstractGalleryActivity implements OverlayLayout.ClientIdHolder {

	private final String TAG = "SignActivity";

	/**
	 * Upper limit on typed signature characters, enforced by a LengthFilter on the text field.
	 */
	private final int MAX_LENGTH_TEXTSIGN = 35;
	/**
	 * Width and height of the sign frame, the coordinate space for exported curve points, whatever
	 * the on-screen size of the drawing area.
	 */
	private final int MAX_WIDTH_FRAME = 850;
	private final int MAX_HEIGHT_FRAME = 290;


	/**
	 * Asset path of the font used for the text field; generateOperation sends the matching family
	 * name with text signatures.
	 */
	private final String PATH_FONT_FAMILY = "fonts/Jellyka CuttyCupcakes.ttf";

	@BindView(R.id.iBtn_color_picker)
	public ImageButton ibColorPicker;

	@BindView(R.id.iBtn_thickness)
	public ImageButton ibThickness;

	@BindView(R.id.btnSave)
	public Button btnSave;

	@BindView(R.id.v_sign_hint)
	@Nullable
	public View vSignHint;

	@BindView(R.id.edt_signature_text)
	@Nullable
	public EditText etSignatureText;

	@BindView(R.id.paint_layout)
	@Nullable
	public FrameLayout frmPainterLayout;

	protected Unbinder bind;

	/**
	 * True from the moment the thickness panel is added until its removal starts;
	 * dispatchTouchEvent checks it for outside taps.
	 */
	private boolean isSettingsShow = false;

	/**
	 * Held as a field because the list and Cancel callbacks built in inflateColorDialogLayout
	 * dismiss it; they run only after getDialogColor has assigned it.
	 */
	private AlertDialog colorDialog = null;

	private enum TypeSignature {
		TEXT(),
		CURVE();
	}


	private SeekBar sbThickness;

	private View mSettingsThicknessView;
	public DrawSignView mDrawSignView;

	private TypeSignature mTypeSignature = TypeSignature.CURVE;

	@Override
	public String getClientId() {
		Log.v(TAG, "getClientId: " + mUserId);

		return mUserId;
	}

	/**
	 * Interface definition for a callback to be invoked when a color is picked.
	 */
	private interface OnColorPickListener {

		void onColorPicked(int color);

	}

	/**
	 * Takes a View so it can serve as a click handler; the edit loaders call it with null.
	 */
	public void switchTextSign(View v) {
		mTypeSignature = TypeSignature.TEXT;

		etSignatureText.setVisibility(View.VISIBLE);
		frmPainterLayout.setVisibility(View.GONE);
		updateState();
	}

	public void switchCurveSign(View v) {
		mTypeSignature = TypeSignature.CURVE;

		etSignatureText.setVisibility(View.GONE);
		frmPainterLayout.setVisibility(View.VISIBLE);
		updateState();
	}

	/**
	 * Creates the drawing view and initializes the action bar and the content view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// mDrawSignView must exist before initAB, because updatePicker and updateState there read
		// its color and strokes.
		super.onCreate(savedInstanceState);

		GAManager.getInstance(this.getApplicationContext()).openScreenAction("Signature Manager Screen", this);

		mDrawSignView = new DrawSignView(this);
		// Set directly so that every Stroke created later picks up this width in its constructor.
		mDrawSignView.mThickness = 6;

		// initAB binds the action bar views before initView sets the content view and binds again,
		// replacing the bind handle.
		initAB(savedInstanceState);
		initView(savedInstanceState);
	}

	protected void initAB(@Nullable Bundle savedInstanceState) {

		setTitle(R.string.sign_activity_title);
		final ActionBar ab = getSupportActionBar();
		LayoutInflater inflater = getLayoutInflater();
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		// The custom view is inflated with no parent and takes over the toolbar; zeroing the
		// toolbar's padding and insets lets it fill the full width.
		View v = inflater.inflate(R.layout.editor_signature_actionbar, null);
		v.setFocusableInTouchMode(true);

		ab.setCustomView(v, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));

		((Toolbar) v.getParent()).setPadding(0, 0, 0, 0);
		((Toolbar) v.getParent()).setContentInsetsAbsolute(0, 0);

		v.setFocusableInTouchMode(true);
		// Binds the @BindView fields and @OnClick handlers that live in the action bar view, such
		// as the color and thickness buttons.
		bind = ButterKnife.bind(this, v);

		mSettingsThicknessView = inflater.inflate(R.layout.v2_editor_signature_settings_thickness, null);
		// The thickness panel is inflated once and reused; it is only attached to the screen while
		// the panel is open.
		sbThickness = (SeekBar) mSettingsThicknessView.findViewById(R.id.sb_thickness);

		updatePicker();
		updateState();
	}

	private void updatePicker() {
		// Recolors the fill layer of the picker icon to the current ink color, so it expects the
		// icon's drawable to be a LayerDrawable.
		LayerDrawable background = (LayerDrawable) ibColorPicker.getDrawable();

		GradientDrawable fill = (GradientDrawable) background.findDrawableByLayerId(R.id.fill);
		if (fill != null) {
			fill.setColor(mDrawSignView.mColor);
		}
	}

	/**
	 * Called after every draw, clear, text edit, mode switch and save, so the Save button and hint
	 * follow the current content.
	 */
	public void updateState() {
		if (btnSave != null) {
			// Save is allowed only when something has been drawn or typed and nothing has been sent yet.
			boolean empty = mTypeSignature == TypeSignature.TEXT
					? (etSignatureText == null || etSignatureText.getText().length() == 0)
					: (null == mDrawSignView || mDrawSignView.isEmpty());
			btnSave.setEnabled(!useAfterSaved && !empty);
		}
		if (vSignHint != null) {
			// The hint depends only on the drawing, so it reacts to strokes even while text mode
			// is active.
			vSignHint.setVisibility(mDrawSignView != null && !mDrawSignView.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Sets the content view, binds the views and prepares the drawing area and the text field.
	 */
	protected void initView(@Nullable Bundle savedInstanceState) {

		setContentView(R.layout.editor_signature);
		bind = ButterKnife.bind(this);

		// The signature area is built from these views; only the drawing view is added here, into
		// the painter frame.
		initializeRecyclerView();

		frmPainterLayout.addView(mDrawSignView);

		// Limits typed input to MAX_LENGTH_TEXTSIGN characters, so a longer paste is cut short.
		etSignatureText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH_TEXTSIGN) });
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), PATH_FONT_FAMILY);
		etSignatureText.setTypeface(typeface);
		etSignatureText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each text change re-runs updateState, so Save becomes enabled as soon as text
				// mode has at least one character.
				updateState();
			}
		});

	}

	@OnClick(R.id.ibBack)
	public void onBack() {
		onBackPressed();
	}

	@OnClick(R.id.iBtn_color_picker)
	public void onColorPicker() {
		// Kept selected while the dialog is open; the dismiss listener in getDialogColor clears
		// it.
		ibColorPicker.setSelected(true);
		getDialogColor(mDrawSignView.mColor, new OnColorPickListener() {

			@Override
			public void onColorPicked(int color) {
				// setColor recolors every existing stroke, and updatePicker then shows the new
				// color on the button.
				mDrawSignView.setColor(color);
				updatePicker();
			}
		});
	}

	/**
	 * This method creates and shows the available palette for the user.
	 */
	private void getDialogColor(int currentColor, OnColorPickListener matchingListener) {
		AlertDialog.Builder builderDialog = new AlertDialog.Builder(EditorSignatureActivity.this, R.style.DialogSlideAnim);
		View layout = inflateColorDialogLayout(currentColor, matchingListener);
		builderDialog.setView(layout);

		colorDialog = builderDialog.create();
		Window window = colorDialog.getWindow();
		// Sizes the dialog from dimension resources, drops the dimmed backdrop and makes the
		// window background transparent.
		window.setAttributes(getColorDialogLayoutParams(window));
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.setBackgroundDrawableResource(android.R.color.transparent);

		colorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				ibColorPicker.setSelected(false);
			}
		});
		colorDialog.show();
	}

	private View inflateColorDialogLayout(int currentColor, OnColorPickListener matchingListener) {
		View layout = getLayoutInflater().inflate(R.layout.v2_dialog_setting_list, null);

		TextView tvTitle = (TextView) layout.findViewById(R.id.tv_dialog_title);
		ListView listView = (ListView) layout.findViewById(R.id.list_view);
		Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);

		tvTitle.setText("Color");

		listView.setAdapter(new ColorAdapter(EditorSignatureActivity.this, currentColor, v -> {
			colorDialog.dismiss();
			// Each row's tag is taken as an Integer index into ColorAdapter.COLOR_LIST; the dialog
			// closes before the listener receives the color.
			matchingListener.onColorPicked(ColorAdapter.COLOR_LIST[(int) v.getTag()]);
		}));

		btnCancel.setOnClickListener(v -> colorDialog.dismiss());

		return layout;
	}

	private WindowManager.LayoutParams getColorDialogLayoutParams(Window window) {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		layoutParams.copyFrom(window.getAttributes());
		// Copies the window's current attributes and then overrides only the width and height.
		layoutParams.width = (int) getResources().getDimension(R.dimen.dialog_width);
		layoutParams.height = (int) getResources().getDimension(R.dimen.dialog_height);
		return layoutParams;
	}

	@OnClick(R.id.btnSave)
	public void onSaveButton() {
		showProgress(null);
		// Set before building the operation so the updateState call at the end disables Save.
		useAfterSaved = true;

		// For a curve signature this also fills width and height from the drawing bounds; for text
		// neither is set here.
		Operation operation = mDrawSignView.generateOperation();

		operation.properties.subType = mTypeSignature == TypeSignature.TEXT ? "text" : "curve";

		// keep the signature inside the page bounds
		operation.properties.x = (x + operation.properties.width > width) ? width - operation.properties.width : x;
		// Example: x 900, signature width 100 and width 950 give 900 + 100 > 950, so x becomes 850
		// and the right edge sits at 950.
		operation.properties.y = (y + operation.properties.height > height) ? height - operation.properties.height : y;

		if (isServiceBinded) {
			Message message = new Message();

			operation.properties.subType = mTypeSignature == TypeSignature.TEXT ? "text" : "curve";
			// Every signature sent from here gets a LocalIdentity of 0 and the viewer id of the
			// socket service as owner.
			operation.properties.type = "add";
			operation.id = new LocalIdentity(0L);

			operation.properties.owner = wsService.getViewerId();
			message.operations = new Operation[]{operation};
			wsService.sendTextMessage(message);
		}

		// The operation is only sent when isServiceBinded is true, but the progress display and
		// the Save state change either way.
		updateState();
	}

	@OnClick(R.id.iBtn_clear_sign)
	public void clearCanvas() {
		mDrawSignView.clear();
		updateState();
	}

	@OnClick(R.id.iBtn_thickness)
	public void defineThickness() {
		// The parent check keeps the single panel view from being added twice; the thickness
		// button is also disabled while the panel is shown.
		if (mSettingsThicknessView.getParent() == null) {
			addSettingsThickness();
		}
	}

	private void addSettingsThickness() {
		ViewGroup viewGroup = getSettingsHolder();
		if (viewGroup == null) {
			return;
		}
		// The bar is zero-based while the thickness starts at 1, so a thickness of 6 shows as
		// progress 5, and moving the bar to 0 gives thickness 1.
		sbThickness.setProgress(mDrawSignView.mThickness - 1);
		sbThickness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mDrawSignView.setThickness(++progress);
			}
		});

		viewGroup.addView(mSettingsThicknessView,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						(int) getResources().getDimension(R.dimen.signature_editor_settings_height)));
		animateSettingsIn();
		isSettingsShow = true;

		ibThickness.setSelected(true);
		ibThickness.setEnabled(false);
	}

	/**
	 * Returns the view the thickness panel is added to; this method can be overridden to choose
	 * another holder.
	 */
	protected ViewGroup getSettingsHolder() {
		return (ViewGroup) findViewById(R.id.editor_signature_layout);
	}

	private void animateSettingsIn() {
		Animation in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_from_top);
		in.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The shadow is hidden only after the slide-in ends, and hideActionBarShadow saves
				// the current elevation first.
				hideActionBarShadow();
			}
		});

		mSettingsThicknessView.startAnimation(in);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN outside the open panel closes it, and the event is still passed on, so
		// the same touch can start a stroke.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && isSettingsShow && isOutOfBounds(ev, mSettingsThicknessView)) {
			removeSettingsThickness();
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isOutOfBounds(MotionEvent event, View v) {
		// Raw screen coordinates are used because getGlobalVisibleRect also reports screen
		// coordinates.
		final int x = (int) event.getRawX();
		final int y = (int) event.getRawY();
		Rect rect = new Rect();
		v.getGlobalVisibleRect(rect);
		return !rect.contains(x, y);
	}

	private void removeSettingsThickness() {
		// The flag is cleared at once, while the view itself is removed only when the fade-out
		// animation ends.
		animateSettingsOut();
		isSettingsShow = false;
	}

	private void animateSettingsOut() {
		// Restores the elevation saved by hideActionBarShadow, so it relies on that call having
		// run first.
		restoreActionBarShadow();

		Animation out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_to_top);
		out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				disposeSettings();
			}
		});

		mSettingsThicknessView.startAnimation(out);
	}

	private void disposeSettings() {
		if (sbThickness != null) {
			// Detaches the listener so the bar no longer reaches the drawing view after the panel
			// closes; addSettingsThickness sets a new one on the next open.
			sbThickness.setOnSeekBarChangeListener(null);
		}

		if (mSettingsThicknessView != null) {
			ViewGroup parent = (ViewGroup) mSettingsThicknessView.getParent();
			if (parent != null) {
				parent.removeView(mSettingsThicknessView);
			}
		}

		if (ibThickness != null) {
			ibThickness.setSelected(false);
			// The button is deselected at once but enabled again only 200 ms later.
			ibThickness.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (ibThickness != null) {
						ibThickness.setEnabled(true);
					}
				}
			}, 200);
		}
	}

	/**
	 * Action bar elevation saved while the thickness panel hides the shadow, and applied again
	 * when the panel closes.
	 */
	private float abDefaultElevation;

	private void hideActionBarShadow() {
		ActionBar activeActionBar = getSupportActionBar();

		this.abDefaultElevation = activeActionBar.getElevation();
		activeActionBar.setElevation(0);

		// Watches the custom bar view so the shadow and panel are restored if that view leaves the
		// window while the panel is open.
		activeActionBar.getCustomView().addOnAttachStateChangeListener(abAttachListener);
	}

	private void restoreActionBarShadow() {
		ActionBar activeActionBar = getSupportActionBar();

		activeActionBar.setElevation(abDefaultElevation);

		activeActionBar.getCustomView().removeOnAttachStateChangeListener(abAttachListener);
	}

	private View.OnAttachStateChangeListener abAttachListener = new View.OnAttachStateChangeListener() {

		@Override
		public void onViewAttachedToWindow(View view) {
		}

		@Override
		public void onViewDetachedFromWindow(View view) {
			// Restores the elevation at once and, if the panel is still attached, starts its
			// removal.
			restoreActionBarShadow();
			if (mSettingsThicknessView.getParent() != null) {
				removeSettingsThickness();
			}
		}
	};

	/**
	 * Finger drawing surface; all coordinates it stores are in view pixels and are scaled to or
	 * from the sign frame only in generateCurves, loadEditSignCurve and getStrokeFromCurve.
	 */
	public class DrawSignView extends View {

		/**
		 * Moves shorter than this many pixels on both axes are ignored, which thins out points
		 * from small jitter.
		 */
		private static final float TOUCH_TOLERANCE = 4;

		private float mPreviousX;

		private float mPreviousY;

		/**
		 * Bounding box of every point added since the last size change or clear, kept by
		 * adjustBounds.
		 */
		private Rect mRectSignBounds;

		private ArrayList<Stroke> mStrokes;

		private int mColor;

		private int mThickness;

		/**
		 * Set once a move passes the tolerance; clear resets it.
		 */
		private boolean mSignReady;

		private boolean mSmoothing = true;

		/**
		 * The stroke being drawn between touch_start and touch_up; null at other times.
		 */
		private Stroke mCurrentStroke;

		public DrawSignView(Context context) {
			super(context);
			mColor = Color.BLACK;
			mStrokes = new ArrayList<Stroke>();
		}

		/**
		 * Builds one Curve per stroke, with points scaled from view pixels to the sign frame.
		 * Example: a drawing area 425 wide maps x 100 to 100 * 850 / 425 = 200; the math is in
		 * int, so fractions are dropped.
		 */
		public Curve[] generateCurves() {
			Curve[] curves = new Curve[mStrokes.size()];
			int i = 0;
			for (Stroke stroke : mStrokes) {
				LinkedList<Point> points = stroke.points;
				float[] controlPoints = new float[points.size() * 2];

				int j = 0;
				for (Point point : points) {
					controlPoints[j++] = point.x * getSignFrameWidth() / frmPainterLayout.getWidth();
					controlPoints[j++] = point.y * getSignFrameHeight() / frmPainterLayout.getHeight();
				}

				Curve curve = new Curve();
				curve.controlPoints = controlPoints;
				// Alpha is masked off and the rest written as upper-case hex, so 0xFFFF0000
				// becomes "FF0000" before Tool.fixColor; all curves take the current mColor.
				curve.color = Tool.fixColor(Integer.toHexString(mColor & 0xFFFFFF).toUpperCase());
				// Line width comes from each stroke's own paint; setThickness updates every
				// stroke's paint as well.
				curve.lineWidth = mStrokes.get(i).paint.getStrokeWidth();
				curve.smoothing = mSmoothing;

				curves[i++] = curve;
			}

			return curves;
		}

		/**
		 * Curve signatures carry scaled curves and the size of the drawn bounds; text signatures
		 * carry the text, font family and size.
		 */
		private Operation generateOperation() {
			Operation operation = new Operation();

			operation.properties = new Properties();
			operation.properties.group = "signatures";

			if (mTypeSignature == TypeSignature.CURVE) {
				operation.properties.curves = generateCurves();

				operation.properties.type = "signature";
				operation.properties.subType = "curve";

				operation.properties.height = (float) (mRectSignBounds.bottom - mRectSignBounds.top);
				operation.properties.width = (float) (mRectSignBounds.right - mRectSignBounds.left);

				if (Float.isNaN(operation.properties.width)) {
					operation.properties.width = 1f;
				}
				if (Float.isNaN(operation.properties.height)) {
					operation.properties.height = 1f;
				}

				// Heights over 35 are scaled down keeping the aspect ratio: bounds 200 by 70 give
				// ratio 2.857, so height 35 and width 100.
				if (operation.properties.height > 35f) {
					float ratio = operation.properties.width / operation.properties.height;

					operation.properties.height = 35f;
					operation.properties.width = ratio * operation.properties.height;
				}
			} else if (mTypeSignature == TypeSignature.TEXT) {
				operation.properties.type = "signature";
				operation.properties.subType = "text";

				operation.properties.fontFamily = "Jellyka CuttyCupcakes";
				operation.properties.fontSize = (float) 52.0;
				operation.properties.text = etSignatureText.getText().toString();
			}

			return operation;

		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Starts the box inverted, left and top at the far edge and right and bottom at zero,
			// so the first adjustBounds call sets each side to that point. Example: a 400 by 200
			// view and first point (50, 30) give the box (50, 30, 50, 30).
			mRectSignBounds = new Rect(w, h, 0, 0);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if(!mStrokes.isEmpty()) {
				// A background is painted only once a stroke exists, dark gray behind white ink
				// and white otherwise.
				canvas.drawColor(mColor == Color.WHITE ? Color.DKGRAY : Color.WHITE);
			}
			for (Stroke stroke : mStrokes) {
				canvas.drawPath(stroke.path, stroke.paint);
			}
		}

		/**
		 * Rebuilds editable strokes from stored curves by replaying them through the touch
		 * methods, so bounds, points and Paths are built as if drawn by hand.
		 */
		private void loadEditSignCurve(SignatureCurveTool signatureCurveTool) {
			switchCurveSign(null);
			this.clear();

			for (Curve curve : signatureCurveTool.getCurves()) {

				setColor(Tool.getColorInt(Tool.fixColor(curve.color)));
				setThickness((int) curve.lineWidth);
				setSmoothing(curve.smoothing);

				// control points are in sign frame units, scale them to the view size
				touch_start(curve.controlPoints[0] * frmPainterLayout.getWidth() / getSignFrameWidth(),
						curve.controlPoints[1] * frmPainterLayout.getHeight() / getSignFrameHeight());

				// i reads x and w reads y of the same pair; the w test stops at a trailing
				// unpaired value. With 6 values it replays pairs (2,3) and (4,5).
				for (int i = 2, w = 3; w < curve.controlPoints.length; i += 2, w += 2) {
					touch_move(curve.controlPoints[i] * frmPainterLayout.getWidth() / getSignFrameWidth(),
							curve.controlPoints[w] * frmPainterLayout.getHeight() / getSignFrameHeight());
				}
				touch_up();
			}

		}

		private void loadEditSignText(SignatureTextTool editSignText) {
			switchTextSign(null);
			
			String text = editSignText.getText();
			etSignatureText.setText(text);
		}

		private void touch_start(float x, float y) {

			// The new stroke takes mColor and mThickness as they are now.
			mCurrentStroke = new Stroke();
			mStrokes.add(mCurrentStroke);

			adjustBounds(x, y);
			mCurrentStroke.path.moveTo(x, y);
			mCurrentStroke.points.add(new Point((int) x, (int) y));

			mPreviousX = x;
			mPreviousY = y;
		}

		private void touch_move(float x, float y) {
			float dx = Math.abs(x - mPreviousX);
			float dy = Math.abs(y - mPreviousY);

			// Example: from (10, 10) a move to (12, 13) is dropped, while a move to (15, 11) is
			// kept because dx is 5.
			if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
				adjustBounds(x, y);
				mSignReady = true;

				if (mSmoothing) {
					// The previous point is the control point and the midpoint the end, which
					// joins segments into a smooth curve.
					mCurrentStroke.path.quadTo(mPreviousX, mPreviousY, (x + mPreviousX) / 2, (y + mPreviousY) / 2);
				} else {
					mCurrentStroke.path.lineTo(x, y);
				}

				mPreviousX = x;
				mPreviousY = y;
				mCurrentStroke.points.add(new Point((int) x, (int) y));
			}
		}

		private void touch_up() {
			// Closes the path at the last kept point and records that point again, so a single tap
			// stores two points and counts as non-empty.
			mCurrentStroke.path.lineTo(mPreviousX, mPreviousY);
			mCurrentStroke.points.add(new Point((int) mPreviousX, (int) mPreviousY));

			mCurrentStroke = null;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touch_start(x, y);
				invalidate();
				break;

			case MotionEvent.ACTION_MOVE:
				touch_move(x, y);
				invalidate();
				break;

			case MotionEvent.ACTION_UP:
				touch_up();
				invalidate();
				updateState();
				break;
			}
			// Returns true for every action so the view keeps getting the move and up events of a
			// gesture.
			return true;
		}

		private void adjustBounds(float x, float y) {
			mRectSignBounds.left = (int) Math.min(mRectSignBounds.left, x);
			mRectSignBounds.right = (int) Math.max(mRectSignBounds.right, x);
			mRectSignBounds.top = (int) Math.min(mRectSignBounds.top, y);
			mRectSignBounds.bottom = (int) Math.max(mRectSignBounds.bottom, y);
		}

		/**
		 * Replaces every stroke with ones built from the curves and asks for a redraw from any
		 * thread through postInvalidate.
		 */
		public void setCurves(Curve[] curves) {
			mStrokes = generateStrokes(curves);
			this.postInvalidate();
		}

		private ArrayList<Stroke> generateStrokes(Curve[] curves) {
			ArrayList<Stroke> strokes = new ArrayList<>();
			for (Curve curve : curves) {
				// Curves with no control points are skipped, so the result can have fewer strokes
				// than the input.
				if(curve.controlPoints == null || curve.controlPoints.length <= 0) {
					continue;
				}

				strokes.add(getStrokeFromCurve(curve));
			}

			return strokes;
		}

		private Stroke getStrokeFromCurve(Curve curve) {
			Stroke localStroke = new Stroke();

			int previousX = -1, previousY = -1;

			int x = (int) curve.controlPoints[0] * frmPainterLayout.getWidth() / getSignFrameWidth();
			int y = (int) curve.controlPoints[1] * frmPainterLayout.getHeight() / getSignFrameHeight();

			localStroke.path.moveTo(x, y);

			for (int index = 2; index < curve.controlPoints.length; index += 2) {

				x = (int) curve.controlPoints[index] * frmPainterLayout.getWidth() / getSignFrameWidth();
				y = (int) curve.controlPoints[index + 1] * frmPainterLayout.getHeight() / getSignFrameHeight();

				localStroke.points.add(new Point(x, y));

				// The first segment is always a straight line, because no previous point exists
				// yet to act as a quadratic control point.
				if (mSmoothing && previousX != -1 && previousY != -1)
					localStroke.path.quadTo(previousX, previousY, (previousX + x) / 2, (previousY + y) / 2);
				else
					localStroke.path.lineTo(x, y);

				previousX = x;
				previousY = y;
			}

			return localStroke;
		}

		public void clear() {
			mStrokes = new ArrayList<>();
			// Resets the bounds to the inverted box for the current size, as onSizeChanged does.
			mRectSignBounds = new Rect(getWidth(), getHeight(), 0, 0);
			mSignReady = false;
			invalidate();
		}

		/**
		 * Changes the ink of every existing stroke as well as new ones, so one signature always
		 * has one color.
		 */
		public void setColor(int color) {
			mColor = color;

			for (Stroke stroke : mStrokes) {
				stroke.paint.setColor(mColor);
			}

			invalidate();
		}

		public void setThickness(int thickness) {
			mThickness = thickness;

			for (Stroke stroke : mStrokes) {
				stroke.paint.setStrokeWidth(thickness);
			}

			invalidate();
		}

		/**
		 * Rebuilds each stroke's Path from its stored points, so changing smoothing redraws
		 * existing strokes too. Example: points A, B, C with smoothing give moveTo A, quad to
		 * midpoint of A and B, then quad to midpoint of B and C.
		 */
		public void setSmoothing(boolean smoothing) {
			mSmoothing = smoothing;

			for (Stroke stroke : mStrokes) {
				stroke.path.reset();
				Point lastPoint = null;
				boolean firstPoint = true;

				for (Point point : stroke.points) {
					if (firstPoint) {
						firstPoint = false;
						stroke.path.moveTo(point.x, point.y);
					} else {
						if (mSmoothing) {
							if (lastPoint != null) {
								stroke.path.quadTo(lastPoint.x, lastPoint.y, (lastPoint.x + point.x) / 2,
										(lastPoint.y + point.y) / 2);
							}
						} else {
							stroke.path.lineTo(point.x, point.y);
						}
					}
					lastPoint = point;
				}
			}
			invalidate();
		}

		public boolean isEmpty() {
			// Emptiness is judged only on the first stroke: it needs at least two stored points.
			return mStrokes == null || mStrokes.isEmpty() || mStrokes.get(0).points.size() < 2;
		}

		/**
		 * One stroke: a Path for drawing, a Paint holding its color and width, and the raw points
		 * used for export and for rebuilding the Path.
		 */
		public class Stroke {

			private Path path;
			private Paint paint;
			private LinkedList<Point> points;

			public Stroke() {
				path = new Path();
				paint = new Paint();
				points = new LinkedList<>();

				paint.setAntiAlias(true);
				paint.setColor(mColor);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeCap(Paint.Cap.ROUND);
				paint.setStrokeWidth(mThickness);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The drawing is discarded on every configuration change this activity handles itself.
		clearCanvas();
	}

	@Override
	protected void onDestroy() {
		if (null != bind) {
			// Unbinds the ButterKnife handle from the second bind; the first handle from initAB
			// was replaced and is not unbound here.
			bind.unbind();
		}
		if(null != sbThickness){
			sbThickness.setOnSeekBarChangeListener(null);
		}
		super.onDestroy();
	}

	/**
	 * Sign frame size used for scaling; subclasses can override these two getters to use another
	 * frame.
	 */
	protected int getSignFrameHeight() {
		return MAX_HEIGHT_FRAME;
	}

	protected int getSignFrameWidth() {
		return MAX_WIDTH_FRAME;
	}

	@Override
	protected void onWSServiceConnected() {
		// Asks the socket service for the signature list as soon as it connects.
		wsService.requestSignsList();
	}

	@Override
	protected Operation prepareAddOperation(float x, float y, final String curvesProps) {
		Operation operation = super.prepareAddOperation(x,y,curvesProps);
		operation.properties.subType = "signature";
		operation.properties.group = "signatures";
		return operation;
	}

}
