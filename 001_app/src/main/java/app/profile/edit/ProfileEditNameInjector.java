/*
 * Declares one inject method taking ProfileEditNameFragment; BaseProfileEditNameFragment casts its
 * component to this type.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditNameFragment;

public interface ProfileEditNameInjector {
    void inject(ProfileEditNameFragment fragment);
}
