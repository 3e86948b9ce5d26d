/*
 * Static setters that store a presenter and a lifecycle observer in a BaseSignActivity's
 * package-private fields, which onCreate then reads.
 */
package signing;

import androidx.lifecycle.LifecycleObserver;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class SignActivityBinder {

  public static void setLifecycleObserver(BaseSignActivity activity, LifecycleObserver value) {
    activity.lifecycleObserver = value;
  }

  public static void setPresenter(BaseSignActivity activity, SignPresenterContract value) {
    activity.presenter = value;
  }
}
