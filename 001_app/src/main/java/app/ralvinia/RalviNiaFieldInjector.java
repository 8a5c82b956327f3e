/*
 * Stores the given RevealQueue in the fragment's public reveal field, replacing whatever it held.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.RalviNiaFragment;

import app.ui.RevealQueue;

public final class RalviNiaFieldInjector {
    public static void injectFactory(RalviNiaFragment instance, RevealQueue factory) {
        instance.reveal = factory;
    }
}
