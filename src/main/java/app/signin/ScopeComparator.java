/*
 * ScopeComparator orders Scope objects by their URI strings; both kinds compare the same way, and
 * the shared instance uses kind 0.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public final int kind;

    public static final ScopeComparator instance = new ScopeComparator(0);

    public ScopeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Scope s1;
        Scope s2;
        switch (this.kind) {
            case 0:
                s1 = (Scope) o1;
                s2 = (Scope) o2;
                return s1.getScopeUri().compareTo(s2.getScopeUri());
            default:
                s1 = (Scope) o1;
                s2 = (Scope) o2;
                return s1.getScopeUri().compareTo(s2.getScopeUri());
        }
    }
}
