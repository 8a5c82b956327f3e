/*
 * Declares the injection entry InjectableSearchResultFragment casts its generated component to.
 */
package app.screens;

import com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2Fragment;

public interface SearchResultInjector {
    void injectSearchDemandResultV2Fragment(SearchDemandResultV2Fragment fragment);
}
