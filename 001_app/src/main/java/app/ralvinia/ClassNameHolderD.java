/*
 * Same starting className string as ClassNameHolderC; it is not final, so any code may reassign
 * it.
 */
package app.ralvinia;

public final class ClassNameHolderD {
    public static String className = "c5.c1";
}
