package app.sqlite;

import androidx.annotation.IntRange;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite 语句扩展, 基于列索引的操作类
 */
public final class SqliteStatements {

    /**
     * 根据列索引，绑定 {@link Boolean} 到一个预编译的SQL语句里。
     *
     * @param self  SQLiteStatement实例
     * @param index 以1为基准的列索引值
     * @param value 待绑定的Boolean对象
     */
    public static void bindBoolean(SQLiteStatement self, @IntRange(from = 1) int index, boolean value) {
        // SQLite has no boolean type, so true is stored as integer 1 and false as 0.
        self.bindLong(index, value ? 1 : 0);
    }

    /**
     * 根据列索引，绑定 {@link Float} 到一个预编译的SQL语句里。
     *
     * @param self  SQLiteStatement实例
     * @param index 以1为基准的列索引值
     * @param value 待绑定的Float对象
     */
    public static void bindFloat(SQLiteStatement self, @IntRange(from = 1) int index, float value) {
        // The float is widened to double for binding, and getFloat narrows it back, so a float
        // value round-trips unchanged.
        self.bindDouble(index, value);
    }

    /**
     * 根据列索引，绑定 {@link Integer} 到一个预编译的SQL语句里。
     *
     * @param self  SQLiteStatement实例
     * @param index 以1为基准的列索引值
     * @param value 待绑定的Integer对象
     */
    public static void bindInt(SQLiteStatement self, @IntRange(from = 1) int index, int value) {
        self.bindLong(index, value);
    }

    /**
     * 根据列索引，获取Boolean类型的值
     *
     * @param self  SQLiteStatement实例
     * @param index 以0为基准的列索引值
     * @return 获取到的Boolean类型的值
     */
    public static boolean getBoolean(SQLiteStatement self, @IntRange(from = 0) int index) {
        // Any nonzero stored integer reads as true, not just 1; a stored 2 also gives true.
        return self.getLong(index) != 0;
    }

    /**
     * 获取列名列表
     *
     * @param self SQLiteStatement实例
     */
    public static List getColumnNames(SQLiteStatement self) {
        // Column indexes here are 0-based, unlike the 1-based bind indexes; the list keeps column
        // order.
        int count = self.getColumnCount();
        List columnNames  = new ArrayList(count);

        for (int i = 0; i < count; i++) {
            columnNames.add(self.getColumnName(i));
        }

        return columnNames;
    }

    /**
     * 根据列索引，获取Float类型的值
     *
     * @param self  SQLiteStatement实例
     * @param index 以0为基准的列索引值
     * @return 获取到的Float类型的值
     */
    public static float getFloat(SQLiteStatement self, @IntRange(from = 0) int index) {
        return (float) self.getDouble(index);
    }

    /**
     * 根据列索引，获取Int类型的值
     *
     * @param self  SQLiteStatement实例
     * @param index 以0为基准的列索引值
     * @return 获取到的Int类型的值
     */
    public static int getInt(SQLiteStatement self, @IntRange(from = 0) int index) {
        // The narrowing cast keeps only the low 32 bits, so stored values outside int range wrap;
        // 4294967301 reads as 5.
        return (int) self.getLong(index);
    }
}
