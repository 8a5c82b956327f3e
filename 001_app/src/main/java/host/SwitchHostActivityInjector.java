package host;

import com.dordenix.garvelor.ui.host.SwitchHostActivity;

/**
 * Injector that Hilt_SwitchHostActivity casts its generated component to.
 */
public interface SwitchHostActivityInjector {
    void injectSwitchHostActivity(SwitchHostActivity activity);
}
