/*
 * Portrait variant of EditorActivity that adds nothing beyond the superclass's onCreate.
 */
package com.dratavo.editor.activity;

import android.os.Bundle;

public class EditorActivityPort extends EditorActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
