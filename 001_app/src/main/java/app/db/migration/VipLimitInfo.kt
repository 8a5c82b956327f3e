package app.db.migration

/**
 * A right that a card is locked behind; its month-card goods are looked up by that right.
 */
interface VipLimitInfo {
    fun skuId(): Int
}
