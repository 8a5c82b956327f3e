package app.net

/**
 * 中国标准时间的统一工具类。
 */
object ChinaTimeUtils {
    /**
     * All conversions use the fixed Asia/Shanghai zone, never the device default.
     */
    private val shanghaiZone = j9.i_2.Companion.a("Asia/Shanghai")

    /** 判断该瞬时在上海时区是否落在今天。 */
    fun j9.d_2.hasShanghaiOffset(): Boolean {
        return toShanghaiLocal().c().isUtc8()
    }

    /** 判断该日期是否为上海时区的今天（年份与年内天数都相同）。 */
    fun j9.e_2.isUtc8(): Boolean {
        val today = j9.a_2.a_3.a.offsetFrom()
        return today.g() == g() && today.d() == d()
    }

    /** 将上海本地日期时间转换为瞬时 */
    fun j9.h.toShanghaiZoned(): j9.d_2 {
        return j9.j_2.a(this, shanghaiZone)
    }

    /** 将瞬时转换为上海时区的墙钟 */
    fun j9.d_2.toShanghaiLocal(): j9.h {
        return j9.j_2.b(this, shanghaiZone)
    }

    /** 获取该时钟在上海时区的当前日期 */
    fun j9.a_2.a_3.offsetFrom(): j9.e_2 {
        // "Today" is the Shanghai date, which can differ from the device's local date.
        return j9.b_2.a(this, shanghaiZone)
    }
}
