/*
 * Models one fillable form field that Gson reads, with its id parsed by a custom adapter. It
 * lazily owns a single TemplateView sized from width and height. setFocused changes the focus flag
 * that the view's onDraw reads, and plays a short background color animation. The view draws a
 * border only while focused, fills with a tinted background otherwise, and adds a red asterisk
 * when the field is required. fixColor left-pads short hex color strings to six characters.
 */
package com.dratavo.widget.newtool;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dratavo.R;
import com.dratavo.widget.serializer.IdDeserializer;

public class Template {
	@Expose
	@JsonAdapter(IdDeserializer.class)
	public String id;
	@Expose
	public boolean required;
	@Expose
	public String hint;
	@Expose
	public float width;
	@Expose
	public float height;
	@Expose
	public float y;
	@Expose
	public float x;

	@SerializedName("order")
	@Expose
	private float order;

	/**
	 * Truncates toward zero, so an order of 2.7 reads as 2.
	 */
	public int getOrder() {
		return (int) order;
	}

	@Expose
	public Long[] allowEditing;
	@Expose
	public boolean master;
	@Expose
	public String name;
	@Expose
	public String label;
	@Expose
	public String initial;
	@Expose
	public int tabIndex;
	/**
	 * Written only by setFocused and read by TemplateView.onDraw.
	 */
	private boolean isFocused;
	private TemplateView view;

	/**
	 * A call with the current value does nothing, so a running animation is not restarted; before
	 * getView has run, only the flag changes.
	 */
	public void setFocused(boolean focused) {
		if (isFocused == focused) {
			return;
		}
		isFocused = focused;
		if (view != null) {
			view.invalidate();
			// Fades the background from the unfocused tint to the border color over 400 ms; on end
			// or cancel it is cleared to transparent, so onDraw's own fill shows.
			ObjectAnimator animator = ObjectAnimator.ofObject(view, "backgroundColor", new ArgbEvaluator(), view.getResources().getColor(R.color.fillable_form_background_unfocused), view.getResources().getColor(R.color.border_of_fillable_view)).setDuration(400);
			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					view.setBackgroundColor(Color.TRANSPARENT);
				}

				@Override
				public void onAnimationCancel(Animator animator) {
					view.setBackgroundColor(Color.TRANSPARENT);
				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			});
			animator.start();
		}
	}

	/**
	 * Creates the view once, sized from width and height truncated to ints and tagged with this
	 * template; later calls return that same view and ignore the context.
	 */
	public View getView(Context context) {
		if (view == null) {
			view = new TemplateView(context);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) width, (int) height);
			view.setLayoutParams(layoutParams);
			view.setTag(this);
		}
		return view;
	}

	private class TemplateView extends View {

		private Paint mPaint;

		public TemplateView(Context context) {
			super(context);
			mPaint = new Paint();
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeWidth(2);
			mPaint.setColor(context.getResources().getColor(R.color.border_of_fillable_view));
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if (isFocused) {
				canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mPaint);
			}

			// When focused the fill is transparent, so the border stays visible; otherwise the
			// unfocused tint covers the whole canvas.
			Paint paint = new Paint();

			paint.setColor(getResources().getColor(isFocused ? android.R.color.transparent : R.color.fillable_form_background_unfocused));

			canvas.drawPaint(paint);

			// The asterisk is 12 pixels high, sits 8 pixels in from the right edge and has its
			// baseline 10 pixels down.
			if (required) {
				paint.setColor(Color.RED);
				paint.setTextSize(12);
				canvas.drawText("*", getWidth() - 8, 10, paint);
			}
		}
	}

	/**
	 * Empty or null input gives 000000; shorter strings are left-padded with zeros, so FF becomes
	 * 0000FF; six or more characters pass through unchanged.
	 */
	public static String fixColor(String color) {
		if (TextUtils.isEmpty(color)) {
			return "000000";
		}
		if (color.length() >= 6) {
			return color;
		} else {
			int length = 6 - color.length();
			StringBuffer fixedColor = new StringBuffer();
			while (length > 0) {
				fixedColor.append("0");
				length--;
			}
			fixedColor.append(color);
			return fixedColor.toString();
		}
	}

}
