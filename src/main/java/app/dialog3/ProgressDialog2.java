/*
 * Shows a progress dialog that cannot be dismissed by back press or outside touch. Its image spins
 * endlessly about its own center, one full turn every 750 ms at constant speed.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.dratavo.common_uses.CommonUsesLayoutIds;
import com.dratavo.common_uses.CommonUsesViewIds;
import com.dratavo.common_uses.StringResources;

public class ProgressDialog2 extends DialogFragment {

    public static final String TAG = ProgressDialog2.class.getSimpleName();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // The pivot values of 0.5 relative to the view itself put the rotation center in the
        // middle of the image.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(750);
        rotate.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 equals Animation.INFINITE, so the spin never stops on its own.
        rotate.setRepeatCount(-1);

        Dialog customView = new Dialog(getActivity(), StringResources.stringRes1);
        // The layout is inflated without a parent, so wrap-content layout parameters are supplied
        // explicitly here.
        customView.setContentView(
                LayoutInflater.from(this.getActivity()).inflate(CommonUsesLayoutIds.progressLayout, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        ImageView imageView = customView.findViewById(CommonUsesViewIds.progressImage);
        imageView.setAnimation(rotate);
        rotate.start();
        customView.setCancelable(false);
        customView.setCanceledOnTouchOutside(false);
        // The fragment's own flag is set as well, because DialogFragment applies its cancelable
        // state to the dialog it shows.
        setCancelable(false);
        return customView;
    }
}
