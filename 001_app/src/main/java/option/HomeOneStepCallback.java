package option;

import com.dordenix.garvelor.ui.feed.onestep.HomeOneStepDialogActivity;

/**
 * HomeOneStepDialogActivity's injector: Hilt_HomeOneStepDialogActivity casts its component to this type.
 */
public interface HomeOneStepCallback {
  void onDialogReady(HomeOneStepDialogActivity activity);
}
