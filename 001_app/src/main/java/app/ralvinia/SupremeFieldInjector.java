/*
 * Assigns the given RevealQueue to the fragment's public reveal field, replacing any earlier
 * value, and does nothing else.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendFragment;

import app.ui.RevealQueue;

public final class SupremeFieldInjector {
    public static void injectFactory(SupremeFirstRecommendFragment instance, RevealQueue factory) {
        instance.reveal = factory;
    }
}
