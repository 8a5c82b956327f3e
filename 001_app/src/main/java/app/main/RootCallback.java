/*
 * Single-method interface taking a RootFragment; HiltFragmentBaseC casts its generated component
 * to it and calls it once on attach.
 */
package app.main;

import com.dordenix.garvelor.ui.RootFragment;

public interface RootCallback {
    void onRootFragmentReady(RootFragment target);
}
