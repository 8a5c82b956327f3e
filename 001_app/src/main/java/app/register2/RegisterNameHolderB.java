/*
 * Holds a reassignable static class-name string, initially equal to RegisterNameHolderA's.
 */
package app.register2;

public final class RegisterNameHolderB {
    public static String className = "z5.c";
}
