/*
 * The Hilt component cast to this receives the fragment on attach.
 */
package app.dialog2;

import com.dordenix.garvelor.ui.dialog.CardActivation2DialogFragment;

public interface CardActivation2Injector {
  void injectCardActivation2(CardActivation2DialogFragment fragment);
}
