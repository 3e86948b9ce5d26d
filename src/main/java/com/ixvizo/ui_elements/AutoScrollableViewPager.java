/*
 * Wraps a ViewPager2 in a FrameLayout and advances it one page per period on a java.util.Timer,
 * wrapping back to the first page after the last. A page-change callback keeps currentPosition in
 * step with whatever page is shown, including pages the user swipes to, so each tick moves on from
 * the visible page. Timer ticks run off the main thread and hand the page change to a main-looper
 * Handler. Auto-scroll starts only through startAutoScroll after an adapter is set, and detaching
 * from the window cancels the timer.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * ViewPager2 that scrolls automatically every {@link #period} milliseconds.
 */
public final class AutoScrollableViewPager extends FrameLayout {

  private final Handler handler;
  private final ViewPager2 viewPager;
  /**
   * Replaced rather than reused after cancelling, because a cancelled Timer throws
   * IllegalStateException on any later schedule call.
   */
  private Timer timer;
  private final ScrollTask scrollTask;
  private RecyclerView.Adapter<?> adapter;
  /**
   * Defines the overall scroll direction of the Viewpager.
   */
  private int orientation;
  /**
   * autoScroll period in milliseconds.
   */
  private long period;
  /**
   * Guards startAutoScroll so repeated calls do not stack several tasks on the same timer.
   */
  private boolean isScheduled;
  /**
   * Starts at NO_POSITION (-1), so the first tick computes 0 and shows the first page.
   */
  private int currentPosition;
  private final PageChangeListener pageChangeListener;

  public AutoScrollableViewPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    handler = new Handler(Looper.getMainLooper());
    timer = new Timer(false);
    scrollTask = new ScrollTask();
    currentPosition = RecyclerView.NO_POSITION;
    pageChangeListener = new PageChangeListener();
    viewPager = new ViewPager2(context);
    period = 5000;
    // The orientation field still holds its default 0 here, which is ViewPager2's horizontal
    // orientation.
    viewPager.setOrientation(orientation);
    viewPager.registerOnPageChangeCallback(pageChangeListener);

    addView(viewPager);
  }

  public AutoScrollableViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * Besides swapping in a fresh Timer, clears isScheduled so a later startAutoScroll can schedule
   * again.
   */
  private void resetTimer() {
    timer.cancel();
    timer = new Timer(false);
    isScheduled = false;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    resetTimer();
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof PagerState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    PagerState pagerState = (PagerState) state;
    super.onRestoreInstanceState(pagerState.getSuperState());
    currentPosition = pagerState.getPosition();
    viewPager.setCurrentItem(pagerState.getPosition(), false);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    PagerState state = new PagerState(super.onSaveInstanceState());
    state.setPosition(currentPosition);

    return state;
  }

  /**
   * Disables the user input from swiping the ViewPager2.
   */
  public void disableUserInput() {
    viewPager.setUserInputEnabled(false);
  }

  /**
   * Starts the automatic scroll, the ViewPager2 scrolls every {@link #period} milliseconds.
   */
  public void startAutoScroll() {
    // The null check keeps ScrollTask from calling getItemCount on a missing adapter.
    if (adapter == null || isScheduled) {
      return;
    }
    // A delay of 0 makes the first tick run at once. The period is read only here, so setPeriod
    // affects only a later schedule.
    timer.schedule(new ScrollTask(), 0, period);
    isScheduled = true;
  }

  public RecyclerView.Adapter<?> getAdapter() {
    return adapter;
  }

  public void setAdapter(RecyclerView.Adapter<?> adapter) {
    this.adapter = adapter;
    viewPager.setAdapter(adapter);
  }

  public int getOrientation() {
    return orientation;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
    viewPager.setOrientation(orientation);
  }

  public long getPeriod() {
    return period;
  }

  public void setPeriod(long period) {
    this.period = period;
  }

  /** Encapsulates current position info so we can persist it when the View state changes. */
  private static final class PagerState extends BaseSavedState {
    private int position;
    private final Parcelable savedSuperState;

    public static final Parcelable.Creator<PagerState> CREATOR = new Parcelable.Creator<PagerState>() {
      @Override
      public PagerState createFromParcel(Parcel parcel) {
        return new PagerState(parcel.readParcelable(PagerState.class.getClassLoader()));
      }

      @Override
      public PagerState[] newArray(int size) {
        return new PagerState[size];
      }
    };

    public PagerState(Parcelable savedSuperState) {
      super(savedSuperState);
      this.savedSuperState = savedSuperState;
    }

    public int getPosition() {
      return position;
    }

    public void setPosition(int position) {
      this.position = position;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeParcelable(savedSuperState, flags);
    }
  }

  private final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    @Override
    public void onPageSelected(int position) {
      // Runs for programmatic and user-driven page changes alike, so the next tick continues from
      // the page actually shown.
      AutoScrollableViewPager.this.currentPosition = position;
    }
  }

  private final class ScrollTask extends TimerTask {
    @Override
    public void run() {
      // Reset position when it is greater than the maximum index of the list items
      int newPosition = currentPosition + 1;
      // Example with 3 items: from position 2 the next is 3, which is greater than 2, so it wraps
      // to 0. With an empty adapter the bound is -1, so the result is always 0.
      if (newPosition > adapter.getItemCount() - 1) {
        newPosition = 0;
      }
      // The lambda can capture only an effectively final local, and newPosition is reassigned
      // above.
      final int position = newPosition;
      // TimerTask.run executes on the timer's thread, while ViewPager2 must be changed on the UI
      // thread, so the change is posted to the main looper.
      handler.post(() -> AutoScrollableViewPager.this.viewPager.setCurrentItem(position, true));
    }
  }
}
