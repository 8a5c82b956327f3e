/*
 * Single-method interface that HiltDialogFragment.injectMembers casts its component to in order to
 * inject a PreviewMomentChildPhotoDialog.
 */
package app.moments.injection;

import com.dordenix.garvelor.ui.moments.PreviewMomentChildPhotoDialog;

public interface ChildPhotoDialogInjector {
    void injectChildPhotoDialog(PreviewMomentChildPhotoDialog previewMomentChildPhotoDialog);
}
