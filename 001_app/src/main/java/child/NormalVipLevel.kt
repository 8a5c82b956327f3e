package child

/**
 * The membership level a SKU or profile carries, as the level names count it (1 normal, 2 annual,
 * 3 supreme, 4 super, 5 supreme upgrade).
 */
fun Int.normalVipLevel(): Int = this
