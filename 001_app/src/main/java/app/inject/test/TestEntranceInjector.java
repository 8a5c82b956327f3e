/*
 * Interface the Hilt component implements to inject a TestEntranceFragment.
 */
package app.inject.test;

import com.dordenix.garvelor.ui.test.TestEntranceFragment;

public interface TestEntranceInjector {
    void injectTestEntrance(TestEntranceFragment view);
}
