/*
 * Wraps one fixed integer state and reports whether it equals 1, 2 or 3; any other value makes all
 * three checks return false.
 */
package app.child;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StateCheck {
    public final int state;

    public StateCheck(int state) {
        this.state = state;
    }

    public final boolean isStateThree() {
        return state == 3;
    }

    public final boolean isStateTwo() {
        return state == 2;
    }

    public final boolean isStateOne() {
        return state == 1;
    }
}
