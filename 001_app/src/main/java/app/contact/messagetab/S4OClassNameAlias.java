/*
 * Holds a class name in a mutable public static string, starting equal to S4OClassNameHolder.
 */
package app.contact.messagetab;

public final class S4OClassNameAlias {
    public static String className = "s4.o0";
}
