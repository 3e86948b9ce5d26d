/*
 * Chooses one of three view setups from an experiment result. checkExperimentResult returns early
 * when the name is not this view's experiment, then compares uid with branchesUids in order. A uid
 * matching none of them calls no init method.
 */
package com.dalreza.right_menu;

import com.dalreza.abtest.Experiment;

public interface ThreeBranchExperimentView {

    Experiment getExperiment();

    void initAVersion();

    void initBVersion();

    void initCVersion();

    default void checkExperimentResult(String name, String uid) {

        if (!getExperiment().name.equals(name))
            return;

        if (uid.equals(getExperiment().branchesUids[0])) {
            initAVersion();
        } else if (uid.equals(getExperiment().branchesUids[1])) {
            initBVersion();
        } else if (uid.equals(getExperiment().branchesUids[2])) {
            initCVersion();
        }
    }
}
