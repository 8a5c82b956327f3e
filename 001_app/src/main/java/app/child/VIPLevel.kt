package app.child

import kotlin.jvm.JvmInline

@JvmInline
value class VIPLevel(val level: Int) {
    /**
     * Ranks by position in LEVEL_ORDER, not by value. For level 3, isAtLeast(4) is true because
     * index 4 >= 3. Unlisted levels get index -1 and rank lowest.
     */
    fun isAtLeast(vip: Int): Boolean {
        val currentLevel = LEVEL_ORDER.indexOf(level)
        val targetLevel = LEVEL_ORDER.indexOf(vip)
        return currentLevel >= targetLevel
    }

    companion object VipLevelCompanion {
        private val DEFAULT_LEVEL = VIPLevel(0)

        val DEFAULT: Int
            get() {
                return DEFAULT_LEVEL.level
            }

        val LEVEL_ORDER = listOf(0, 1, 2, 4, 3, 5)

        /**
         * The position of [level] in LEVEL_ORDER: 0 for no VIP, -1 for a level not listed.
         */
        fun toLevelIndex(level: Int): Int = LEVEL_ORDER.indexOf(level)

        /** The level as the screens name it (1 普通 … 5 至尊升级版): the server's level itself. */
        fun levelOf(level: Int): Int = level
    }
}
