/*
 * Declares two injection entries; InjectableSearchEditFragment picks one by instanceof
 * SearchDemandEditFragment, using the V2 entry otherwise.
 */
package app.screens;

import com.dordenix.garvelor.ui.feed.search.SearchDemandEditFragment;
import com.dordenix.garvelor.ui.feed.search.SearchDemandEditV2Fragment;

public interface SearchEditInjector {
    void injectSearchDemandEditV2Fragment(SearchDemandEditV2Fragment fragment);

    void injectSearchDemandEditFragment(SearchDemandEditFragment fragment);
}
