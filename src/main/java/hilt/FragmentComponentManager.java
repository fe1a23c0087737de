package hilt;

import androidx.fragment.app.Fragment;

import app.component.ActivityComponentImpl;
import app.component.ComponentImpl;
import app.component.SingletonComponentImpl;
import app.core.DelegateAdapter;
import app.ride.ui.EntryPointAccessors;

import appmodule.ApplicationModule;
import basemodule.BaseModule;
import moduleholders.ModuleHolder;
import moduleregistry.ModuleRegistry;
import tormevan.app.RiderApplication;

import componentmanager.GeneratedComponent;
import componentmanager.GeneratedComponentManager;

/**
 * Lazily creates and holds a generated component: the application's component when built from an
 * application holder, or a fragment's component when built from a fragment.
 */
public final class FragmentComponentManager implements GeneratedComponentManager {

  /**
   * Volatile so the unlocked null checks in generatedComponent see a fully built component.
   */
  public volatile GeneratedComponent component;
  // 0: builds the application component, 1: builds the fragment component
  public final int mode;
  public final Object lock = new Object();
  public final Object owner;

  /**
   * Mode 0 owner must be a DelegateAdapter whose delegate is a RiderApplication, or the casts in
   * lazySingletonComponent throw.
   */
  public FragmentComponentManager(DelegateAdapter owner) {
    this.mode = 0;
    this.owner = owner;
  }

  private Object lazySingletonComponent() {
    // Built at most once under the lock, and every later call returns the same instance.
    if (component == null) {
      synchronized (lock) {
        if (component == null) {
          DelegateAdapter applicationHolder = (DelegateAdapter) owner;
          ApplicationModule applicationModule =
                  new ApplicationModule((RiderApplication) applicationHolder.delegate, '\0');
          BaseModule baseModule = new BaseModule();
          ModuleHolder moduleHolder = new ModuleHolder(9);
          io.sentry.hints.i_2 hintsModule = new io.sentry.hints.i_2(0);
          ModuleRegistry moduleRegistry = new ModuleRegistry();
          component = new SingletonComponentImpl(applicationModule, baseModule, moduleHolder, hintsModule, moduleRegistry);
        }
      }
    }
    return component;
  }

  /**
   * Creates the fragment component from the component of the activity hosting the fragment.
   *
   * @throws NullPointerException if this method is accessed before the fragment is attached.
   * @throws IllegalStateException if the fragment's host is not a {@link GeneratedComponentManager}.
   */
  public ComponentImpl createFragmentComponent() {
    Fragment fragment = (Fragment) owner;
    // Search for a ComponentManager as the parent, throwing an ISE if a correct one isn't found.
    if (fragment.getHost() != null) {
      boolean invalidType = !(fragment.getHost() instanceof GeneratedComponentManager);
      if (invalidType) {
        throw new IllegalStateException(
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. "
                        + "Found: "
                        + fragment.getHost().getClass());
      }
    } else {
      throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
    }

    // The host is known here to be a GeneratedComponentManager.
    ActivityComponentImpl activityComponentImpl =
            (ActivityComponentImpl) EntryPointAccessors.get(ActivityComponentEntryPoint.class, fragment.getHost());
    ActivityComponentImpl activityComponent = activityComponentImpl.activityComponent;

    // The fragment component shares the singleton component and activity component taken from the
    // host's activity component.
    return new ComponentImpl(activityComponentImpl.singletonComponent, activityComponent);
  }

  @Override
  public final Object generatedComponent() {
    switch (mode) {
      case 0:
        return lazySingletonComponent();
      default:
        // If creation throws, component stays null and a later call, after attachment, tries
        // again.
        if (component == null) {
          synchronized (lock) {
            if (component == null) {
              component = createFragmentComponent();
            }
          }
        }
        return component;
    }
  }

  /**
   * Mode 1 defers everything to the first generatedComponent call, when the host exists.
   */
  public FragmentComponentManager(Fragment fragment) {
    this.mode = 1;
    this.owner = fragment;
  }
}
