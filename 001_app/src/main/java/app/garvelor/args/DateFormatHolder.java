/*
 * Holds one shared SimpleDateFormat that renders times to the millisecond, year first, in the
 * simplified Chinese locale.
 */
package app.garvelor.args;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatHolder {
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.SIMPLIFIED_CHINESE);

    public static final SimpleDateFormat getTimestampFormat() {
        return timestampFormat;
    }
}
