package app.profile.setting;

import com.dordenix.garvelor.ui.profile.setting.SettingFragment;

/**
 * SettingFragmentBase casts the object from f() to this type to inject.
 */
public interface SettingComponent {
   void injectSettingFragment(SettingFragment target);
}
