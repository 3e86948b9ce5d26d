/*
 * Shows one onboarding page. newInstance packs a layout resource id and a PageItem into the
 * fragment arguments. onCreateView inflates that layout and fills its image and two text views
 * from the PageItem. The data travels in the argument Bundle, which the fragment keeps when it is
 * recreated.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.appsflyer.R;
import com.dratavo.common_uses.AppUtils;

public class PageFragment extends Fragment {

    public static PageFragment newInstance(int layoutId, PageItem pageItem) {
        Bundle args = new Bundle();
        args.putInt("layout_id", layoutId);
        args.putSerializable("info", pageItem);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        int type = getArguments().getInt("layout_id");
        // The inflated layout must contain views with ids image, title1 and title2. Otherwise
        // findViewById returns null and the setter calls below throw.
        View view = inflater.inflate(type, container, false);
        PageItem item = (PageItem) getArguments().getSerializable("info");
        ImageView imageView = view.findViewById(R.id.image);
        TextView titleView = view.findViewById(com.dratavo.R.id.title1);
        TextView subtitleView = view.findViewById(com.dratavo.R.id.title2);
        // Stretches the image to full width and lets its height follow the content. This runs
        // before the view is returned for attachment, so the changed params take effect on the
        // first layout.
        if (AppUtils.hasNewDesign(requireContext())) {
            imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        imageView.setImageResource(item.imageRes);
        titleView.setText(getString(item.titleRes));
        subtitleView.setText(getString(item.subtitleRes));
        return view;
    }
}
