/*
 * Wraps a list of Child entries as a DataModel.
 */
package app.butler

import app.child.Child
import app.db.migration.DataModel

data class SayHelloUserAlert(
    val list: List<Child>
) : DataModel
