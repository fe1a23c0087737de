/*
 * Composable wrappers that feed content and styling into BodyContent, plus two suspend functions
 * that clear zones and then write a list of cells through the zone DAO's database. showContent
 * combines header and content through HeaderContent and passes every other argument unchanged to
 * drawContent.
 */
package app.ui2

import D0.S2_2
import D0.k0_2
import R1.o_2
import X0.m_2
import androidx.compose.runtime.Composable
import app.ui.compose.BodyContent
import app.ui.compose.HeaderContent
import app.zone.data.Cell
import app.zone.data.ClearZonesCallable
import app.zone.data.MultiTaskCallable
import app.zone.data.ZoneDao
import app.ui2.r5_2
import app.lambda.T_2
import q4.E_2

/**
 * The contentColor default is computed from containerColor, so a caller who overrides only
 * containerColor still gets a derived contentColor.
 */
@Composable
fun showContent(
    onAction: () -> Unit,
    content: @Composable () -> Unit,
    modifier: m_2,
    header: @Composable () -> Unit,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    shape: T_2 = S2_2.a.current.b,
    containerColor: Long = k0_2.a.current.i(),
    contentColor: Long = k0_2.b(containerColor),
    textStyle: o_2 = o_2(7),
) = drawContent(
    onAction = onAction,
    content = { HeaderContent(header, content) },
    modifier,
    leading,
    trailing,
    shape,
    containerColor,
    contentColor,
    textStyle
)

@Composable
fun drawContent(
    onAction: () -> Unit,
    content: @Composable () -> Unit,
    modifier: m_2,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    shape: T_2,
    containerColor: Long,
    contentColor: Long,
    textStyle: o_2,
) = E_2.a(onAction, textStyle) {
    // Only onAction and textStyle go to E_2.a; modifier, shape and both colors reach BodyContent
    // alone.
    BodyContent(
        content, modifier, leading, trailing, shape, containerColor, contentColor
    )
}

// Runs both DAO operations through the database helper, one after the other.
suspend fun sendBatch(zoneDao: ZoneDao, zones: ArrayList<Cell>) {
    r5_2.a(zoneDao.database, ClearZonesCallable(zoneDao, 1))
    r5_2.a(zoneDao.database, MultiTaskCallable(0, zoneDao, zones))
}

/**
 * Differs from sendBatch only in passing 0 rather than 1 to ClearZonesCallable.
 */
suspend fun sendItems(zoneDao: ZoneDao, zones: ArrayList<Cell>) {
    r5_2.a(zoneDao.database, ClearZonesCallable(zoneDao, 0))
    r5_2.a(zoneDao.database, MultiTaskCallable(0, zoneDao, zones))
}
