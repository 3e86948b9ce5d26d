package app.bottommenu

import com.dratavo.R
import java.io.Serializable

/**
 * A row of a BottomMenuDialog. Sealed, so BottomMenuAdapter maps every kind of row to its view type.
 */
sealed class MenuItem2 : Serializable

/**
 * Text row with an optional icon. isSelected marks the chosen row; a disabled row ignores taps. The key names the
 * choice to its handler (the share-method menu's "Email" / "Link"): the title unless given.
 */
class ActionMenuItem @JvmOverloads constructor(
    val title: String,
    val iconRes: Int?,
    val id: Int = 0,
    var isSelected: Boolean = false,
    val action: String = "",
    val labelSizeRes: Int = R.style.bottomMenuItemDefaultStyle,
    val key: String = title,
    var enabled: Boolean = true
) : MenuItem2()

class SwitchMenuItem @JvmOverloads constructor(
    val title: String,
    val checked: Boolean = false,
    val id: Int = 0
) : MenuItem2()

/**
 * Single shared instance; every divider in a menu is the same object.
 */
object DividerItem : MenuItem2()

/**
 * Row with an icon, its text and a smaller description under it.
 */
open class ImageProperties @JvmOverloads constructor(
    val title: String,
    val iconRes: Int?,
    val description: String? = null,
    val id: Int = 0
) : MenuItem2()

/**
 * An ImageProperties row whose text is the chosen value (label) and whose description names the
 * setting it belongs to.
 */
class SimpleMenuItem @JvmOverloads constructor(
    val label: String,
    settingTitle: String,
    iconRes: Int?,
    id: Int = 0
) : ImageProperties(label, iconRes, settingTitle, id)

class CloudMenuItem @JvmOverloads constructor(
    val title: String,
    val iconRes: Int?,
    val id: Int = 0,
    var isSelected: Boolean = false
) : MenuItem2()

class TitleMenuItem(val title: String) : MenuItem2()

class GridGroupMenuItem @JvmOverloads constructor(
    val title: String,
    val iconRes: Int,
    val colorRes: Int,
    val unavailable: Boolean = false,
    val id: Int = 0
) : MenuItem2()
