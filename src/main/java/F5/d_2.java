package F5;

import java.io.File;
import java.util.ArrayList;

/** Told when a model's file is ready: the tasks waiting for it ({@link Runnable}s of the list) then run. */
public final class d_2 {
    private final ArrayList<?> a;

    public d_2(ArrayList<?> waiting) {
        this.a = waiting;
    }

    public void c(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        for (Object task : a) {
            if (task instanceof Runnable) {
                ((Runnable) task).run();
            }
        }
    }
}
