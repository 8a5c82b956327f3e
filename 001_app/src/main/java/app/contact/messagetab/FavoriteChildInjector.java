/*
 * Declares a single call that injects a FavoriteChildFragment passed in by the caller.
 */
package app.contact.messagetab;

import com.dordenix.garvelor.ui.contact.FavoriteChildFragment;

public interface FavoriteChildInjector {
    void injectFavoriteChild(FavoriteChildFragment favoriteChildFragment);
}
