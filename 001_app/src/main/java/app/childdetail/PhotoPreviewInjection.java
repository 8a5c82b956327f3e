/*
 * Static helper that stores a DetailFragmentFactory in PhotoPreviewDialogFragment's view model
 * factory field.
 */
package app.childdetail;

import com.dordenix.garvelor.ui.feed.detail.PhotoPreviewDialogFragment;

public final class PhotoPreviewInjection {

    public static void injectDetailFactory(PhotoPreviewDialogFragment instance, DetailFragmentFactory factory) {
        // Direct assignment with no null check.
        instance.photoPreviewViewModelFactory = factory;
    }
}
