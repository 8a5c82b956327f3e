/*
 * NewUserFragmentBase casts its generated component to this type to inject the fragment.
 */
package app.ralvinia;

import com.dordenix.garvelor.ui.feed.list.NewUserFragment;

public interface NewUserInjector {
    void injectNewUser(NewUserFragment fragment);
}
