package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SafeCenterPunishFragment;

/**
 * SafeCenterPunishFragmentBase casts the object from f() to this to inject.
 */
public interface SafeCenterPunishComponent {
   void injectSafeCenterPunishFragment(SafeCenterPunishFragment target);
}
