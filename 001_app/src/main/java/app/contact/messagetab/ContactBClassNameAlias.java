/*
 * Holds a class name in a mutable public static string, starting equal to ContactBClassNameHolder.
 */
package app.contact.messagetab;

public final class ContactBClassNameAlias {
    public static String className = "com.dordenix.garvelor.ui.contact.b";
}
