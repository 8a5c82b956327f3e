/*
 * SupremeBuyDialogFragmentBase casts its generated component to this type to inject the dialog.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.SupremeFirstRecommendBuyDialogFragment;

public interface BuyDialogInjector {
    void injectBuyDialog(SupremeFirstRecommendBuyDialogFragment fragment);
}
