package L0;

import androidx.compose.runtime.MutableIntState;

/** An int state with the shortened accessors the rebuilt code calls: h() reads, i() writes. */
public interface b0_2 extends MutableIntState {
    default int h() {
        return getIntValue();
    }

    default void i(int value) {
        setIntValue(value);
    }
}
