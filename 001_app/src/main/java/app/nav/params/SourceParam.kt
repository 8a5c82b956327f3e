/*
 * Holds a required from string and an optional to that defaults to null.
 */
package app.nav.params

class SourceParam(val from: String, val to: String? = null)
