/*
 * Extends LoadingView with one callback that hands the screen the list of items to display.
 */
package app.otherapps2;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

public interface OtherAppsView extends LoadingView {
    void showItems(@NonNull List<Object> items);
}
