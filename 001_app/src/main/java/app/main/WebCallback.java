/*
 * Single-method interface that hands a WebActivity instance to whatever implements it.
 */
package app.main;

import com.dordenix.garvelor.ui.WebActivity;

public interface WebCallback {
    void onWebReady(WebActivity target);
}
