/*
 * Adds the RandomAccess marker to o_2; the constructor forwards its four arguments unchanged.
 */
package app.ui2;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrapper extends o_2 implements RandomAccess {
    public RandomAccessWrapper(r_2 multimap, Object key, List delegate, o_2 ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
