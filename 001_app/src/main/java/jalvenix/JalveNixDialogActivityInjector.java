/*
 * Declares the single call that injects the members of a JalveNixDialogActivity passed to it.
 */
package jalvenix;

import com.dordenix.garvelor.ui.supreme.JalveNixDialogActivity;

public interface JalveNixDialogActivityInjector {
  void injectJalveNixDialogActivity(JalveNixDialogActivity jalveNixDialogActivity);
}
