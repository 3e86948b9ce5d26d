/*
 * Holds the display text and selected flag for one choice row; neither value changes after
 * construction, since there are no setters.
 */
package ui.choice;

public class ChoiceItem2 {
    private String text;
    private boolean isSelected;

    public ChoiceItem2(String text, boolean isSelected) {
        this.text = text;
        this.isSelected = isSelected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
