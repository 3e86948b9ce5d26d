/*
 * Screen operations for the rate box: showing the rating, feedback or thanks state, opening the
 * market, closing, and loading state via BaseLoadingView.
 */
package com.dratavo.mydocs.ratebox;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

public interface RateBoxView extends BaseLoadingView {
    void showRatingView();
    void showFeedbackView();
    void showThanksView();
    void openMarket();
    void close();
}
