package com.dordenix.garvelor.ui.feed.list;

/**
 * NewSearchListFragment casts its component to this, so the fragment component must
 * implement it.
 */
public interface SingleDayHistoryFragment_GeneratedInjector {
    void injectSingleDayHistoryFragment(SingleDayHistoryFragment fragment);
}
