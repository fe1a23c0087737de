package app.semaphore

import Cg.j_2
import Cg.k_2

/**
 * Creates a new segment with the given id after the previous one.
 */
object SegmentCreator : (Long, k_2?) -> k_2 {
    public override operator fun invoke(id: Long, previous: k_2?): k_2 {
        // Reads a static of j_2 before the segment is created.
        j_2.a
        // The trailing zero is passed unchanged to every new segment.
        return k_2(id, previous, 0)
    }
}
