/*
 * Declares one overloaded inject method for each of five fragment types, so callers pass in an
 * existing fragment instance to receive its dependencies.
 */
package app.injection3;

import app.melnenia.AddSignatureFragment;
import brasatra.BrasaTraFragment;
import app.editor.signtext.SignatureTextFragment;
import app.ui.imagesave.ImageEditFragment;
import editor.image.ImageSourceFragment;

public interface AppInjector {
  void inject(ImageEditFragment imageEditFragment);

  void inject(AddSignatureFragment addSignatureFragment);

  void inject(BrasaTraFragment brasaTraFragment);

  void inject(ImageSourceFragment imageSourceFragment);

  void inject(SignatureTextFragment textSignatureFragment);
}
