/*
 * Base class for the share screen states. Each subclass carries a mode number, builds its UI
 * behavior, and supplies one observable for first entry and one for restore. Only the mode goes
 * into the Bundle, and ShareStateFactory rebuilds the class from it.
 */
package com.dalreza.share.model.state;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.ShareModel;
import com.dalreza.share.ui.behavior.ShareBehavior;

import io.reactivex.Observable;

public abstract class ShareState {

    private static final String MODE_KEY = "MODE_KEY";

    public int mode;

    public ShareState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(MODE_KEY, mode);
    }

    /**
     * getInt returns 0 when the key is missing, and the factory maps 0 to no state, so this
     * returns null in that case.
     */
    public static ShareState onRestoreInstanceState(Bundle state) {
        return ShareStateFactory.provideState(state.getInt(MODE_KEY));
    }

    public abstract ShareBehavior provideBehavior(AppCompatActivity activity, SharePresenter presenter);

    public abstract Observable<?> getCreationObservable(ShareModel model, Object param);

    public abstract Observable<?> getRestoreObservable(ShareModel model, Object param);

}
