package html

/**
 * The same formatter under the name some screens import.
 */
typealias TextFormatter = text.TextFormatter
