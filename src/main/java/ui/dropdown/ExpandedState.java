/*
 * Singleton expansion state whose isExpanded always reports true; share INSTANCE.
 */
package ui.dropdown;

public final class ExpandedState extends ExpansionState {
    public static final ExpandedState INSTANCE = new ExpandedState();

    @Override
    public final boolean isExpanded() {
        return true;
    }
}
