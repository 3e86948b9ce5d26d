/*
 * Lets a holder hand out the MyAccountComponent used for presenter injection.
 */
package com.dalreza.my_account.activity;

import com.dalreza.my_account.di.MyAccountComponent;

public interface ComponentProvider {
    MyAccountComponent getComponent();
}
