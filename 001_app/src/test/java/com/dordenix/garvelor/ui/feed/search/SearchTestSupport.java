/*
 * Opens the home tab, waits for the cardBottom view anywhere in the window, taps it and returns
 * SearchDemandResultV2Fragment once it is in the fragment manager. The wait covers only the
 * fragment's presence, not its content, so callers wait for the views they need.
 */
package com.dordenix.garvelor.ui.feed.search;

import static testsupport.AppTestSupport.find;
import static testsupport.AppTestSupport.fragment;
import static testsupport.AppTestSupport.openTab;
import static testsupport.AppTestSupport.waitFor;

import android.view.View;

import app.feed.HomeChildFragment;

import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;

/** Reaches the search results page the way the app does: home tab, then the search entry on its card. */
final class SearchTestSupport {

  /**
   * Holds static helpers only and is never instantiated.
   */
  private SearchTestSupport() {}

  static SearchDemandResultV2Fragment openResults(MainActivity main) throws Exception {
    openTab(main, 0, HomeChildFragment.class);
    View[] entry = new View[1];
    // The entry is searched for by id across the whole decor view. The array carries the found
    // view out of the polling lambda.
    waitFor("the search entry", () -> (entry[0] = find(main.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.cardBottom)) != null);
    entry[0].performClick();
    SearchDemandResultV2Fragment[] page = new SearchDemandResultV2Fragment[1];
    waitFor("the results page", () -> (page[0] = fragment(main.getSupportFragmentManager(), SearchDemandResultV2Fragment.class)) != null);
    return page[0];
  }
}
