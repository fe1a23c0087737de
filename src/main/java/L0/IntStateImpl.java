package L0;

import androidx.compose.runtime.SnapshotMutableIntStateImpl;

/** The snapshot int state that r_2.P creates (mutableIntStateOf). */
final class IntStateImpl extends SnapshotMutableIntStateImpl implements b0_2 {
    IntStateImpl(int value) {
        super(value);
    }

    @Override
    public void setValue(Integer value) {
        setIntValue(value);
    }
}
