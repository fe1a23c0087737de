package tg;

import Ag.c_2;
import kotlinx.coroutines.Dispatchers;

/** The dispatchers under their shortened names: c is the one for I/O work (network, disk). */
public final class L_2 {
    private L_2() {
    }

    public static final c_2 c = new c_2(Dispatchers.getIO());
}
