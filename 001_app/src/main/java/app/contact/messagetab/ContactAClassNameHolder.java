package app.contact.messagetab;

/**
 * Holds a class name in a mutable public static string, starting equal to ContactAClassNameAlias.
 */
public final class ContactAClassNameHolder {
    public static String className = "com.dordenix.garvelor.ui.contact.a";
}
