/*
 * Declares one method accepting a CommonAlertBottomDialogFragment; each implementor decides what
 * it does with the instance.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CommonAlertBottomDialogFragment;

public interface CommonAlertBottomDialogFragmentInjector {
    void injectCommonAlertBottomDialog(CommonAlertBottomDialogFragment commonAlertBottomDialogFragment);
}
