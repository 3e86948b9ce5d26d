/*
 * Menu item counterpart for two branches. A uid equal to branchesUids[0] or [1] calls initAVersion
 * or initBVersion on the given item; any other uid does nothing. No experiment name is checked
 * here.
 */
package com.dalreza.right_menu;

import com.dalreza.abtest.Experiment;

public interface TwoBranchExperimentMenuItem {

    Experiment getExperiment();

    void initAVersion(RightMenuItem item);

    void initBVersion(RightMenuItem item);

    default void checkExperimentResult(String uid, RightMenuItem item) {
        if (uid.equals(getExperiment().branchesUids[0])) {
            initAVersion(item);
        } else if (uid.equals(getExperiment().branchesUids[1])) {
            initBVersion(item);
        }
    }

}
