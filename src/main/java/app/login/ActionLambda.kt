/*
 * Two-argument lambda that renders one of six login-area composables, picked by id, from a stored
 * text, a stored action and a changed mask. Construction fixes which composable runs. invoke casts
 * its first argument to ComposeContext, sets the lowest bit of the stored mask, passes it through
 * refreshChangedFlags, and hands the text, action, composer and flags to that composable. The
 * second invoke argument is ignored and the result is always Unit.
 */
package app.login

import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.navigation.NavigationActions
import app.ui.compose2.ComposeActionRow
import app.camera.compose.SubmitButton
import app.ride.ui.IconTitleCard
import app.navigation4.NavigateRouteAction
import app.ui2.AvatarWithLabel
import app.ui2.PhoneCodePrefix
import app.camera.compose.renderGetFreeRidesButton
import app.ui.runtime.ComposeContext
import app.ui.runtime.refreshChangedFlags
import register.ContinueActionRouter
import ui.navigation.CameraAlertCallback
import kotlin.jvm.internal.Lambda

public class ActionLambda : Lambda<Any?>, BinaryFunction {
    @JvmField public val id: Int
    @JvmField public val action: NullaryFunction
    @JvmField public val text: String
    @JvmField public val changedFlags: Int

    /**
     * Fixes id at 1, so invoke renders AvatarWithLabel with this callback.
     */
    public constructor(
        callback: CameraAlertCallback,
        text: String,
        changed: Int
    ) : super(2) {
        id = 1
        action = callback
        this.text = text
        changedFlags = changed
    }

    /**
     * The caller picks the id. The action must be of the type that id's branch casts to, or invoke
     * throws ClassCastException: NavigationActions for 0, CameraAlertCallback for 1 and 2,
     * ContinueActionRouter for 3, and NavigateRouteAction for 5 and any other unmatched id.
     */
    public constructor(
        text: String,
        action: NullaryFunction,
        changed: Int,
        id: Int
    ) : super(2) {
        this.id = id
        this.text = text
        this.action = action
        changedFlags = changed
    }

    public override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposeContext
        when (id) {
            0 -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                SubmitButton(
                    text,
                    action as NavigationActions,
                    composer,
                    flags
                    )
                return Unit
            }
            1 -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                AvatarWithLabel(
                    flags,
                    composer,
                    action as CameraAlertCallback,
                    text
                    )
                return Unit
            }
            2 -> {
                PhoneCodePrefix(
                    refreshChangedFlags(changedFlags or 1),
                    composer,
                    action as CameraAlertCallback,
                    text
                    )
                return Unit
            }
            3 -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                IconTitleCard(
                    text,
                    action as ContinueActionRouter,
                    composer,
                    flags
                    )
                return Unit
            }
            4 -> {
                val flags = refreshChangedFlags(changedFlags or 1)
                // This is the only branch that passes the action without a narrowing cast, so any
                // NullaryFunction works for id 4.
                ComposeActionRow(
                    text,
                    action,
                    composer,
                    flags
                    )
                return Unit
            }
            else -> {
                // Every id not matched above, negative ones included, lands here.
                val flags = refreshChangedFlags(changedFlags or 1)
                renderGetFreeRidesButton(
                    text,
                    action as NavigateRouteAction,
                    composer,
                    flags
                    )
                return Unit
            }
        }
    }
}
