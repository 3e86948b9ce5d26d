/*
 * Two menu variants, each of which maps to its own layout resource through the abstract layout
 * property.
 */
package com.ixvizo.common

import com.dratavo.R

enum class BottomMenuNewDesignType {
    MenuWithTitle {
        override val layout
            get() = R.layout.bottom_menu_list_new_design
    },
    MenuWithSelection {
        override val layout
            get() = R.layout.bottom_menu_with_select_list_new_design
    };

    abstract val layout: Int
}
