/*
 * Fragment base offering a per-instance, untyped HashMap cache to subclasses.
 */
package app.ui4;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class BaseCacheFragment extends Fragment {
    public final HashMap cache = new HashMap();
}
