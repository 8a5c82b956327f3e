/*
 * Immutable title and content pair; equality compares both strings.
 */
package app.feed.card

data class ChildShowItemInfo(val title: String, val content: String)
