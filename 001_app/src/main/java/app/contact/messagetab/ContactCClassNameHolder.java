/*
 * Holds a class name in a mutable public static string, starting equal to ContactCClassNameAlias.
 */
package app.contact.messagetab;

public final class ContactCClassNameHolder {
    public static String className = "com.dordenix.garvelor.ui.contact.c";
}
