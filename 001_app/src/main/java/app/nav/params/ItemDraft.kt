/*
 * Holds an Int code, a from string and a nullable Int extra.
 */
package app.nav.params

class ItemDraft(val code: Int, val from: String, val extra: Int?) {
}
