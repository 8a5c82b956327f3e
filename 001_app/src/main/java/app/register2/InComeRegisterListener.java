/*
 * Receives InComeRegisterFragment instances; InComeRegisterFragmentBase.inject calls it.
 */
package app.register2;

import com.dordenix.garvelor.ui.register.single.InComeRegisterFragment;

public interface InComeRegisterListener {
  void onInComeRegister(InComeRegisterFragment fragment);
}
