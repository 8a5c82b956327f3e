package app.profile

/**
 * The butler's name, as the purchase tracking reads it. The stored ButlerInfo keeps no name (only
 * added, strategy, paster and link), so there is none to give.
 */
val ButlerInfo.name: String?
    get() = null
