/*
 * Can only be created through createText, because the constructor is private.
 */
package com.dratavo.editor.gallery.ws.data;

public class SignContainer {

    public static SignContainer createText(String text){
        return new SignContainer();
    }

    private SignContainer() {
    }
}
