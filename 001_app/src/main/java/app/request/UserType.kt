package app.request

/**
 * Which list a detail page was opened from; code is what the server is sent.
 */
enum class UserType(val code: Int) {
    VISITOR(1),
    FAVORITE(2),
    CONTACT(3),
    BE_FAVORITE(4)
}
