/*
 * Holds a class name in a mutable public static string, starting equal to ContactEClassNameHolder.
 */
package app.contact.messagetab;

public final class ContactEClassNameAlias {
    public static String className = "com.dordenix.garvelor.ui.contact.e";
}
