/*
 * Injection target that HiltBottomSheetDialogFragment casts its component to for
 * SingleScrollOptionDialog.
 */
package app.options;

import com.dordenix.garvelor.ui.profile.options.single.SingleScrollOptionDialog;

public interface SingleScrollOptionInjector {
    void inject(SingleScrollOptionDialog instance);
}
