/*
 * Declares one method that takes a report-phone dialog fragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ReportPhoneDialogFragment;

public interface ReportPhoneInjector {
   void injectReportPhone(ReportPhoneDialogFragment fragment);
}
