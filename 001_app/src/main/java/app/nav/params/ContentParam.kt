/*
 * Holds a single content string as a read-only property.
 */
package app.nav.params

class ContentParam(val content: String)
