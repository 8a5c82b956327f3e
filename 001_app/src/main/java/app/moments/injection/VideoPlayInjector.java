/*
 * Single-method interface through which a component injects a MomentVideoPlayActivity instance.
 */
package app.moments.injection;

import com.dordenix.garvelor.ui.moments.MomentVideoPlayActivity;

public interface VideoPlayInjector {
    void injectVideoPlayActivity(MomentVideoPlayActivity momentVideoPlayActivity);
}
