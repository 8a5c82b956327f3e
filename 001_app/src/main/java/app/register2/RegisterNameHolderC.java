/*
 * Holds a reassignable static class-name string, initially equal to RegisterNameHolderD's.
 */
package app.register2;

public final class RegisterNameHolderC {
    public static String className = "z5.k";
}
