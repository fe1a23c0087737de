/*
 * Supplies a dropdown's options and option values, per-index labels, initial index, raw-to-option
 * conversion and the searchable and required flags.
 */
package ui.dropdown;

import java.util.ArrayList;
import java.util.List;

public interface DropdownSource {
    int getInitialIndex();

    String toOptionValue(String value);

    String getLabel(int index);

    boolean isSearchable();

    ArrayList getOptions();

    List getOptionValues();

    boolean isRequired();
}
