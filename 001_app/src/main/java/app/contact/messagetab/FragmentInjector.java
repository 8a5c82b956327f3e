/*
 * Declares the single call that injects a MessageTabFragment, which HiltFragmentBase makes on its
 * component.
 */
package app.contact.messagetab;

public interface FragmentInjector {
    void inject(MessageTabFragment messageTabFragment);
}
