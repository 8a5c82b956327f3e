/*
 * Holds a class name in a mutable public static string, starting equal to ContactAClassNameHolder.
 */
package app.contact.messagetab;

public final class ContactAClassNameAlias {
    public static String className = "com.dordenix.garvelor.ui.contact.a";
}
