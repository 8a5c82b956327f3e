/*
 * Holds one PayRequestInfo under the property name order, read-only.
 */
package app.nav.params

import app.billing.PayRequestInfo

class OrderParam(val order: PayRequestInfo)
