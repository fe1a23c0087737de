package ui.dropdown;

import G1.G_2;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;

import java.util.Collections;

/**
 * Shows the digits of an expiry date as "MM / YY". A single first digit from 2 to 9 (or a 1
 * followed by a digit above 2) is a month of its own, so it shows with a leading zero.
 */
public final class ExpiryDateFormatter implements G_2 {
    private static final String SEPARATOR = " / ";

    /**
     * The typed digits with a 0 before a month written with one digit: "5" gives "05", "12" stays
     * "12", "13" gives "013" and an empty string stays empty.
     */
    public static String normalize(String input) {
        boolean oneDigitMonth = !input.trim().isEmpty() && input.charAt(0) != '0' && input.charAt(0) != '1'
                || input.length() > 1 && input.charAt(0) == '1' && Character.digit(input.charAt(1), 10) > 2;
        return oneDigitMonth ? "0" + input : input;
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        String input = text.getText();
        // The index after which the separator goes: 0 when the month has one digit, else 1.
        final int separatorAfter = normalize(input).length() > input.length() ? 0 : 1;
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            shown.append(input.charAt(i));
            if (i == separatorAfter) {
                shown.append(SEPARATOR);
            }
        }
        final int inputLength = input.length();
        final int shownLength = shown.length();
        return new TransformedText(new AnnotatedString(shown.toString(), Collections.emptyList(), Collections.emptyList()),
                new OffsetMapping() {
                    @Override
                    public int originalToTransformed(int offset) {
                        return offset <= separatorAfter ? offset : Math.min(offset + SEPARATOR.length(), shownLength);
                    }

                    @Override
                    public int transformedToOriginal(int offset) {
                        if (offset <= separatorAfter + 1) {
                            return Math.min(offset, inputLength);
                        }
                        return Math.max(separatorAfter + 1, Math.min(offset - SEPARATOR.length(), inputLength));
                    }
                });
    }
}
