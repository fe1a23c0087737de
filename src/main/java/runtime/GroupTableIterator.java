package runtime;

import java.util.Iterator;

/** Iterates the groups of a GroupTable under one parent group (null for the top level). */
public final class GroupTableIterator implements Iterator {
    private final Iterator groups;

    public GroupTableIterator(GroupTable table, Object parent) {
        this.groups = table.childGroups(parent);
    }

    @Override
    public boolean hasNext() {
        return this.groups.hasNext();
    }

    @Override
    public Object next() {
        return this.groups.next();
    }
}
