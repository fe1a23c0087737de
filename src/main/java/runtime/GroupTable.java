package runtime;

import java.util.Iterator;

/** A table of composition groups, nested in a tree. */
public interface GroupTable {
    /** The groups directly under parent, in order; a null parent means the top-level groups. */
    Iterator childGroups(Object parent);
}
