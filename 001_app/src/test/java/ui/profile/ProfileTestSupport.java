package ui.profile;

import app.res.ResourceIds;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.profile.ProfileEditFragment;
import org.robolectric.Robolectric;
import testsupport.AppTestSupport;

/** What the profile edit tests share: the editor opened from the "me" tab, as the parent opens it. */
final class ProfileTestSupport {

  private ProfileTestSupport() {
  }

  /** Starts the app, opens the "me" tab and its edit button; returns the editor once shown. */
  static ProfileEditFragment openEditor() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ProfileSelfFragment mine = AppTestSupport.openTab(activity, 3, ProfileSelfFragment.class);
    mine.requireView().findViewById(ResourceIds.detailSecondButton).performClick();
    ProfileEditFragment[] edit = new ProfileEditFragment[1];
    AppTestSupport.waitFor("the profile editor", () -> (edit[0] = AppTestSupport.fragment(
        activity.getSupportFragmentManager(), ProfileEditFragment.class)) != null);
    return edit[0];
  }
}
