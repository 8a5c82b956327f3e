/*
 * Callback pair that is notified when a Child is bound and later unbound.
 */
package app.home.banner;

import app.child.Child;

public interface BaseCallback {
    void onBind(Child child);

    void onUnbind(Child childBase);
}
