package splash;

import com.dordenix.garvelor.ui.miniapp.SplashMiniAppActivity;

/**
 * What Hilt_SplashMiniAppActivity casts its activity component to: the injector of the mini-app
 * entry activity.
 */
public interface GeneratedInjector {
    void injectSplashMiniAppActivity(SplashMiniAppActivity activity);
}
