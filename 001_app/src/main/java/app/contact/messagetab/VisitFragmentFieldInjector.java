/*
 * Stores the given RevealQueue in VisitFragment's reveal field, replacing any earlier value, null
 * included.
 */
package app.contact.messagetab;

import app.ui.RevealQueue;
import com.dordenix.garvelor.ui.contact.VisitFragment;

public final class VisitFragmentFieldInjector {
    public static void injectField(VisitFragment visitFragment, RevealQueue revealQueue) {
        visitFragment.reveal = revealQueue;
    }
}
