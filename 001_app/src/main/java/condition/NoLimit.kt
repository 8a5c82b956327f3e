package condition

/** The range that puts no limit on a condition: -1 at both ends. */
fun noLimitPair(): Pair<Int, Int> = -1 to -1

/** The choice list that puts no limit on a condition: -1 alone. */
fun noLimitList(): List<Int> = listOf(-1)
