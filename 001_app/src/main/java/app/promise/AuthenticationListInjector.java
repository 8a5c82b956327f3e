/*
 * Injection hook: AuthenticationListFragmentBase casts its component to this type to inject the
 * fragment.
 */
package app.promise;

import com.dordenix.garvelor.ui.profile.promise.AuthenticationListFragment;

public interface AuthenticationListInjector {
    void inject(AuthenticationListFragment authenticationListFragment);
}
