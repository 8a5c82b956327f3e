/*
 * Single-method interface taking a MainFragment; HiltFragmentBaseB casts its generated component
 * to it and calls it once on attach.
 */
package app.main;

import com.dordenix.garvelor.ui.MainFragment;

public interface MainFragmentCallback {
    void onMainFragmentReady(MainFragment target);
}
