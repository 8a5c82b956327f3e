/*
 * Declares one inject call accepting a ShareCardDialogFragment for component injection.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ShareCardDialogFragment;

public interface ShareCardInjector {

    void inject(ShareCardDialogFragment fragment);
}
