package theme

import androidx.compose.ui.graphics.Color

/** Text and divider colours of the plain list screens (loyalty levels), on the app's palette. */
val TitleColor: Color = TextPrimary
val PrimaryTextColor: Color = TextPrimary
val SecondaryTextColor: Color = TextSecondary
val RowDividerColor: Color = DividerColor
val SectionDividerColor: Color = DividerColor
