/*
 * Drives a FloatingActionButton directly for both visual states. Each show method sets the scale
 * type and icon before showing the button, so the new icon is already in place when it appears,
 * and hide uses the button's own hide.
 */
package app.fab;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dratavo.R;

public class FabViewState extends FabState {

    private FloatingActionButton fab;

    public FabViewState(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public View getView() {
        return fab;
    }

    @Override
    public void hide() {
        fab.hide();
    }

    @Override
    public void showPlusState() {
        // CENTER draws the icon at its own size, centred in the button and not scaled.
        fab.setScaleType(ImageView.ScaleType.CENTER);
        fab.setImageResource(R.drawable.plus_white);
        fab.show();
    }

    @Override
    public void showImportState() {
        fab.setScaleType(ImageView.ScaleType.CENTER);
        fab.setImageResource(R.drawable.import_ic);
        fab.show();
    }
}
