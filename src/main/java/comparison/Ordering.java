package comparison;

import flowactions.FlowActionSource;

import scheduling.ScheduleDefaults;

/**
 * Two-way comparison plus index swapping, with a separator and fill character and a fixed size.
 */
public interface Ordering {
    int compare(FlowActionSource comparator, FlowActionSource mode);

    void swap(ScheduleDefaults positions, ScheduleDefaults idx1, int idx2);

    char separator();

    int size();

    char fillChar();
}
