/*
 * One-method contract for passing a FeedbackPhoneDialogFragment to a component for injection.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.FeedbackPhoneDialogFragment;

public interface FeedbackPhoneInjector {

    void inject(FeedbackPhoneDialogFragment fragment);
}
