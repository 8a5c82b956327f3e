/*
 * SupremeFragmentBase casts its generated component to this type to inject the fragment.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendFragment;

public interface SupremeInjector {
    void injectSupreme(SupremeFirstRecommendFragment fragment);
}
