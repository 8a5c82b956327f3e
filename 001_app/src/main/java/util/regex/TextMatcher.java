/*
 * Strategy for matching text against a phone number description, optionally accepting a match on a
 * prefix only.
 */
package util.regex;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

public interface TextMatcher {
    boolean matches(CharSequence text, PhoneNumberDesc candidate, boolean allowPrefixMatch);
}
