/*
 * Static helper that stores a JSContext in TestEntranceFragment's jsContext field.
 */
package app.inject.test;

import com.dordenix.garvelor.ui.test.TestEntranceFragment;
import com.dordenix.garvelor.utilities.web.JSContext;

public final class TestEntranceInjection {

    public static void injectWebBridge(TestEntranceFragment instance, JSContext webBridge) {
        // Plain assignment; whatever is passed, including null, replaces the current value.
        instance.jsContext = webBridge;
    }
}
