/*
 * Fills a phone formatter's pattern with the typed digits and builds an offset mapping so the
 * cursor moves correctly between raw and shown text. filter records where each digit lands while
 * formatting, and both mapping directions read that one array.
 */
package Ud;

import G1.G_2;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;

import ui.dropdown.CountryPhoneFormatter;

/**
 * Visual transformations that need an object, by kind: 1 shows a phone number in the national
 * pattern of the region of its formatter ({@link CountryPhoneFormatter}).
 */
public final class g0_2 implements G_2 {
    public final int kind;
    public final Object owner;

    public g0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        // The owner must be a CountryPhoneFormatter, or this cast throws.
        String pattern = ((CountryPhoneFormatter) owner).countryConfig.pattern;
        String digits = text.getText();
        if (pattern == null) {
            // Without a pattern the digits are shown as typed, with offsets unchanged.
            return new TransformedText(text, OffsetMapping.Companion.getIdentity());
        }
        // Each '#' takes the next digit and other pattern characters are copied, as long as digits
        // remain; digits beyond the pattern follow after a space.
        StringBuilder formatted = new StringBuilder();
        // positions[i] is where digit i lands in the formatted text, plus one slot for the end
        // offset. For pattern "(###) ###" and digits "1234" the text is "(123) 4" and positions is
        // [1,2,3,6,7].
        int[] positions = new int[digits.length() + 1];
        int used = 0;
        for (int i = 0; i < pattern.length() && used < digits.length(); i++) {
            char p = pattern.charAt(i);
            if (p == '#') {
                positions[used] = formatted.length();
                formatted.append(digits.charAt(used));
                used++;
            } else {
                formatted.append(p);
            }
        }
        if (used < digits.length()) {
            formatted.append(' ');
            while (used < digits.length()) {
                positions[used] = formatted.length();
                formatted.append(digits.charAt(used));
                used++;
            }
        }
        // The end offset maps to the end of the formatted text.
        positions[digits.length()] = formatted.length();
        final int[] originalToTransformed = positions;
        final int transformedLength = formatted.length();
        return new TransformedText(new AnnotatedString(formatted.toString(), java.util.Collections.emptyList(), java.util.Collections.emptyList()), new OffsetMapping() {
            @Override
            public int originalToTransformed(int offset) {
                // Offsets outside 0..digits.length are clamped.
                return originalToTransformed[Math.max(0, Math.min(offset, originalToTransformed.length - 1))];
            }

            @Override
            public int transformedToOriginal(int offset) {
                int clamped = Math.max(0, Math.min(offset, transformedLength));
                int original = 0;
                // Finds the first digit at or after the offset: offset 5 in "(123) 4" gives 3.
                while (original < originalToTransformed.length - 1 && originalToTransformed[original] < clamped) {
                    original++;
                }
                return original;
            }
        });
    }
}
