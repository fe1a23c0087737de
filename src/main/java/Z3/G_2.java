package Z3;

import androidx.navigation.NavOptions;

/**
 * A navigation options builder under its shortened name: a launches single top, b restores
 * state, b(id, inclusive, saveState) pops up to a destination (-1: none) and a() builds.
 * The pop-up target may also be set field by field: c its id (-1: given by route), d its route,
 * e inclusive, f save state; a route in d wins over an id.
 */
public final class G_2 {
    public boolean a;
    public boolean b;
    public int c = -1;
    public String d;
    public boolean e;
    public boolean f;

    public void b(int destinationId, boolean inclusive, boolean saveState) {
        this.c = destinationId;
        this.d = null;
        this.e = inclusive;
        this.f = saveState;
    }

    public NavOptions a() {
        NavOptions.Builder builder = new NavOptions.Builder()
                .setLaunchSingleTop(a)
                .setRestoreState(b);
        if (d != null) {
            builder.setPopUpTo(d, e, f);
        } else {
            builder.setPopUpTo(c, e, f);
        }
        return builder.build();
    }
}
