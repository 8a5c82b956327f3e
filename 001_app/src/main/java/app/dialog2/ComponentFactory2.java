/*
 * Declares one method that builds a card-more-action view model from a long id.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CardMoreActionViewModel;

public interface ComponentFactory2 {

	CardMoreActionViewModel createComponent(long id);
}
