/*
 * isEnabled always answers true, independent of any input or state.
 */
package app.register2;

public final class RegisterGateCheck {
    public static boolean isEnabled() {
        return true;
    }
}
