/*
 * Declares the one injection method for a FaceAuthReadmeDialog.
 */
package app.appeal;

import com.dordenix.garvelor.ui.profile.auth.FaceAuthReadmeDialog;

// Injector for FaceAuthReadmeDialog
public interface FaceAuthReadmeDialogInjector {
  void injectFaceAuthReadmeDialog(FaceAuthReadmeDialog faceAuthReadmeDialog);
}
