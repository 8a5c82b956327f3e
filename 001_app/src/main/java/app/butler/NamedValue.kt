/*
 * Holds one read-only name string, plus an empty companion object.
 */
package app.butler

class NamedValue(val name: String) {
    companion object
}
