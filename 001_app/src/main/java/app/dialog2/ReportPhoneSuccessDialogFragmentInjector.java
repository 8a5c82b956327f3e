/*
 * Declares one method accepting a ReportPhoneSuccessDialogFragment; each implementor decides what
 * it does with the instance.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ReportPhoneSuccessDialogFragment;

public interface ReportPhoneSuccessDialogFragmentInjector {
    void injectReportPhoneSuccessDialog(ReportPhoneSuccessDialogFragment reportPhoneSuccessDialogFragment);
}
