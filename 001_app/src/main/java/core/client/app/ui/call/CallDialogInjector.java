/*
 * The component-side interface that CallBaseDialogFragment casts to in order to inject the call
 * dialog.
 */
package core.client.app.ui.call;

import com.dordenix.garvelor.ui.feed.CallDialogFragment;

public interface CallDialogInjector {
    void injectCallDialog(CallDialogFragment fragment);
}
