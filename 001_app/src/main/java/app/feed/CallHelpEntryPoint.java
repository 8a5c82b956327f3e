/*
 * Injection contract that receives a CallHelpFragment from its base fragment.
 */
package app.feed;

import com.dordenix.garvelor.ui.feed.CallHelpFragment;

public interface CallHelpEntryPoint {
    void inject(CallHelpFragment hiltInjectedFragment);
}
