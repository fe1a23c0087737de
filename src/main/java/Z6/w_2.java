package Z6;

import java.util.Iterator;

/** An iterator that can not remove; {@link #a} is the kind its subclass gives. */
@SuppressWarnings("rawtypes")
public abstract class w_2 implements Iterator {
    public final int a;

    public w_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
