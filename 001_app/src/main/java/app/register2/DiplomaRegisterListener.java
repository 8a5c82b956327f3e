/*
 * Receives DiplomaRegisterFragment instances; DiplomaRegisterFragmentBase.inject calls it.
 */
package app.register2;

import com.dordenix.garvelor.ui.register.single.DiplomaRegisterFragment;

public interface DiplomaRegisterListener {
  void onDiplomaRegister(DiplomaRegisterFragment fragment);
}
