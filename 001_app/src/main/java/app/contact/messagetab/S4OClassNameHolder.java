package app.contact.messagetab;

/**
 * Holds a class name in a mutable public static string, starting equal to S4OClassNameAlias.
 */
public final class S4OClassNameHolder {
    public static String className = "s4.o0";
}
