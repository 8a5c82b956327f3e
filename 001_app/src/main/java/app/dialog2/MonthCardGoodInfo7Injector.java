/*
 * Declares one method taking a MonthCardGoodInfo7DialogFragment to inject into.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.MonthCardGoodInfo7DialogFragment;

public interface MonthCardGoodInfo7Injector {
  void injectMonthCardGoodInfo7Dialog(MonthCardGoodInfo7DialogFragment fragment);
}
