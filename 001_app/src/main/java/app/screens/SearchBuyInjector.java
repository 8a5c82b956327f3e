/*
 * Declares the injection entry InjectableBuyBottomSheet casts its generated component to.
 */
package app.screens;

import com.dordenix.garvelor.ui.feed.search.SearchDemandBuyDialogFragment;

public interface SearchBuyInjector {
    void injectSearchDemandBuyDialogFragment(SearchDemandBuyDialogFragment dialog);
}
