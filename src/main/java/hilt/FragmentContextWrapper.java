package hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import observers.FragmentLifecycleObserver;

/**
 * A context wrapper that overrides {@code getSystemService} for the {@code LAYOUT_INFLATER_SERVICE}
 * tag and creates a new inflater with this object as its context. An observer is registered on the
 * fragment's lifecycle at instantiation.
 */
public final class FragmentContextWrapper extends ContextWrapper {
  public LayoutInflater baseInflater;
  public LayoutInflater cachedInflater;

  public FragmentContextWrapper(LayoutInflater base, Fragment fragment) {
    // The inflater's context becomes the base. requireNonNull fails at construction if it is null.
    super(Objects.requireNonNull(base.getContext()));
    baseInflater = base;
    // Both constructors register the same observer, so the fragment's lifecycle sees every
    // wrapper.
    fragment.getLifecycle().a(new FragmentLifecycleObserver(3, this));
  }

  public FragmentContextWrapper(Context base, Fragment fragment) {
    super(Objects.requireNonNull(base));
    fragment.getLifecycle().a(new FragmentLifecycleObserver(3, this));
  }

  @Override
  public final Object getSystemService(String name) {
    if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
      // Every service except the layout inflater comes straight from the base context.
      return getBaseContext().getSystemService(name);
    }
    // The clone is made once and reused, so all inflation runs with this wrapper as context.
    // Without a given inflater, the base context's inflater is used.
    if (cachedInflater == null) {
      if (baseInflater == null) {
        baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
      }
      cachedInflater = baseInflater.cloneInContext(this);
    }
    return cachedInflater;
  }
}
