/*
 * Interface the Hilt component implements to inject a ChildDetailOutFragment.
 */
package app.childdetail;

import com.dordenix.garvelor.ui.feed.detail.ChildDetailOutFragment;

public interface ChildDetailOutInjector {
    void injectChildDetailOut(ChildDetailOutFragment view);
}
