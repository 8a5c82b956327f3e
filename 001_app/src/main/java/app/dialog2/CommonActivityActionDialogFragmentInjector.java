/*
 * Declares one method accepting a CommonActivityActionDialogFragment; each implementor decides
 * what it does with the instance.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CommonActivityActionDialogFragment;

public interface CommonActivityActionDialogFragmentInjector {
    void injectCommonActivityActionDialog(CommonActivityActionDialogFragment commonActivityActionDialogFragment);
}
