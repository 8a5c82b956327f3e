/*
 * Declares the injection call ProfileCollectItemReasonHiltFragment makes on its component.
 */
package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.ProfileCollectItemReasonFragment;

public interface ProfileCollectItemReasonInjector {
  void injectProfileCollectItemReasonFragment(
      ProfileCollectItemReasonFragment profileCollectItemReasonFragment);
}
