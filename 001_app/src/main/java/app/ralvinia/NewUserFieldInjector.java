/*
 * Stores the given RevealQueue in the fragment's public reveal field, replacing whatever it held.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.NewUserFragment;

import app.ui.RevealQueue;

public final class NewUserFieldInjector {
    public static void injectFactory(NewUserFragment instance, RevealQueue factory) {
        instance.reveal = factory;
    }
}
