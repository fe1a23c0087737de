package inject;

/**
 * A provider of one binding of the app's dependency graph (Dagger's provider under the name the
 * graph's classes use): get() returns the bound instance.
 */
public interface InstanceProvider<T> extends dagger.internal.Provider<T> {
}
