package app.camera.compose

/** Equality of two values (null-safe) under its shortened name. */
object E2_2 {
    @JvmStatic
    fun b(first: Any?, second: Any?): Boolean = first == second
}
