/*
 * Operations the signing activity calls on its presenter: starting the flow, the retry timeout,
 * forwarding lifecycle events, and completion.
 */
package signing;

import android.os.Bundle;

import annotation.AnnotationType;
import app.util.SignItem;
import com.dratavo.common_uses.mvp_base.PresenterLifecycle;

public interface SignPresenterContract extends PresenterLifecycle {

    void startSign(AnnotationType mode, SignItem data, Bundle savedInstanceState, boolean isLoaded);
    void startTimeout();
    void destroy();
    void resume();
    void signCompleted();
    void pause();
}
