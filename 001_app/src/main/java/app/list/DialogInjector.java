/*
 * Injection entry point that fills in the dependencies of a RequireOptionLimitDialog.
 */
package app.list;

import com.dordenix.garvelor.ui.profile.options.limit.RequireOptionLimitDialog;

public interface DialogInjector {
    void injectOptionLimitDialog(RequireOptionLimitDialog optionLimitDialog);
}
