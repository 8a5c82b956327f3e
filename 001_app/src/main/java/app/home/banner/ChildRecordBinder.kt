/*
 * Holds a title view binding and offers a bind step for a child record.
 */
package app.home.banner

import app.binding.ViewTitleBinding
import app.child.Child
import app.res.SharedConfigHolder

class ChildRecordBinder(private val binding: ViewTitleBinding) {
    fun bind(child: Child) {
        val holder = SharedConfigHolder.shared
    }
}
