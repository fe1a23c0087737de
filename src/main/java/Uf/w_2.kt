package Uf

/**
 * The Unit value under its shortened name: `w_2.a` is Unit (Java sees it as a static field).
 */
object w_2 {
    @JvmField
    val a: Unit = Unit
}
