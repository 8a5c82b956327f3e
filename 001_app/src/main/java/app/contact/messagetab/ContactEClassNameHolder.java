/*
 * Holds a class name in a mutable public static string, starting equal to ContactEClassNameAlias.
 */
package app.contact.messagetab;

public final class ContactEClassNameHolder {
    public static String className = "com.dordenix.garvelor.ui.contact.e";
}
