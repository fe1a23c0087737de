package app.theme2

/**
 * Each size defaults to the matching WriteObserver value, so Shapes() takes all five.
 */
data class Shapes(
    val extraSmall: z0.a_2 = WriteObserver.extraSmall,
    val small: z0.a_2 = WriteObserver.small,
    val medium: z0.a_2 = WriteObserver.medium,
    val large: z0.a_2 = WriteObserver.large,
    val extraLarge: z0.a_2 = WriteObserver.extraLarge,
)
