/*
 * Supplies subclasses with the L2fComponent held by the host activity; provideComponent throws if
 * that host is not an L2fActivity.
 */
package com.dalreza.dalletro.fragments;

import com.dratavo.common_uses.mvp_base.BaseFragment;
import com.dalreza.dalletro.L2fActivity;
import com.dalreza.dalletro.di.L2fComponent;

public class BaseL2fFragment extends BaseFragment {

    public L2fComponent provideComponent(){
        return ((L2fActivity) getActivity()).getComponent();
    }
}
