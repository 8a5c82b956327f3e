/*
 * Holds a reassignable static class-name string, initially equal to RegisterNameHolderC's.
 */
package app.register2;

public final class RegisterNameHolderD {
    public static String className = "z5.k";
}
