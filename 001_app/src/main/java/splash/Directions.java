/*
 * Builds the navigation action to the login destination, with optional viewFrom and sessionId
 * strings in its argument bundle; the static helper nulls arguments by mask, then delegates.
 */
package splash;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dordenix.garvelor.R;

/**
 * Directions of the mini-app entry screen (SplashFragment): to the login page.
 */
public final class Directions {
    /**
     * The single shared instance that callers reach toLogin through.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public NavDirections toLogin(String viewFrom, String sessionId) {
            Bundle args = new Bundle();
            // A null value is not put, so the destination finds the key absent.
            if (viewFrom != null) args.putString("viewFrom", viewFrom);
            if (sessionId != null) args.putString("sessionId", sessionId);
            // Every getArguments call returns the same bundle, built once above.
            return new NavDirections() {
                @Override
                public int getActionId() {
                    return R.id.loginDestination;
                }

                @Override
                public Bundle getArguments() {
                    return args;
                }
            };
        }

        /** Bit 1 of mask defaults viewFrom, bit 2 sessionId (both to null). */
        public static NavDirections toLogin$default(Companion companion, String viewFrom, String sessionId, int mask, Object marker) {
            if ((mask & 1) != 0) viewFrom = null;
            if ((mask & 2) != 0) sessionId = null;
            return companion.toLogin(viewFrom, sessionId);
        }
    }
}
