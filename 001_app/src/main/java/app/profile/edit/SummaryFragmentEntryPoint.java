/*
 * Declares the injection method HiltSummaryFragment calls on its component with itself.
 */
package app.profile.edit;

import com.dordenix.garvelor.ui.profile.edit.ProfileEditSummaryFragment;

public interface SummaryFragmentEntryPoint {
  void injectSummaryFragment(ProfileEditSummaryFragment summaryFragment);
}
