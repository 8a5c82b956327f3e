/*
 * Filters country calling codes by their region lists from libphonenumber's code-to-region map.
 */
package util.regex;

import java.util.List;

import com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap;

public final class ChoiceFilter {
    public static boolean isSelectable(int choicePosition) {
        // The result is false when the code has no region list, or when its list contains the
        // region code "001".
        List<String> values = CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap().get(choicePosition);
        return values != null && !values.contains("001");
    }

    public static boolean isValidValue(String value) {
        // Throws NullPointerException when value is null.
        return !value.equals("001");
    }
}
