/*
 * Fixes the binder contract to the tool menu adapter's view holder type.
 */
package binding;

import ui.menu.ToolMenuAdapter;

public abstract class AbstractViewHolderBinder implements ViewHolderBinder<ToolMenuAdapter.MenuViewHolder> {}
