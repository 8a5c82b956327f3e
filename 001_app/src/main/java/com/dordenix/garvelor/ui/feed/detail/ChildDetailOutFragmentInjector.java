/*
 * Static helper that stores the given view-model builder in the fragment's
 * childDetailOutViewModelFactory field, replacing any earlier value.
 */
package com.dordenix.garvelor.ui.feed.detail;

public final class ChildDetailOutFragmentInjector {
    public static void injectListener(ChildDetailOutFragment fragment, ChildDetailOutViewModel.ChildDetailViewModelBuilder viewModelFactory) {
        fragment.childDetailOutViewModelFactory = viewModelFactory;
    }
}
