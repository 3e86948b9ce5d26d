/*
 * Carries a list of choice items in one public field, which the constructor sets to the reference
 * it is given.
 */
package com.dalreza.choice.adapter.model;

import java.util.List;

public class ChoiceItemsWrapper {

    public List<ChoiceItem> choiceItems;

    public ChoiceItemsWrapper(List<ChoiceItem> choiceItems) {
        this.choiceItems = choiceItems;
    }

}
