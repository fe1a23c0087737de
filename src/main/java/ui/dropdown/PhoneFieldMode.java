package ui.dropdown;

/** Whether a form shows the phone number field, and whether it must be filled. */
public enum PhoneFieldMode {
    HIDDEN,
    OPTIONAL,
    REQUIRED
}
