/*
 * An MvpFragment base whose getDalleTroPanel fetches the component from its L2fActivity host; any
 * other host fails the cast.
 */
package dalletro;

import com.dratavo.common_uses.mvp_base.MvpFragment;
import com.dalreza.dalletro.L2fActivity;

import app.evsarel.di.L2fComponent;

/**
 * Base dalletro fragment
 */
public class L2fBaseFragment extends MvpFragment {

    public L2fComponent getDalleTroPanel() {
        return ((L2fActivity) getActivity()).getComponent();
    }
}
