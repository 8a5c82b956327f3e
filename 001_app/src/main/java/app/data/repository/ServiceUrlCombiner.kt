/*
 * Builds the customer service link; a null parent id becomes 0.
 */
package app.data.repository

import app.res.LinkBuilder

object ServiceUrlCombiner {
    operator fun invoke(parentId: Long?, isRoot: Boolean): String {
        return LinkBuilder.customerServiceUrl(parentId ?: 0L, isRoot)
    }
}
