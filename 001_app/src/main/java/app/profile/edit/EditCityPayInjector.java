/*
 * Declares one inject method taking EditCityPayFragment; BaseEditCityPayFragment casts its
 * component to this type.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.EditCityPayFragment;

public interface EditCityPayInjector {
    void inject(EditCityPayFragment fragment);
}
