/*
 * One fixed integer ID, kept in a non-final public static field.
 */
package app.res;

public final class IntegerResources {
  public static int integerId = 2131755008;
}
