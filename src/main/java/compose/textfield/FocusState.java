/*
 * Three focus states of a text field, in the ordinal order that other code switches on.
 */
package compose.textfield;

public enum FocusState{
   Focused,
   UnfocusedEmpty,
   UnfocusedNotEmpty
}
