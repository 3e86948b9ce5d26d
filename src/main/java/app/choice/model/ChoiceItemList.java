/*
 * Wraps a public, mutable list of ChoiceItem objects, stored exactly as passed in.
 */
package app.choice.model;

import com.dalreza.choice.adapter.model.ChoiceItem;

import java.util.List;

public class ChoiceItemList {

    public List<ChoiceItem> items;

    public ChoiceItemList(List<ChoiceItem> items) {
        this.items = items;
    }
}
