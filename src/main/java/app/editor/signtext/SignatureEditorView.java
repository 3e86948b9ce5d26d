/*
 * View contract for showing loading and the two possible outcomes of saving a signature.
 */
package app.editor.signtext;

import com.dratavo.common_uses.mvp_base.LoadingView;

import result.ItemResult;

public interface SignatureEditorView extends LoadingView {

    void showSignature(ItemResult item);

    void showSignatureSelector();

}
