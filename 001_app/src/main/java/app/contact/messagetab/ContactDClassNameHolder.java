/*
 * Holds a class name in a mutable public static string, starting equal to ContactDClassNameAlias.
 */
package app.contact.messagetab;

public final class ContactDClassNameHolder {
    public static String className = "com.dordenix.garvelor.ui.contact.d";
}
