/*
 * Runs a Spotlight tour of hint steps over an Activity. Subclasses supply the hint targets and a
 * tutorial key. This class sorts the targets into steps, starts the tour and tracks the current
 * step. It also records, in the "hints" SharedPreferences file, whether each tutorial was seen and
 * which step it reached. show() must run before hide(), nextStep() or previousStep(), since they
 * use the presenter it builds. Static helpers keep a separate action flag in the same file.
 */
package app.hints2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dratavo.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.hints3.HintTarget;

import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;

public abstract class BaseHints {

    /**
     * Weak so a hint object does not keep a destroyed Activity alive; show() and showIn()
     * dereference it when building the tour.
     */
    protected WeakReference<Activity> activityRef;
    private SharedPreferences prefs;

    private Spotlight presenter;
    private boolean shown;
    protected boolean cancelled;

    public static void resetActionFlag(Context context) {
        context.getSharedPreferences("hints", Activity.MODE_PRIVATE)
                .edit()
                .putBoolean("ACTION_FLAG", false)
                .apply();
    }
    public static void setActionFlag(Context context) {
        context.getSharedPreferences("hints", Activity.MODE_PRIVATE)
                .edit()
                .putBoolean("ACTION_FLAG", true)
                .apply();
    }

    /**
     * Defaults to false until setActionFlag runs; a failed resume in show() clears the whole file,
     * which also resets this flag.
     */
    public static boolean isActionFlagSet(Context context) {
        return context.getSharedPreferences("hints", Activity.MODE_PRIVATE)
                .getBoolean("ACTION_FLAG", false);
    }



    public final void hide() {
        presenter.finish();
    }

    public final boolean isShown() {
        return shown;
    }

    protected abstract Collection<HintTarget> collectItems();

    public abstract int getType();

    protected abstract String getTutorialKey();

    public void onStepShown() {}

    public void onFinished() {}

    /**
     * The position counter moves before the tour does, so savePosition records the step being
     * moved to; if the tour throws, it is finished instead.
     */
    public final void nextStep() {
        try {
            position++;
            presenter.next();
        } catch (Exception e) {
            e.printStackTrace();
            presenter.finish();
        }
    }

    public final void previousStep() {
        try {
            position--;
            presenter.previous();
        } catch (Exception e) {
            e.printStackTrace();
            presenter.finish();
        }
    }

    /**
     * Index of the current step, kept up to date by nextStep and previousStep and saved per
     * tutorial key by savePosition.
     */
    private int position = 0;
    public BaseHints(Activity activity) {
        activityRef = new WeakReference<>(activity);
        prefs = activity.getSharedPreferences("hints", Activity.MODE_PRIVATE);
    }

    public final void savePosition() {
        prefs.edit().putInt("ITEM_POSITION_" + getTutorialKey(), position).apply();
    }

    private int loadPosition() {
        // Also overwrites the in-memory position, so later steps keep counting from the resumed
        // step.
        position = prefs.getInt("ITEM_POSITION_" + getTutorialKey(), 0);
        return position;
    }


    public final void show() {
        Collection<HintTarget> items = collectItems();
        // With no items, no presenter is built and the tutorial is not recorded as seen.
        if(items.isEmpty()) return;

        presenter = new Spotlight.Builder(activityRef.get())
                .setTargets(buildSteps(items))
                .setBackgroundColorRes(R.color.multiselect_hint_color)
                .setAnimation(new AccelerateDecelerateInterpolator())
                .setDuration(300L)
                .setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                        onStepShown();
                    }

                    @Override
                    public void onEnded() {
                        // When the tour ends, the shown flag is cleared, the tutorial is saved as
                        // seen, and then the subclass callback runs.
                        setShown(BaseHints.this, false);
                        finishOn(BaseHints.this);
                        onFinished();
                    }
                }).build();

        // Only the new-design my-docs tour resumes from a saved step
        int savedPosition = 0;
        if(getTutorialKey().equals("MyDocsHintNewDesign"))
            savedPosition = loadPosition();

        // Example: a saved position of 2 opens the tour at position 2. If that throws, every value
        // in the hints file is cleared, including other tutorials' seen flags and the action flag,
        // and the tour restarts from the beginning.
        if(savedPosition != 0) {
            try {
                presenter.show(savedPosition);
                shown = true;
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().clear().apply();
                presenter.start();
                shown = true;
            }
        } else {
            presenter.start();
            shown = true;
        }

    }

    /**
     * Shows the tour inside the given container. Unlike show(), it never sets the shown flag, does
     * not save the tutorial as seen, and always starts from the beginning.
     */
    public void showIn(ViewGroup container) {
        Collection<HintTarget> items = collectItems();
        if(items.isEmpty()) return;

        presenter = new Spotlight.Builder(activityRef.get())
                .setTargets(buildSteps(items))
                .setBackgroundColorRes(R.color.multiselect_hint_color)
                .setAnimation(new AccelerateDecelerateInterpolator())
                .setDuration(300L)
                .setContainer(container)
                .setOnSpotlightListener(new OnSpotlightListener() {
                    @Override
                    public void onStarted() {
                        onStepShown();
                    }

                    @Override
                    public void onEnded() {
                        setShown(BaseHints.this, false);
                        onFinished();
                    }
                }).build();

        presenter.start();
    }

    /**
     * A List is sorted in place, which reorders the caller's collection and requires HintTarget to
     * be Comparable; other collections keep their iteration order.
     */
    private List<Target> buildSteps(Collection<HintTarget> items) {
        List<Target> steps = new ArrayList<>();
        if(items instanceof List) {
            Collections.sort((List<HintTarget>)items);
        }
        for (HintTarget item : items) {
            steps.add(item.buildTour());
        }
        return steps;
    }

    /**
     * Sets cancelled, which subclasses can read, and finishes any running tour; before a presenter
     * exists, only the flag changes.
     */
    public void cancel() {
        cancelled = true;
        if (presenter != null) presenter.finish();
    }

    /**
     * Reads the flag that markShown writes when the tour started by show() ends.
     */
    public final boolean wasShownBefore() {
        return prefs.getBoolean("hints_" + getTutorialKey(), false);
    }

    private static void setShown(BaseHints receiver, boolean shown) {
        receiver.shown = shown;
    }

    private static void finishOn(BaseHints receiver) {
        receiver.markShown();
    }

    private void markShown() {
        prefs.edit().putBoolean("hints_" + getTutorialKey(), true).apply();
    }

}
