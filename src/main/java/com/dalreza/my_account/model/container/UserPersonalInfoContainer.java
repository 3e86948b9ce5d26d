/*
 * Groups the profile, the country and state lists, and the dashboard into one object that is
 * passed on together. The constructor stores each argument as given, with no null checks and no
 * copy of the lists.
 */
package com.dalreza.my_account.model.container;

import com.dalreza.my_account.model.data.AccountDashboard;
import com.dalreza.my_account.model.data.Country;
import com.dalreza.my_account.model.data.State;
import com.dalreza.my_account.model.data.UserProfile;

import java.util.List;

public class UserPersonalInfoContainer {

    public UserProfile userProfile;
    public List<Country> countries;
    public List<State> states;
    public AccountDashboard accountDashboard;

    public UserPersonalInfoContainer(UserProfile userProfile, List<Country> countries, List<State> states, AccountDashboard accountDashboard) {
        this.userProfile = userProfile;
        this.countries = countries;
        this.states = states;
        this.accountDashboard = accountDashboard;
    }
}
