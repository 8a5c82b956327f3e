/*
 * Static setters that write dependencies straight into MomentFragment fields: injectPrimary sets
 * childExpose to a RevealQueue and injectSecondary sets momentExpose to a RevealMomentExpose. Each
 * overwrites the field with whatever is passed, null included.
 */
package app.moments.injection;

import app.moments.data.RevealMomentExpose;
import app.ui.RevealQueue;
import com.dordenix.garvelor.ui.moments.MomentFragment;

public final class MomentsFieldInjector {
    public static void injectPrimary(MomentFragment momentFragment, RevealQueue childExposeQueue) {
        momentFragment.childExpose = childExposeQueue;
    }

    public static void injectSecondary(MomentFragment momentFragment, RevealMomentExpose momentExpose) {
        momentFragment.momentExpose = momentExpose;
    }
}
