package app.feed;

import app.ui.RevealQueue;

public final class FeedFieldInjector {
    /**
     * Sets the injected value for the field with type RevealQueue in the given target object.
     */
    public static void injectRevealController(HomeChildFragment target, RevealQueue fieldValue) {
        // Plain field write with no null check; a null value is stored as given.
        target.revealController = fieldValue;
    }
}
