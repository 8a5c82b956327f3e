/*
 * Interface the Hilt component implements to inject a PhotoPreviewDialogFragment.
 */
package app.childdetail;

import com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment;

public interface PhotoPreviewInjector {
    void injectPhotoPreview(PhotoPreviewDialogFragment view);
}
