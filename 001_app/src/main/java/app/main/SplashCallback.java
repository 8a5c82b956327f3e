/*
 * Single-method interface that hands a SplashActivity instance to whatever implements it.
 */
package app.main;

import com.dordenix.garvelor.ui.SplashActivity;

public interface SplashCallback {
    void onSplashReady(SplashActivity target);
}
