/*
 * Declares the single method the generated component uses to inject a ProfileSelfFragment.
 */
package ui.profile;

public interface ProfileSelfInjector {
  void inject(ProfileSelfFragment fragment);
}
