/*
 * Single-method interface that HiltFragment.injectMembers casts its component to in order to
 * inject a MomentFragment.
 */
package app.moments.injection;

import com.dordenix.garvelor.ui.moments.MomentFragment;

public interface MomentsInjector {
    void injectMomentsFragment(MomentFragment momentFragment);
}
