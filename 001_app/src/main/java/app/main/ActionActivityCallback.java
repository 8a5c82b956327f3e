/*
 * Single-method interface that hands an ActionActivity instance to whatever implements it.
 */
package app.main;

import com.dordenix.garvelor.ui.ActionActivity;

public interface ActionActivityCallback {
    void onActivityReady(ActionActivity target);
}
