/*
 * Declares the single call that injects a MessageRootListFragment, which
 * HiltMessageRootListFragment makes on its component.
 */
package app.contact.messagetab;

import com.dordenix.garvelor.ui.contact.MessageRootListFragment;

public interface MessageRootListInjector {
    void injectMessageRootList(MessageRootListFragment messageRootListFragment);
}
