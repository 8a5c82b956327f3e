/*
 * Tests text against the national number pattern of a phone-number description. Each pattern
 * string is compiled once and kept in a 100-entry least-recently-used cache shared by this matcher
 * instance.
 */
package util.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

public final class CachedPatternMatcher implements TextMatcher {

    public final PatternCache patternCache = new PatternCache(100);

    public static TextMatcher create() {
        return new CachedPatternMatcher();
    }

    public static boolean matchPattern(CharSequence text, Pattern pattern, boolean allowPrefixMatch) {
        Matcher matcher = pattern.matcher(text);
        if (matcher.lookingAt()) {
            // lookingAt confirms that a prefix matches. A full match then wins; otherwise the
            // prefix alone is accepted only when allowPrefixMatch is set. For the pattern \d{3}
            // and the text 12345 only a prefix matches, so the result equals allowPrefixMatch.
            return matcher.matches() || allowPrefixMatch;
        }
        return false;
    }

    @Override
    public boolean matches(CharSequence text, PhoneNumberDesc candidate, boolean allowPrefixMatch) {
        String candidateText = candidate.getNationalNumberPattern();
        // An empty pattern returns false before compiling. Compiled, it would match an empty
        // prefix of any text.
        if (candidateText.length() == 0) {
            return false;
        }

        return matchPattern(text, patternCache.getPattern(candidateText), allowPrefixMatch);
    }
}
