/*
 * The isEnabled method always returns true, so any check on it passes.
 */
package app.dialog2;

public final class EnabledFlagK3 {
	public static boolean isEnabled() {
		return true;
	}
}
