/*
 * Stores the given RevealQueue in the fragment's public reveal field, replacing whatever it held.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.HistoryV2Fragment;

import app.ui.RevealQueue;

public final class HistoryFieldInjector {
    public static void injectFactory(HistoryV2Fragment instance, RevealQueue factory) {
        instance.reveal = factory;
    }
}
