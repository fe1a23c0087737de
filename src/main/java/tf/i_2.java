package tf;

/** Dagger's provider under its shortened name. */
public interface i_2<T> extends inject.InstanceProvider<T> {
}
