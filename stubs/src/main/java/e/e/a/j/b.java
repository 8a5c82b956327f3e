/*
 * Stand-in for a device push service (Oppo heytap msp push), which is not served: not the real
 * SDK. The app names its classes by these short names. Only the members the app calls.
 */
package e.e.a.j;

/** A command message. */
public class b {
}
