/*
 * Holds a public, mutable static class-name string that any code may read or replace.
 */
package app.dialog2;

public final class ComponentNameHolderN1 {
	public static String className = "y4.k1";
}
