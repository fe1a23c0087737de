package dimens

import androidx.compose.ui.unit.dp

/** Spacing of the bottom sheets. */
object SheetDimens {
    /** Below a sheet's main button. */
    val buttonBottom = 24.dp
}
