/*
 * Single-method interface that HiltPhotoFragment.injectMembers casts its component to in order to
 * inject a PreviewMomentPhotoDialog.
 */
package app.moments.injection;

import com.dordenix.garvelor.ui.moments.PreviewMomentPhotoDialog;

public interface PhotoDialogInjector {
    void injectPhotoDialog(PreviewMomentPhotoDialog previewMomentPhotoDialog);
}
