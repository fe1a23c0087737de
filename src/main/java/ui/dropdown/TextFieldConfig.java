package ui.dropdown;

import G1.G_2;

import wg.N0_2;

/** How a text field of a form takes, checks and shows its input. */
public interface TextFieldConfig {
    /** The state of the input: blank, incomplete, invalid or valid. */
    FieldState determineState(String input);

    N0_2 getTrailingIcon();

    G_2 getTransformation();

    String convertToRaw(String displayText);

    String convertFromRaw(String rawValue);

    /** The keyboard capitalization (KeyboardCapitalization value). */
    int getCapitalization();

    String getPlaceholder();

    /** The keyboard type (KeyboardType value). */
    int getKeyboardType();

    N0_2 getLoading();

    /** The string resource of the field's label, or null. */
    Integer getLabelRes();

    /** What is kept of typed input. */
    String filter(String input);
}
