/*
 * Callback that receives the clicked View when a chip is tapped.
 */
package com.dratavo.mydocs.view;

import android.view.View;

public interface OnChipClickListener {

    void onChipClick(View view);
}
