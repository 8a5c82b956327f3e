/*
 * Sets a card-more-action dialog fragment's public view-model factory field to the given
 * ComponentFactory2, replacing any earlier value.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CardMoreActionDialogFragment;

public final class CardMoreActionComponentSetter {
	public static void setComponent(CardMoreActionDialogFragment f, ComponentFactory2 component) {
		f.cardMoreActionViewModelFactory = component;
	}
}
