/*
 * Shows one onboarding page. The newInstance factory packs a layout resource id and an
 * OnboardingInfo into the fragment's arguments, and onCreateView later inflates that layout, binds
 * the image and two titles through ButterKnife, and fills them from the info's resource ids.
 * Keeping the data in the arguments Bundle rather than in fields lets it survive the system
 * recreating the fragment.
 */
package com.dratavo.mydocs.activity.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;

public class OnboardingFragment extends Fragment {
    private static final String TAG_INFO = "info";
    private static final String TAG_LAYOUT_ID = "layout_id";

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;

    /**
     * Use this instead of the constructor: onCreateView reads both argument keys and needs the
     * arguments Bundle and the info to be present.
     */
    public static OnboardingFragment newInstance(int layoutId, OnboardingInfo onboardingInfo) {
        Bundle args = new Bundle();
        args.putInt(TAG_LAYOUT_ID, layoutId);
        args.putSerializable(TAG_INFO, onboardingInfo);
        OnboardingFragment p = new OnboardingFragment();
        p.setArguments(args);
        return p;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(getArguments().getInt(TAG_LAYOUT_ID), container, false);
        ButterKnife.bind(this, view);
        OnboardingInfo info = (OnboardingInfo) getArguments().getSerializable(TAG_INFO);
        // In the new design the image takes the full width and wraps its height; otherwise the
        // size set in the layout stays.
        if (Utils.isNewDesign(requireContext())) {
            image.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            image.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        image.setImageResource(info.image);
        // The info holds string resource ids, not text, so they are resolved here against the
        // fragment's resources.
        title1.setText(getString(info.title1));
        title2.setText(getString(info.title2));
        return view;
    }
}
