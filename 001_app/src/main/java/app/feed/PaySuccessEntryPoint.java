/*
 * Declares a single inject method taking a PaySuccessFragment instance.
 */
package app.feed;

import com.dordenix.garvelor.ui.feed.PaySuccessFragment;

public interface PaySuccessEntryPoint {
    void inject(PaySuccessFragment hiltInjectedFragment);
}
