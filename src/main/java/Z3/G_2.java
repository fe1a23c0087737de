package Z3;

import androidx.navigation.NavOptions;

/**
 * A navigation options builder under its shortened name: a launches single top, b restores
 * state, b(id, inclusive, saveState) pops up to a destination (-1: none) and a() builds.
 */
public final class G_2 {
    public boolean a;
    public boolean b;
    private int popUpToId = -1;
    private boolean popUpToInclusive;
    private boolean popUpToSaveState;

    public void b(int destinationId, boolean inclusive, boolean saveState) {
        this.popUpToId = destinationId;
        this.popUpToInclusive = inclusive;
        this.popUpToSaveState = saveState;
    }

    public NavOptions a() {
        return new NavOptions.Builder()
                .setLaunchSingleTop(a)
                .setRestoreState(b)
                .setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
                .build();
    }
}
