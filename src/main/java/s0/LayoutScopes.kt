@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance

/** The column scope (ColumnScopeInstance) as [a]. */
object y_2 {
    @JvmField
    val a: ColumnScope = ColumnScopeInstance
}

/** The row scope (RowScopeInstance) as [a]. */
object i0_2 {
    @JvmField
    val a: RowScope = RowScopeInstance
}

/** Padding values under their shortened name. */
typealias Z_2 = PaddingValues

/** The column scope under its shortened name (the bottom sheets' content scope). */
typealias x_2 = ColumnScope
