/*
 * Declares one injection method that takes a ReportCardDialogFragment argument.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.ReportCardDialogFragment;

public interface ReportCardInjector {
  void injectReportCard(ReportCardDialogFragment fragment);
}
