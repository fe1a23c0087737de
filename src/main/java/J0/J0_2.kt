@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package J0

/** Material 3's bottom sheet state (show(), hide(), currentValue), under the shortened name the rebuilt code uses. */
typealias J0_2 = androidx.compose.material3.SheetState
