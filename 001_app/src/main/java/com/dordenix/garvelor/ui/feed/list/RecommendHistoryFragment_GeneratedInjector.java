package com.dordenix.garvelor.ui.feed.list;

/**
 * NewSearchListFragment casts its component to this, so the fragment component must
 * implement it.
 */
public interface RecommendHistoryFragment_GeneratedInjector {
    void injectRecommendHistoryFragment(RecommendHistoryFragment fragment);
}
