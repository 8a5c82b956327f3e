/*
 * Stores the given RevealQueue into the fragment's reveal field; the argument is assigned without
 * checks, so null is stored as is.
 */
package app.screens;

import app.ui.RevealQueue;

import com.dordenix.garvelor.ui.feed.search.SearchDemandResultV2Fragment;

public final class SearchResultFilterBinder {
    public static final void bindFilterState(SearchDemandResultV2Fragment fragment, RevealQueue reveal) {
        fragment.reveal = reveal;
    }
}
