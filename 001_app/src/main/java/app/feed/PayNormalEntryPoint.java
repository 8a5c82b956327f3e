/*
 * Injection contract that receives a PayNormalSuccessFragment from its base fragment.
 */
package app.feed;

import com.dordenix.garvelor.ui.feed.PayNormalSuccessFragment;

public interface PayNormalEntryPoint {
    void inject(PayNormalSuccessFragment hiltInjectedFragment);
}
