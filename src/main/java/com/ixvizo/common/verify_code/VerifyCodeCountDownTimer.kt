package com.ixvizo.common.verify_code

import android.os.CountDownTimer
import android.text.format.DateUtils

/**
 * Counts down intervalMillis in steps of intervalTicker and reports the whole seconds left to the
 * listener, ending with 0 when the countdown finishes.
 */
class VerifyCodeCountDownTimer(
    private var listener: ((Long) -> Unit)?,
    intervalMillis: Long,
    intervalTicker: Long
) : CountDownTimer(intervalMillis, intervalTicker) {

    fun serListener(listener: ((Long) -> Unit)?) {
        this.listener = listener
    }

    override fun onTick(millisUntilFinished: Long) {
        listener?.invoke(millisUntilFinished / DateUtils.SECOND_IN_MILLIS)
    }

    override fun onFinish() {
        listener?.invoke(0L)
    }
}
