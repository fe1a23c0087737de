package Vf;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The shared empty, read-only map (Kotlin's emptyMap() under its shortened name): the value a
 * map-typed field starts from and is reset to.
 */
public final class x_2 extends AbstractMap implements Serializable {
    public static final x_2 a = new x_2();

    private x_2() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }

    private Object readResolve() {
        return a;
    }
}
