/*
 * Declares one method accepting a FollowWXOfficialDialogFragment; each implementor decides what it
 * does with the instance.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.FollowWXOfficialDialogFragment;

public interface FollowWXOfficialDialogFragmentInjector {
    void injectFollowWXOfficialDialog(FollowWXOfficialDialogFragment followWXOfficialDialogFragment);
}
