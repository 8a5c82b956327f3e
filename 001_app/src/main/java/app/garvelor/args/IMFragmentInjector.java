/*
 * BaseInjectedFragment casts its generated component to this interface to inject an IMFragment.
 */
package app.garvelor.args;

import com.dordenix.garvelor.ui.contact.im.IMFragment;

public interface IMFragmentInjector {
    void injectIMFragment(IMFragment imFragment);
}
