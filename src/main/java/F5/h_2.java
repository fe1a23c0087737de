package F5;

import java.io.File;

/** Where the on-device models are stored. */
public final class h_2 {
    /** The models' folder; null until the app sets it. */
    public static volatile File a;

    private h_2() {
    }

    /** The models' folder, made when missing; null when it is not set or can't be made. */
    public static File b() {
        File dir = a;
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir;
    }
}
