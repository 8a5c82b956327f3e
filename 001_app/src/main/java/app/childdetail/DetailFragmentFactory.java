/*
 * Factory interface that builds a PhotoPreviewViewModel from a long id.
 */
package app.childdetail;

import com.dordenix.garvelor.ui.feed.detail.PhotoPreviewViewModel;

public interface DetailFragmentFactory {

    PhotoPreviewViewModel createDetailFragment(long fragmentId);
}
