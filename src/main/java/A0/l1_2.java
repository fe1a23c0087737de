package A0;

/** The parser a fragmented media track's boxes are read with, as TrackFragmentState holds it. */
public interface l1_2 {
}
