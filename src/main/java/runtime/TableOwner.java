package runtime;

/** The composition a GroupTable belongs to. */
public interface TableOwner {
}
