/*
 * Declares one method accepting a ShareTypeSelectDialogFragment; each implementor decides what it
 * does with it.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ShareTypeSelectDialogFragment;

public interface ShareTypeSelectDialogFragmentInjector {
    void injectShareTypeSelectDialog(ShareTypeSelectDialogFragment shareTypeSelectDialogFragment);
}
