/*
 * HistoryFragmentBase casts its generated component to this type to inject the fragment.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment;

public interface HistoryInjector {
    void injectHistory(HistoryV2Fragment fragment);
}
