/*
 * When run, scrolls the recycler to a fixed position; ListSelection runs it just before the
 * recycler draws.
 */
package com.ixvizo.my_account.fragments.change_personal_information

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionRunnable(
  private val view: View,
  private val recyclerView: RecyclerView,
  private val position: Int
) : Runnable {
  override fun run() {
    recyclerView.scrollToPosition(position)
  }
}
