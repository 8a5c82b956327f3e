/*
 * Holds a class name in a mutable public static string, starting equal to ContactDClassNameHolder.
 */
package app.contact.messagetab;

public final class ContactDClassNameAlias {
    public static String className = "com.dordenix.garvelor.ui.contact.d";
}
