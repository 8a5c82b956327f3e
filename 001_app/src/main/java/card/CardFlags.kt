package card

/** How a card of the feed is shown: as a recommendation, from the block list. */
data class CardFlags(
    val isRecommend: Boolean = false,
    val isBlackList: Boolean = false,
)
