package R2;

import androidx.lifecycle.viewmodel.CreationExtras;

/** View-model creation extras under the shortened name the rebuilt code reads: b is the empty set. */
public final class a_2 {
    public static final CreationExtras b = CreationExtras.Empty.INSTANCE;

    private a_2() {
    }
}
