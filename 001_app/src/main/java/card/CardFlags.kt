package card

/** How a card of the feed is shown: as a recommendation, from the block list, with a delete button. */
data class CardFlags(
    val isRecommend: Boolean = false,
    val isBlackList: Boolean = false,
    val showDeleteButton: Boolean = false,
)
