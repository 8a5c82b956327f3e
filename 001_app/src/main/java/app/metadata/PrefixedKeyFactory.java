/*
 * Builds file keys by joining a fixed prefix, an underscore and the value's text. Any value whose
 * text is not made only of letters and digits is rejected.
 */
package app.metadata;

import androidx.annotation.NonNull;

import java.util.regex.Pattern;

public final class PrefixedKeyFactory implements KeyFactory {
    /**
     * \p{L} and \p{N} match any Unicode letter or number, so an empty string, a minus sign or an
     * underscore fails. For example, -1 is rejected.
     */
    public static final Pattern VALID_KEY_PATTERN = Pattern.compile("^[\\p{L}\\p{N}]+$");
    public final String prefix;

    public PrefixedKeyFactory(@NonNull String prefix) {
        // The underscore is added once here, so a prefix of "meta" gives keys like "meta_DE".
        this.prefix = prefix + "_";
    }

    @Override
    public String buildKey(@NonNull Object value) {
        String strValue = value.toString();
        if (VALID_KEY_PATTERN.matcher(strValue).matches()) {
            return prefix + value;
        } else {
            throw new IllegalArgumentException("Invalid key: " + strValue);
        }
    }
}
