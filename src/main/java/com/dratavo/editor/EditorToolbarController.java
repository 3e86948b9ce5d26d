/*
 * Builds and configures two editor action-bar views: a settings bar for fillable fields and a
 * search bar. Each view is inflated on first request and then cached, so every helper that reaches
 * a child view goes through a getter and may trigger that inflation. The show-for methods choose
 * which fillable buttons appear for the active tool type. A supplied provider decides whether the
 * to-do button is shown as selected.
 */
package com.dratavo.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dratavo.common_uses.Utils;
import com.dratavo.R;

public class EditorToolbarController {

    /**
     * Cached inflated views; each is null until its getter first runs.
     */
    private View fillableSettingsToolbar;
    private View searchToolbar;
    private Context context;
    /**
     * Queried on every settings-bar request, so the to-do button's selected state follows the
     * provider.
     */
    private TodoDialogStateProvider stateProvider;

    public EditorToolbarController(Context context, TodoDialogStateProvider stateProvider){
        this.context = context;
        this.stateProvider = stateProvider;
    }

    public View getFillableSettingsToolbar(){
        if (fillableSettingsToolbar == null){
            // Inflated without a parent, so the view comes back detached and the caller must add
            // it to a layout.
            fillableSettingsToolbar = LayoutInflater.from(context).inflate(R.layout.v2_action_bar_setting_fillable, null);
            // On screens that are not large, the next and previous text labels are removed and
            // their separator is hidden but still takes space.
            if (!Utils.isLargeScreen(context)) {
                fillableSettingsToolbar.findViewById(R.id.next_prev_separator).setVisibility(View.INVISIBLE);
                fillableSettingsToolbar.findViewById(R.id.fillable_toolbar_next_btn_text).setVisibility(View.GONE);
                fillableSettingsToolbar.findViewById(R.id.fillable_toolbar_prev_btn_text).setVisibility(View.GONE);
            }
        }
        // Runs on every call, including cached returns, so the to-do selection is refreshed each
        // time.
        fillableSettingsToolbar.findViewById(R.id.editor_toolbar_todo).setSelected(stateProvider.isTodoOpened());
        return fillableSettingsToolbar;
    }

    public View getSearchToolbar(){
        if (searchToolbar != null)
            return searchToolbar;
        searchToolbar = LayoutInflater.from(context).inflate(R.layout.action_bar_search, null);
        return searchToolbar;
    }

    public interface TodoDialogStateProvider {
        boolean isTodoOpened();
    }

    /**
     * Like the other search text helpers, this reads or writes the bar's current or counter text
     * view and inflates the bar first if needed.
     */
    public void setTextForCurrentSearch(String str){
        ((TextView)getSearchToolbar().findViewById(R.id.current)).setText(str);
    }

    public String getTextFromCurrent(){
        return ((TextView) getSearchToolbar().findViewById(R.id.current)).getText().toString();
    }

    public void setTextForCounterSearch(String str){
        ((TextView)getSearchToolbar().findViewById(R.id.counter)).setText(str);
    }

    public String getTextFromCounter(){
        return ((TextView) getSearchToolbar().findViewById(R.id.counter)).getText().toString();
    }

    public void showDropdownButton(){
        getFillableSettingsToolbar().findViewById(R.id.editor_toolbar_dropdown).setVisibility(View.VISIBLE);
    }

    public void hideDropdownButton(){
        getFillableSettingsToolbar().findViewById(R.id.editor_toolbar_dropdown).setVisibility(View.GONE);
    }

    public void showKeyboardButton(){
        getFillableSettingsToolbar().findViewById(R.id.editor_toolbar_keyboard).setVisibility(View.VISIBLE);
    }

    public void hideKeyboardButton(){
        getFillableSettingsToolbar().findViewById(R.id.editor_toolbar_keyboard).setVisibility(View.GONE);
    }

    public void showDateStampButton(){
        getFillableSettingsToolbar().findViewById(R.id.panel_datestamp_btn).setVisibility(View.VISIBLE);
    }
    
    public void hideDateStampButton(){
        getFillableSettingsToolbar().findViewById(R.id.panel_datestamp_btn).setVisibility(View.GONE);
    }

    /**
     * Text fields show both the clear and keyboard buttons and hide the dropdown and date stamp.
     * Checkmarks hide all four, signatures show the date stamp and clear button, and other
     * fillable tools keep only the clear button.
     */
    public void showForTextTool(){
        hideDropdownButton();
        hideDateStampButton();
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_clear_btn).setVisibility(View.VISIBLE);
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_keyboard_btn).setVisibility(View.VISIBLE);
        showKeyboardButton();
    }

    public void showForCheckmark(){
        hideDropdownButton();
        hideDateStampButton();
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_clear_btn).setVisibility(View.GONE);
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_keyboard_btn).setVisibility(View.GONE);
    }

    public void showForSignature(){
        hideDropdownButton();
        showDateStampButton();
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_clear_btn).setVisibility(View.VISIBLE);
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_keyboard_btn).setVisibility(View.GONE);
    }

    public void showForOthersFillableTools(){
        hideDropdownButton();
        hideDateStampButton();
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_clear_btn).setVisibility(View.VISIBLE);
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_keyboard_btn).setVisibility(View.GONE);
    }

    /**
     * Despite the parameter names, this toggles each button's enabled state; their visibility is
     * not changed.
     */
    public void updateNextPrevFillableButtons(boolean isPrevButtonVisible, boolean isNextButtonVisible) {
        getFillableSettingsToolbar().findViewById(R.id.fillable_toolbar_prev).setEnabled(isPrevButtonVisible);
        getFillableSettingsToolbar().findViewById(R.id.fillable_toolbar_next).setEnabled(isNextButtonVisible);
    }

    public void showBroom(){
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_clear_btn).setVisibility(View.VISIBLE);
    }

    public void hideBroom() {
        // Uses INVISIBLE rather than GONE, so the clear button keeps its space in the layout while
        // hidden.
        getFillableSettingsToolbar().findViewById(R.id.panel_fillable_clear_btn).setVisibility(View.INVISIBLE);
    }
}
