/*
 * Binds the new-design documents layout, whose root is a ConstraintLayout. It holds the document
 * list, a banner slot, placeholder views and two included sub-layouts. Plain views are stored
 * directly. Each included layout is found as a plain View and wrapped by its own binding class, so
 * callers reach its children through trialBanner and trialBannerCounter. bind checks every view in
 * order and throws on the first missing one. inflate inflates the layout and delegates to bind.
 */
package com.dratavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvizo.my_docs.my_docs_structure.MyDocsRecyclerViewNewDesign;
import com.dratavo.R;

public final class ActivityMyDocsNewDesignBinding implements ViewBinding {
  /** The root layout */
  private final ConstraintLayout rootView;

  public final LinearLayoutCompat bannerPlaceholder;

  public final MyDocsRecyclerViewNewDesign docsRecyclerView;

  public final Button placeholderButton;

  public final LinearLayout placeholderContainer;

  public final ImageView placeholderImage;

  public final TextView placeholderMessage;

  public final TextView placeholderTitle;

  /** Binding of the included trial banner layout */
  public final TrialBannerLayoutNewDesignBinding trialBanner;

  /** Binding of the included trial banner counter layout */
  public final TrialBannerCounterLayoutNewDesignBinding trialBannerCounter;

  /**
   * Only bind calls this constructor, after all nine lookups have succeeded and both nested
   * bindings have been built.
   */
  private ActivityMyDocsNewDesignBinding(ConstraintLayout rootView,
      LinearLayoutCompat bannerPlaceholder,
      MyDocsRecyclerViewNewDesign docsRecyclerView, Button placeholderButton,
      LinearLayout placeholderContainer, ImageView placeholderImage,
      TextView placeholderMessage, TextView placeholderTitle,
      TrialBannerLayoutNewDesignBinding trialBanner,
      TrialBannerCounterLayoutNewDesignBinding trialBannerCounter) {
    this.rootView = rootView;
    this.bannerPlaceholder = bannerPlaceholder;
    this.docsRecyclerView = docsRecyclerView;
    this.placeholderButton = placeholderButton;
    this.placeholderContainer = placeholderContainer;
    this.placeholderImage = placeholderImage;
    this.placeholderMessage = placeholderMessage;
    this.placeholderTitle = placeholderTitle;
    this.trialBanner = trialBanner;
    this.trialBannerCounter = trialBannerCounter;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This method gets its result by resolving seven plain views and then two include roots, in that
   * order. A missing include is reported only if every plain view before it was found.
   */
  public static ActivityMyDocsNewDesignBinding bind(View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup so that the error path can name whichever view is missing
      // first.
      id = R.id.banner_placeholder;
      LinearLayoutCompat bannerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceholder == null) {
        break missingId;
      }

      id = R.id.docs_recycler_view;
      MyDocsRecyclerViewNewDesign docsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (docsRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholder_button;
      Button placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholder_container;
      LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_image;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.placeholder_message;
      TextView placeholderMessage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderMessage == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View because its concrete class belongs to the
      // included layout, not to this one.
      id = R.id.trial_banner;
      View trialBanner = ViewBindings.findChildViewById(rootView, id);
      if (trialBanner == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup, so its bind call runs even if
      // trial_banner_counter later turns out to be missing.
      TrialBannerLayoutNewDesignBinding binding_trialBanner = TrialBannerLayoutNewDesignBinding.bind(trialBanner);

      // This is the last required lookup. It is followed by the nested binding for the counter
      // include.
      id = R.id.trial_banner_counter;
      View trialBannerCounter = ViewBindings.findChildViewById(rootView, id);
      if (trialBannerCounter == null) {
        break missingId;
      }
      TrialBannerCounterLayoutNewDesignBinding binding_trialBannerCounter = TrialBannerCounterLayoutNewDesignBinding.bind(trialBannerCounter);

      // The root is cast to ConstraintLayout. The two nested binding objects, not the raw include
      // views, are stored in the fields.
      return new ActivityMyDocsNewDesignBinding((ConstraintLayout) rootView, bannerPlaceholder,
          docsRecyclerView, placeholderButton, placeholderContainer, placeholderImage,
          placeholderMessage, placeholderTitle, binding_trialBanner, binding_trialBannerCounter);
    }
    // Only lookups made in this method reach this path. id then names the first absent view, for
    // example trial_banner when all seven plain views were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivityMyDocsNewDesignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyDocsNewDesignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using false here makes the call return the layout root rather than parent, and that root is
    // what bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_docs_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
