package welnotia

import D0.B1_2
import L0.m_2
import L0.q_2
import app.camera.compose.i4_2

class RatingStarIconLambda(val index: Int, val count: Int) : (m_2, Int) -> Unit {
    override fun invoke(p1: m_2, p2: Int) {
        // When the change flags equal 2 and the composer reports it can skip, the star is not
        // redrawn.
        if ((p2 and 11) == 2 && (p1 as q_2).G()) {
            p1.U()
        } else {
            // Stars up to the current rating use the highlighted color
            B1_2.a(i4_2.a(p1, 2131231227), null, null, if ((index + 1) <= count) Bj.b_2.o else Bj.b_2.i, p1, 56, 4)
        }
    }
}
