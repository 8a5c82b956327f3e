/*
 * One shared function that ignores its argument and always returns null.
 */
package com.dordenix.garvelor.ui.contact.im

private object NullResultFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
