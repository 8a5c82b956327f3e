/*
 * Declares the injection entry InjectableCityDialog casts its generated component to.
 */
package app.screens;

import com.dordenix.garvelor.ui.feed.search.SearchDemandSelectorCityDialog;

public interface SearchCityInjector {
    void injectSearchDemandSelectorCityDialog(SearchDemandSelectorCityDialog fragment);
}
