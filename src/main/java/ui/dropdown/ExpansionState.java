package ui.dropdown;

/** Whether a section of a form is expanded: {@link ExpandedState} or {@link CollapsedState}. */
public abstract class ExpansionState {
    public abstract boolean isExpanded();
}
