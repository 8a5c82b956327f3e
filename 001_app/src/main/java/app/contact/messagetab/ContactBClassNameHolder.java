/*
 * Holds a class name in a mutable public static string, starting equal to ContactBClassNameAlias.
 */
package app.contact.messagetab;

public final class ContactBClassNameHolder {
    public static String className = "com.dordenix.garvelor.ui.contact.b";
}
