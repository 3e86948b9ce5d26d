/*
 * Declares a callback interface for an action on an additional document at a list position, and
 * for selecting a document.
 */
package callback;

import com.dalreza.s2s.model.data.AdditionalDocument;

public interface FileActionListener {
    void onFileActionAt(AdditionalDocument file, int position);

    void onFileSelected(AdditionalDocument file);
}
