/*
 * Text-field configuration for a four-digit month-and-year expiry entry. filter strips every
 * non-digit, and determineState grades the remaining text against the current month and two-digit
 * year from Calendar, returning blank, incomplete, invalid or valid states. Raw conversions are
 * identity, and the value and visibility states are exposed as the trailing icon and loading
 * flows.
 */
package ui.dropdown;


import java.util.Calendar;

public final class ExpiryDateInput implements TextFieldConfig {
    public final ExpiryDateFormatter resources = new ExpiryDateFormatter();
    public final wg.P0_2 valueState = wg.C0_2.c(null);
    public final wg.P0_2 visibilityState = wg.C0_2.c(Boolean.FALSE);

    @Override // dropdown.TextFieldConfig
    public final FieldState determineState(String str) {
        FieldState state;
        if (rg.r_2.k(str)) {
            state = BlankState.INSTANCE;
        } else {
            String normalized = ExpiryDateFormatter.normalize(str);
            // Length is measured after ExpiryDateFormatter.normalize, so the four-character rule
            // applies to its output, not to the typed text.
            if (normalized.length() < 4) {
                state = new IncompleteState(2132018166);
            } else if (normalized.length() > 4) {
                state = new InvalidState(2132018166, null, false, 6);
            } else {
                // Two digits of month followed by two digits of year
                String monthText = rg.j_2.W(2, normalized);
                Number month = rg.q_2.g(monthText);
                if (month == null) {
                    // A null from rg.q_2.g ends the check with this exception instead of a state.
                    throw new IllegalArgumentException("Required value was null.");
                }
                int monthValue = month.intValue();
                String yearText = rg.j_2.X(2, normalized);
                Number year = rg.q_2.g(yearText);
                if (year == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                int yearValue = year.intValue();
                // Calendar.MONTH is zero-based, hence the +1; the year is cut to two digits to
                // match the input, so a year ending in 30 gives 30.
                int currentMonth = Calendar.getInstance().get(2) + 1;
                int currentYear = Calendar.getInstance().get(1) % 100;
                boolean tooFarAhead = yearValue - currentYear > 50;
                boolean expiredThisYear = yearValue - currentYear == 0 && currentMonth > monthValue;
                boolean validMonth = monthValue <= 12 && 1 <= monthValue;
                boolean invalidMonth = !validMonth;
                boolean yearPassed = yearValue - currentYear < 0;
                // The checks run in this order, so a past year wins over a bad month: with current
                // year 30 and month 6, input 1329 gives the year error, 0530 the expired-this-year
                // error, 1330 an IncompleteState and 0830 ValidState; a year 51 or more ahead,
                // such as 81, is also rejected.
                if (yearPassed) {
                    state = new InvalidState(2132018176, null, true, 2);
                } else if (tooFarAhead) {
                    state = new InvalidState(2132018176, null, true, 2);
                } else if (expiredThisYear) {
                    state = new InvalidState(2132018175, null, true, 2);
                } else if (invalidMonth) {
                    state = new IncompleteState(2132018175);
                } else {
                    state = ValidState.INSTANCE;
                }
            }
        }
        return state;
    }

    @Override // dropdown.TextFieldConfig
    public final wg.N0_2 getTrailingIcon() {
        return this.valueState;
    }

    @Override // dropdown.TextFieldConfig
    public final G1.G_2 getTransformation() {
        return this.resources;
    }

    @Override // dropdown.TextFieldConfig
    public final String convertToRaw(String str) {
        return str;
    }

    @Override // dropdown.TextFieldConfig
    public final String convertFromRaw(String str) {
        return str;
    }

    @Override // dropdown.TextFieldConfig
    public final int getCapitalization() {
        return 0;
    }

    @Override // dropdown.TextFieldConfig
    public final String getPlaceholder() {
        return null;
    }

    @Override // dropdown.TextFieldConfig
    public final int getKeyboardType() {
        return 8;
    }

    @Override // dropdown.TextFieldConfig
    public final wg.P0_2 getLoading() {
        return this.visibilityState;
    }

    @Override // dropdown.TextFieldConfig
    public final Integer getLabelRes() {
        return 2132018145;
    }

    @Override // dropdown.TextFieldConfig
    public final String filter(String str) {
        StringBuilder builder = new StringBuilder();
        // Keeps only characters Character.isDigit accepts, so 12/3a4 becomes 1234.
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (Character.isDigit(ch)) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }
}
