/*
 * Shows a profile avatar: a round "add" button when there is no image, a shimmer placeholder while
 * Picasso downloads a URL, then the loaded image. The constructor inflates the layout and styles
 * the button from XML attributes. loadAvatar drives the states through showLoading and showAvatar,
 * which also report true or false to an optional loading listener. Saved state keeps the loading
 * flag, the local image Uri and the URL. On restore, the saved URL becomes lastAvatarUrl, so a
 * later loadAvatar for that same URL shows the local Uri instead of downloading again.
 */
package com.ixvizo.ui_elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.text.HtmlCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.editor.widget.widget.newtool.PicassoHolder;

import java.util.Objects;

import kotlin.Unit;

import app.image.BitmapTransformation;
import com.squareup.picasso.Callback;

import kotlin.jvm.functions.Function1;

import transformations.RoundCornersImageTransformation;

public final class AvatarViewNewDesign extends FrameLayout {

  private ImageView avatarField;
  private Button addButton;
  private ShimmerFrameLayout shimmer;
  private View progressView;
  private Uri avatarUri;
  private String avatarUrl = "";
  /**
   * Set only on restore, and compared in loadAvatar to skip a repeated download.
   */
  private String lastAvatarUrl;
  /**
   * True while a Picasso request started by loadAvatar is in flight, so a newer call knows to
   * cancel it.
   */
  private boolean loading;
  private Function1<? super Boolean, Unit> onLoadingListener;

  public AvatarViewNewDesign(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.avatar_view_new_design, this, true);
    View child;
    child = findViewById(R.id.add_button);
    addButton = (Button) child;
    child = findViewById(R.id.photo_avatar_view);
    avatarField = (ImageView) child;
    child = findViewById(R.id.progress);
    progressView = child;
    child = findViewById(R.id.shimmer_view_container);
    shimmer = (ShimmerFrameLayout) child;

    // Reads by position in the styleable array: 0 enabled, 1 button text, 2 text appearance, 3 top
    // drawable.
    TypedArray a = context.obtainStyledAttributes(attrs, id.StyleableIds.AvatarViewNewDesign);
    int buttonTextStyle = a.getResourceId(2, android.R.style.TextAppearance_DeviceDefault);
    // The single-argument setTextAppearance exists only from API 23; older devices need the
    // Context overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      addButton.setTextAppearance(buttonTextStyle);
    } else {
      addButton.setTextAppearance(context, buttonTextStyle);
    }

    String buttonText = a.getString(1);
    if (buttonText != null && !buttonText.isEmpty()) {
      // The attribute text may hold simple HTML markup, parsed in legacy mode.
      addButton.setText(HtmlCompat.fromHtml(buttonText, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
    // The button is enabled by default when the attribute is absent.
    addButton.setEnabled(a.getBoolean(0, true));
    addButton.setCompoundDrawablesWithIntrinsicBounds(null, a.getDrawable(3), null, null);
    a.recycle();
  }

  public final void setOnLoadingListener(Function1<? super Boolean, Unit> onLoadingListener) {
    this.onLoadingListener = onLoadingListener;
  }

  public final ShimmerFrameLayout getShimmer() {
    return shimmer;
  }

  public final void setShimmer(ShimmerFrameLayout shimmer) {
    this.shimmer = shimmer;
  }

  /**
   * INVISIBLE rather than GONE keeps the avatar layout's space, so the view does not jump in size
   * while the shimmer runs.
   */
  public final void showLoading() {
    findViewById(R.id.avatarLayout).setVisibility(View.INVISIBLE);
    findViewById(R.id.shimmerLayout).setVisibility(View.VISIBLE);
    shimmer.startShimmer();
    avatarField.setVisibility(View.GONE);
    addButton.setVisibility(View.GONE);
    Function1<? super Boolean, Unit> listener = onLoadingListener;
    if (listener != null) {
      listener.invoke(true);
    }
  }

  public final void showAvatar() {
    shimmer.stopShimmer();
    findViewById(R.id.avatarLayout).setVisibility(View.VISIBLE);
    findViewById(R.id.shimmerLayout).setVisibility(View.INVISIBLE);
    avatarField.setVisibility(View.VISIBLE);
    addButton.setVisibility(View.GONE);
    Function1<? super Boolean, Unit> listener = onLoadingListener;
    if (listener != null) {
      listener.invoke(false);
    }
  }

  @Override
  public void setOnClickListener(OnClickListener onClickListener) {
    addButton.setOnClickListener(onClickListener);
  }

  public static class AvatarState extends View.BaseSavedState {

    public static final Parcelable.Creator<AvatarState> CREATOR = new Parcelable.Creator<AvatarState>() {
      @Override
      public AvatarState createFromParcel(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them: flag as int, Uri, URL, then
        // super state.
        return new AvatarState(in.readInt() != 0,
                (Uri) in.readParcelable(AvatarState.class.getClassLoader()),
                in.readString(),
                in.readParcelable(AvatarState.class.getClassLoader()));
      }

      @Override
      public AvatarState[] newArray(int size) {
        return new AvatarState[size];
      }
    };

    private boolean isLoading;
    private Uri avatarUri;
    private String avatarUrl;
    private final Parcelable savedSuperState;

    public AvatarState(boolean isLoading, Uri avatarUri, String avatarUrl, Parcelable savedSuperState) {
      super(savedSuperState);
      this.isLoading = isLoading;
      this.avatarUri = avatarUri;
      this.avatarUrl = avatarUrl;
      this.savedSuperState = savedSuperState;
    }

    public final boolean isLoading() {
      return this.isLoading;
    }

    public final void setLoading(boolean value) {
      this.isLoading = value;
    }

    public final Uri getAvatarUri() {
      return this.avatarUri;
    }

    public final void setAvatarUri(Uri value) {
      this.avatarUri = value;
    }

    public final String getAvatarUrl() {
      return this.avatarUrl;
    }

    public final void setAvatarUrl(String value) {
      this.avatarUrl = value;
    }

    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      out.writeInt(isLoading ? 1 : 0);
      out.writeParcelable(avatarUri, flags);
      out.writeString(avatarUrl);
      out.writeParcelable(savedSuperState, flags);
    }

  }

  public final ImageView getAvatarField() {
    return avatarField;
  }

  public final void setAvatarUri(Uri uri) {
    avatarUri = uri;
    // ImageView ignores setImageURI when the Uri equals the current one, so it is cleared first to
    // force a reload of possibly changed content at the same Uri.
    avatarField.setImageURI(null);
    avatarField.setImageURI(uri);
    avatarField.setVisibility(View.VISIBLE);
    addButton.setVisibility(View.GONE);
  }

  public final void setLoading(boolean isLoading) {
    loading = isLoading;
  }

  public final Uri getAvatarUri() {
    return avatarUri;
  }

  @SuppressWarnings("unchecked")
  public final Function1<Boolean, Unit> getOnLoadingListener() {
    // The cast only narrows the wildcard; generics are erased, so it cannot fail at runtime.
    return (Function1<Boolean, Unit>) onLoadingListener;
  }

  public final String getAvatarUrl() {
    return avatarUrl;
  }

  public final Button getButton() {
    return addButton;
  }


  /**
   * Calls {@link #loadAvatar} with a {@link RoundCornersImageTransformation}
   * in place of the given transformation when bit 2 of the mask is set.
   */
  public static void loadAvatarDefault(AvatarViewNewDesign view, String avatarUrl, BitmapTransformation transformation, int mask, Object marker) {
    // The test is against the mask value 2. When it is set, any passed transformation is replaced,
    // so callers may pass null.
    if ((mask & 2) != 0) {
      transformation = new RoundCornersImageTransformation();
    }

    view.loadAvatar(avatarUrl, transformation);
  }

  /**
   * @param avatarUrl avatar for download;
   * @param transformation image transformation;
   */
  public final void loadAvatar(String avatarUrl, BitmapTransformation transformation) {
    // Cache hit after restore: same URL and a local Uri, so the local image is shown without
    // touching the network or the loading state.
    if (Objects.equals(lastAvatarUrl, avatarUrl) && avatarUri != null) {
      avatarField.setVisibility(View.VISIBLE);
      addButton.setVisibility(View.GONE);
      avatarField.setImageURI(avatarUri);
      return;
    }

    this.avatarUrl = avatarUrl;

    // An empty URL means no avatar, so the add button is shown instead. A null URL would throw
    // here, so callers must pass a non-null string.
    if (avatarUrl.length() == 0) {
      avatarField.setVisibility(View.GONE);
      addButton.setVisibility(View.VISIBLE);
    } else {
      // While one load is running, a later call cancels it so that the new URL is loaded.
      if (loading) {
        PicassoHolder.INSTANCE.getPicasso(getContext()).cancelRequest(avatarField);
      }
      loading = true;
      // showLoading runs only when the progress view is not already visible.
      if (progressView.getVisibility() != View.VISIBLE) {
        showLoading();
      }
      avatarField.setVisibility(View.VISIBLE);
      addButton.setVisibility(View.GONE);

      // Picasso's centerCrop needs an explicit resize, here a square of 100 dp. For example, 200
      // px on a density-2 screen.
      int px = AppUtils.dpToPixels(100, getContext());
      PicassoHolder.INSTANCE.getPicasso(getContext())
              .load(avatarUrl)
              .centerCrop().resize(px, px)
              .transform(transformation)
              .into(avatarField, new Callback() {
                @Override
                public void onSuccess() {
                  // Both callbacks end in the same state, loading cleared and avatar shown, so the
                  // listener receives false whether or not the download succeeded.
                  setLoading(false);
                  showAvatar();
                }

                @Override
                public void onError(Exception exception) {
                  showAvatar();
                  setLoading(false);
                }
              });
    }
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof AvatarState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    AvatarState p = (AvatarState) state;
    super.onRestoreInstanceState(p.getSuperState());

    // Any in-flight request was not part of the saved state, so loading starts false after
    // restore.
    loading = false;
    setAvatarUri(p.getAvatarUri());
    // Saved URL is kept as lastAvatarUrl rather than avatarUrl, so it only feeds the cache check
    // in loadAvatar.
    lastAvatarUrl = p.getAvatarUrl();
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Built with placeholder values that the setters below overwrite with the current fields.
    AvatarState s = new AvatarState(false, null, null, super.onSaveInstanceState());
    s.setLoading(loading);
    s.setAvatarUri(avatarUri);
    s.setAvatarUrl(avatarUrl);
    return s;
  }

}
