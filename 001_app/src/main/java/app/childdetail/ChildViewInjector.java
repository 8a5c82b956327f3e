/*
 * Interface the Hilt component implements to inject a ChildDetailFragment.
 */
package app.childdetail;

public interface ChildViewInjector {
    void injectChildView(ChildDetailFragment view);
}
