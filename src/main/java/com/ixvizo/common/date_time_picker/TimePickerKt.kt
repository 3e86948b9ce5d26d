/*
 * Dialog id TimePicker passes to its base and with its result.
 */
package com.ixvizo.common.date_time_picker

const val TIME_PICKER_DIALOG_ID = 3345678
