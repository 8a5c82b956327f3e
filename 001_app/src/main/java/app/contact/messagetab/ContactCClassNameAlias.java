/*
 * Holds a class name in a mutable public static string, starting equal to ContactCClassNameHolder.
 */
package app.contact.messagetab;

public final class ContactCClassNameAlias {
    public static String className = "com.dordenix.garvelor.ui.contact.c";
}
