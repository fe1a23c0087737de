package app.theme2

/**
 * Fifteen styles, in large, medium and small for each of five groups. Equality compares all of
 * them.
 */
data class Typography(
    val displayLarge: A1.G_2,
    val displayMedium: A1.G_2,
    val displaySmall: A1.G_2,
    val headlineLarge: A1.G_2,
    val headlineMedium: A1.G_2,
    val headlineSmall: A1.G_2,
    val titleLarge: A1.G_2,
    val titleMedium: A1.G_2,
    val titleSmall: A1.G_2,
    val bodyLarge: A1.G_2,
    val bodyMedium: A1.G_2,
    val bodySmall: A1.G_2,
    val labelLarge: A1.G_2,
    val labelMedium: A1.G_2,
    val labelSmall: A1.G_2,
) {
    /**
     * Lists every field in declaration order, so keep it in step when fields change.
     */
    override fun toString(): String =
        "Typography(displayLarge=" + displayLarge + ", displayMedium=" + displayMedium +
            ",displaySmall=" + displaySmall + ", headlineLarge=" + headlineLarge +
            ", headlineMedium=" + headlineMedium + ", headlineSmall=" + headlineSmall +
            ", titleLarge=" + titleLarge + ", titleMedium=" + titleMedium +
            ", titleSmall=" + titleSmall + ", bodyLarge=" + bodyLarge +
            ", bodyMedium=" + bodyMedium + ", bodySmall=" + bodySmall +
            ", labelLarge=" + labelLarge + ", labelMedium=" + labelMedium +
            ", labelSmall=" + labelSmall + ")"
}
