/*
 * Singleton expansion state whose isExpanded always reports false; share INSTANCE.
 */
package ui.dropdown;

public final class CollapsedState extends ExpansionState {
    public static final CollapsedState INSTANCE = new CollapsedState();

    @Override
    public final boolean isExpanded() {
        return false;
    }
}
