/*
 * Declares the injection entry that InjectableRangeDialog casts its generated component to.
 */
package app.screens;

import com.dordenix.garvelor.ui.feed.search.SearchDemandRangeSelectorDialog;

public interface SearchRangeInjector {
    void injectSearchDemandRangeSelectorDialog(SearchDemandRangeSelectorDialog rangeDialog);
}
