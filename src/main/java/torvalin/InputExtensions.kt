/*
 * Each extension passes its receiver as the first argument to the TorvaLinKt function of the same
 * name and returns that function's result. The wrappers add no checks or defaults of their own, so
 * any change in behaviour belongs in TorvaLinKt.
 */
package torvalin

import android.graphics.drawable.Drawable
import android.widget.EditText
import app.dialog2.SerializableMap
import com.ixvizo.ui_elements.InputNewDesign

/**
 * The Kotlin form of the TorvaLinKt helpers: the same calls as extension functions.
 */

fun CharSequence.stripNonDigits(): CharSequence = TorvaLinKt.stripNonDigits(this)

fun InputNewDesign.setEndIconRes(res: Int) = TorvaLinKt.setEndIconRes(this, res)

fun InputNewDesign.setEndIconDrawable(drawable: Drawable?) = TorvaLinKt.setEndIconDrawable(this, drawable)

fun InputNewDesign.setEditTextValue(text: CharSequence?) = TorvaLinKt.setEditTextValue(this, text)

fun InputNewDesign.setTitleRes(res: Int) = TorvaLinKt.setTitleRes(this, res)

fun InputNewDesign.setTitleText(text: String?) = TorvaLinKt.setTitleText(this, text)

fun InputNewDesign.setStartIconDrawable(drawable: Drawable?) = TorvaLinKt.setStartIconDrawable(this, drawable)

fun InputNewDesign.bindValidator(
    validator: InputNewDesign.Validator,
    map: SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean>
) = TorvaLinKt.bindValidator(this, validator, map)

fun InputNewDesign.setupPasswordField(hint: String) = TorvaLinKt.setupPasswordField(this, hint)

fun InputNewDesign.setupPhoneField(phoneNumber: String?) = TorvaLinKt.setupPhoneField(this, phoneNumber)
