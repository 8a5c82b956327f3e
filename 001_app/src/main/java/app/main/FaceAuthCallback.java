/*
 * Single-method interface taking a FaceAuthenticationFragment; HiltFragmentBaseA casts its
 * generated component to this type and calls it on first attach.
 */
package app.main;

import com.dordenix.garvelor.ui.FaceAuthenticationFragment;

public interface FaceAuthCallback {
    void onFaceAuthFragmentReady(FaceAuthenticationFragment target);
}
