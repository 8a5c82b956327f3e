/*
 * Holds one NameHolder under the property name index, read-only.
 */
package app.nav.params

import app.butler.NameHolder

class IndexParam(val index: NameHolder)
