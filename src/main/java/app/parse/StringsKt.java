/*
 * Static string helpers for suffix, prefix and region matching with optional case folding,
 * null-aware case-insensitive equality, blankness, repetition, and replacement of every literal
 * occurrence. startsWith goes through regionMatchesImpl, and replace finds its matches with
 * StringSearch.indexOf. The other helpers call only JDK or Kotlin methods.
 */
package app.parse;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;

import parse.StringSearch;

import java.util.Collection;
import java.util.Iterator;

public abstract class StringsKt extends NumberParser {
    public static boolean endsWithIgnoreCase(String text, String suffix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        // Only the last suffix.length() characters are compared. A suffix longer than the text
        // gives a negative offset, and regionMatches returns false for that.
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /**
     * Two nulls count as equal. A null against a non-null does not, and equalsIgnoreCase returns
     * false when only its argument is null.
     */
    public static boolean equalsNullIgnoreCase(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equalsIgnoreCase(second);
    }

    /**
     * An empty sequence is blank, and so is one made only of whitespace characters.
     */
    public static boolean isBlank(CharSequence charSequence) {
        boolean blank;
        if (charSequence.length() != 0) {
            Iterable indices = new IntRange(0, charSequence.length() - 1);
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                Iterator it = indices.iterator();
                // Each index from 0 to length-1 is checked in turn; the first non-whitespace
                // character returns false, so for "a " the loop stops at index 0.
                while (it.hasNext()) {
                    if (!CharsKt.isWhitespace(charSequence.charAt(((IntIterator) it).nextInt()))) {
                        blank = false;
                        return blank;
                    }
                }
            }
            blank = true;
            return blank;
        }
        return true;
    }

    public static boolean regionMatchesImpl(int thisOffset, int otherOffset, int length, String text, String other, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.regionMatches(thisOffset, other, otherOffset, length);
        }
        return text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String repeat(int count, CharSequence charSequence) {
        String string;
        // count is checked before the text, and a count of 1 returns the text unchanged even when
        // it is empty.
        if (count < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + ".");
        }
        if (count == 0) {
            return "";
        }
        if (count == 1) {
            return charSequence.toString();
        }
        int length = charSequence.length();
        if (length == 0) {
            return "";
        }
        if (length == 1) {
            // A single character fills a char array directly; for example, repeating "x" 3 times
            // gives "xxx".
            char ch = charSequence.charAt(0);
            char[] chars = new char[count];
            for (int index = 0; index < count; index++) {
                chars[index] = ch;
            }
            return new String(chars);
        }
        // Capacity is length times count; for example, "ab" repeated 3 times reserves 6 characters
        // and appends "ab" three times.
        StringBuilder sb = new StringBuilder(charSequence.length() * count);
        IntIterator it = new IntRange(1, count).iterator();
        while (it.hasNext()) {
            it.nextInt();
            sb.append(charSequence);
        }
        string = sb.toString();
        return string;
    }

    public static String replace(String text, String oldValue, String newValue) {
        // The search is case-sensitive, and when there is no match the original text is returned.
        int index = StringSearch.indexOf(0, text, oldValue, false);
        if (index < 0) {
            return text;
        }
        int oldLength = oldValue.length();
        // step is at least 1, so an empty oldValue still moves the search forward one position
        // after each match.
        int step = oldLength >= 1 ? oldLength : 1;
        // This capacity fits one replacement; a negative value means the int sum overflowed, and
        // that is reported as OutOfMemoryError.
        int capacity = (text.length() - oldLength) + newValue.length();
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int start = 0;
        do {
            sb.append((CharSequence) text, start, index);
            sb.append(newValue);
            // Trace for replace("a-b-c", "-", "+"): index 1 appends "a+" and start becomes 2;
            // index 3 appends "b+" and start becomes 4; no further match, so the tail "c" is
            // appended.
            start = index + oldLength;
            if (index >= text.length()) {
                break;
            }
            index = StringSearch.indexOf(index + step, text, oldValue, false);
        } while (index > 0);
        sb.append((CharSequence) text, start, text.length());
        return sb.toString();
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        // With case folding, a prefix match is a region match at offset 0 in both strings over the
        // whole prefix length.
        return regionMatchesImpl(0, 0, prefix.length(), text, prefix, ignoreCase);
    }
}
