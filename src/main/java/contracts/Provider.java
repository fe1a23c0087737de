package contracts;

/** Marks a class that supplies values to others; it declares no members of its own. */
public interface Provider {
}
