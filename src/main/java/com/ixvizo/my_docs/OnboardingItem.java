/*
 * Defines three onboarding steps, each with title and description string resources, a fixed key,
 * and an image picked by experiment branch. Each constant overrides getImageRes to compare its own
 * branchUid with the entry at index 1 of the ONBOARDING_TABS experiment's branchesUids. A match
 * gives the drawable ending in _1 and any other value gives the one ending in _2. Enum constants
 * are single shared instances, so a branch stored through setBranchUid is seen by every later
 * caller of that constant.
 */
package com.ixvizo.my_docs;

import com.dratavo.R;
import com.dratavo.common_uses.abtest.Experiment;

import kotlin.jvm.internal.Intrinsics;

public enum OnboardingItem {
    ADD_DOCUMENT(
            R.string.onboarding_item_add_document_title
            , R.string.onboarding_item_add_document_description
            , "add_document"
    ) {
        @Override
        public int getImageRes() {
            // Intrinsics.areEqual is null-safe. The result depends only on whether setBranchUid
            // stored exactly the string at branchesUids[1].
            return Intrinsics.areEqual(getBranchUid(), Experiment.ONBOARDING_TABS.branchesUids[1])
                    ? R.drawable.onboarding_add_document_1
                    : R.drawable.onboarding_add_document_2
                    ;
        }
    },

    SEARCH_IN_LIBRARY(
            R.string.onboarding_item_search_title
            , R.string.onboarding_item_search_description
            , "search_in_library"
    ) {
        @Override
        public int getImageRes() {
            return Intrinsics.areEqual(getBranchUid(), Experiment.ONBOARDING_TABS.branchesUids[1])
                    ? R.drawable.onboarding_search_1
                    : R.drawable.onboarding_search_2
                    ;
        }
    },

    CAPTURE_DOCUMENT(
            R.string.onboarding_item_capture_photo_title
            , R.string.onboarding_item_capture_photo_description
            , "capture_document"
    ) {
        @Override
        public int getImageRes() {
            return Intrinsics.areEqual(getBranchUid(), Experiment.ONBOARDING_TABS.branchesUids[1])
                    ? R.drawable.onboarding_capture_document_1
                    : R.drawable.onboarding_capture_document_2
                    ;
        }
    };

    private final int titleRes;
    private final int descriptionRes;
    private final String key;
    /**
     * Mutable state on a shared enum constant. It is the only field that changes after
     * construction, and getImageRes reads it on every call.
     */
    private String branchUid = "";

    public abstract int getImageRes();

    OnboardingItem(final int titleRes, final int descriptionRes, final String key) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.key = key;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final String getBranchUid() {
        return this.branchUid;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final void setBranchUid(String branchUid) {
        // Rejects null by throwing, so getBranchUid never returns null once the field is
        // initialised.
        Intrinsics.checkNotNullParameter(branchUid, "<set-?>");
        this.branchUid = branchUid;
    }
}
