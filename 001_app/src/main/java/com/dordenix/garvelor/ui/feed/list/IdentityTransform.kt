/*
 * Returns its input string unchanged wherever a (String)->String is required.
 */
package com.dordenix.garvelor.ui.feed.list

class IdentityTransform : ((String)->String) {
    override fun invoke(it: String): String {
        return it
    }
}
