/*
 * Adds to DialogView one callback that shows a hint string.
 */
package com.dratavo.mydocs.view;

import com.dratavo.common_uses.mvp_base.DialogView;

public interface HintView extends DialogView {
    void showHintText(String start);
}
