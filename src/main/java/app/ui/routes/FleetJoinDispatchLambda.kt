/*
 * Holds one two-argument callback that captures a single route string and picks its behaviour by
 * kind. Kind 12 acts on a FleetLoader passed as the second argument: it stores the route, makes an
 * on-behalf call on the loader's channel and launches a FleetLoadTask. Every other kind treats its
 * arguments as a Composer and an Int of flags. It draws the route as text, a text label, a
 * caption, a label row, or a scaffold followed by a centred icon. Each branch returns Unit.
 */
package app.ui.routes

import androidx.lifecycle.viewModelScope
import app.camera.compose.AddonInfoComposables
import app.camera.compose.CaptionComposables
import app.camera.compose.ImageResources
import app.camera.compose.LabelRowComposables
import app.functional.BinaryFunction
import app.ride.ui.IconComposables
import app.ui.compose.BasicTextKt
import app.ui.compose.ComposableLambdaFactory
import app.ui.compose.Composer
import app.ui.compose.ComposerImpl
import app.ui.compose.LayoutKt
import app.ui.compose.PromptContent
import app.ui.corporateaccount.AlignmentCompanion
import app.ui.fleet.FleetLoadTask
import app.ui.fleet.FleetLoader
import coroutines.CoroutineBuilders
import font.FontWeight

/**
 * The route string is the only data each branch uses, and kind values outside 0 to 13 fall through
 * to the plain-text else branch.
 */
class FleetJoinDispatchLambda(
    val route: String,
    val kind: Int
) : BinaryFunction {

    /**
     * Composable branches skip when the flags masked with 0xB equal 2 and the composer reports
     * skipping; otherwise they emit their content. For example, f = 2 gives 2 and 11 = 2, so a
     * skipping composer jumps to the group end, while f = 3 gives 3 and the content is drawn.
     * Passing the wrong argument types for a kind throws a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0, 8 and 9 draw the route with FontWeight(500). Kinds 2, 6, 7, 10, 11, 13 and the
        // else branch draw it with no weight and otherwise the same default arguments.
        0 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 196608, 0, 131038); Unit }
        // Draws a Scaffold whose content is PromptContent(route, 2), wrapped as a composable
        // lambda, then draws a painter-backed icon aligned to the centre in the same group.
        1 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else { LayoutKt.Scaffold(null, null, false, ComposableLambdaFactory.create(c, -1612680669, PromptContent(route, 2)), c, 3072, 7); IconComposables.Icon(ImageResources.painter(c, 2131231142), null, null, AlignmentCompanion.center, null, 0.0f, null, c, 3128, 116) }; Unit }
        2 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
        3 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else AddonInfoComposables.TextLabel(route, null, c, 0, 2); Unit }
        4 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else CaptionComposables.Caption(route, null, c, 0, 2); Unit }
        5 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else LabelRowComposables.LabelRow(route, null, false, c, 0); Unit }
        6 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
        7 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
        8 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 196608, 0, 131038); Unit }
        9 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 196608, 0, 131038); Unit }
        10 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
        11 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
        // This branch ignores p1. The route is stored on the loader before the on-behalf call and
        // the launch, so the task starts with the new route already set. The task runs in the
        // loader's viewModelScope on the loader's dispatcher.
        12 -> { val fl = p2 as FleetLoader; fl.route = route; fl.channel.onBehalfCall(route, "on_behalf_of"); CoroutineBuilders.launch(fl.viewModelScope, fl.dispatcher, 0, FleetLoadTask(fl, null), 2); Unit }
        13 -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
        else -> { val c = p1 as Composer; val f = p2 as Int; if ((f and 0xB) == 2 && (c as ComposerImpl).skipping) (c as ComposerImpl).skipToGroupEnd() else BasicTextKt.BasicText(route, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070); Unit }
    }
}
