package app.injection3;

import app.melnenia.AddSignatureFragment;
import brasatra.BrasaTraFragment;
import app.editor.signtext.SignatureTextFragment;
import app.ui.imagesave.ImageEditFragment;
import editor.image.ImageSourceFragment;

/**
 * One injection entry point per fragment type; each call sets that fragment's presenter or handler
 * field.
 */
public interface AppInjector {
  void injectSe(ImageEditFragment imageEditFragment);

  void injectUe(AddSignatureFragment addSignatureFragment);

  void injectRe(BrasaTraFragment brasaTraFragment);

  void injectPe(ImageSourceFragment imageSourceFragment);

  void injectTe(SignatureTextFragment textSignatureFragment);
}
