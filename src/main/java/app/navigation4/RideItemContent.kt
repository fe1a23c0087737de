/*
 * Composable pass-through that forwards all twenty of its parameters unchanged, in the same order,
 * to renderMenuContent, adding no state or logic of its own. The NavigateRouteAction and
 * NavigateSupportAction parameters are the click handlers, so each entry's destination is fixed by
 * how those actions were built.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import app.functional.StringProvider
import app.camera.compose.renderMenuContent
import tormevan.rider.data.user.Fleet

@Composable
fun RideItemContent(
    resId1: StringProvider,
    action1: NavigateRouteAction,
    headerText: String?,
    bypassTag: Int?,
    footerText: String?,
    methodTag: Boolean,
    resId2: Boolean,
    titleMaxLines: Boolean,
    weight: Float?,
    label: String?,
    action2: NavigateSupportAction,
    action3: NavigateRouteAction,
    action4: NavigateRouteAction,
    action5: NavigateSupportAction,
    action6: NavigateSupportAction,
    action7: NavigateRouteAction,
    action8: NavigateSupportAction,
    state: List<Fleet>?,
    instanceId: Int?,
    classTag: String?
) {
    // Arguments are positional, and several neighbouring parameters share a type, such as the
    // String? and Boolean runs, so reordering them here would still compile but would feed the
    // wrong values.
    renderMenuContent(
        resId1,
        action1,
        headerText,
        bypassTag,
        footerText,
        methodTag,
        resId2,
        titleMaxLines,
        weight,
        label,
        action2,
        action3,
        action4,
        action5,
        action6,
        action7,
        action8,
        state,
        instanceId,
        classTag
    )
}
