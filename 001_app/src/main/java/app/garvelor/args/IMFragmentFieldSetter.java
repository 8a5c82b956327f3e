/*
 * Static helpers that assign a CallTrackProvider to IMFragment's imViewModelFactory field and a
 * RevealQueue to its reveal field, by writing the fields directly.
 */
package app.garvelor.args;

import app.ui.RevealQueue;

import com.dordenix.garvelor.ui.contact.im.IMFragment;

public final class IMFragmentFieldSetter {
    public static void setCallTrackProvider(IMFragment imFragment, CallTrackProvider callTrackProvider) {
        imFragment.imViewModelFactory = callTrackProvider;
    }

    public static void setPresenter(IMFragment imFragment, RevealQueue presenter) {
        imFragment.reveal = presenter;
    }
}
