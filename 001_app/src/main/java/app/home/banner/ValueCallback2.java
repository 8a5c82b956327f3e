/*
 * Extends the bind and unbind callback with separate hooks for selected children.
 */
package app.home.banner;

import app.child.Child;

public interface ValueCallback2 extends BaseCallback {
    void onBindSelected(Child child);

    void onUnbindSelected(Child child);
}
