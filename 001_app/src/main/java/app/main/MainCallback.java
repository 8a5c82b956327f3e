/*
 * Single-method interface that hands a MainActivity instance to whatever implements it.
 */
package app.main;

import com.dordenix.garvelor.ui.MainActivity;

public interface MainCallback {
    void onMainReady(MainActivity target);
}
