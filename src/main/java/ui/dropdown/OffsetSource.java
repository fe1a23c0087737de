package ui.dropdown;

/** A source of offsets that can be read at once into a snapshot. */
public interface OffsetSource {
    boolean isEmpty();

    OffsetSnapshot snapshot();

    boolean isRelative();
}
