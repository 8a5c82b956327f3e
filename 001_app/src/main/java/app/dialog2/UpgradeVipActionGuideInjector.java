/*
 * UpgradeVipActionGuideDialogBase casts its component to this and calls it once per instance.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.UpgradeVipActionGuideDialogFragment;

public interface UpgradeVipActionGuideInjector {
  void injectUpgradeVipActionGuide(UpgradeVipActionGuideDialogFragment fragment);
}
