/*
 * Packs the arguments of one of four composable calls into a single two-argument function that a
 * composer later invokes with a Composer and an Int. Each public constructor fixes caseIndex and
 * spreads its arguments over the shared arg, flag and callback fields. invoke switches on
 * caseIndex and casts those fields back. Case 0 emits a layout node for a text field and then its
 * selection handles. Cases 1 to 3 forward the stored values to CameraPermissionUi.Content,
 * AddonInfoComposables.AddonInfo and ScannerUiKt.ScannerContent. Which field holds which value
 * depends on the case, so a constructor and its branch in invoke must change together.
 */
package app.dispatch

import android.content.Context
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import app.camera.compose.AddonInfoComposables
import app.camera.compose.CameraPermissionUi
import app.compose.layout.LayoutHelpers
import app.compose.outline.ComposeOutlines
import app.permissions.PermissionState
import app.strings.StringProvider
import app.text.selection.TextFieldSelectionManager
import app.ui.compose.RuntimeHelpers
import app.ui2.ScannerUiKt
import kotlin.jvm.internal.Lambda
import org.bouncycastle.jcajce.provider.digest.GroupEndOutlines

/**
 * The primary constructor is private, so caseIndex is only ever 0 to 3, set by the secondary
 * constructors. paramBits takes each constructor's last argument: a line count in case 0 and a
 * changed mask in the others.
 */
class CaptureLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val flag1: Boolean,
    @JvmField val flag2: Boolean,
    @JvmField val callback: Function<*>,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val arg5: Any?,
    @JvmField val paramBits: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Mapping: manager to arg0, state to arg1, showHandles to flag1, readOnly to flag2,
     * onTextLayout to callback, value, offsetMapping and density to arg3 to arg5, and lines to
     * paramBits.
     */
    constructor(
        manager: TextFieldSelectionManager,
        state: TextFieldState,
        showHandles: Boolean,
        readOnly: Boolean,
        onTextLayout: Function1<*, *>,
        value: TextFieldValue,
        offsetMapping: OffsetMapping,
        density: Density,
        lines: Int
    ) : this(0, manager, state, showHandles, readOnly, onTextLayout, value, offsetMapping, density, lines)

    /**
     * flag2 moves ahead of the functions here. onResult becomes callback, and map, onRideAccepted
     * and onCancel become arg3 to arg5.
     */
    constructor(
        context: Context,
        permissionState: PermissionState,
        flag1: Boolean,
        onResult: Function1<*, *>,
        map: Function0<*>,
        onRideAccepted: Function1<*, *>,
        onCancel: Function1<*, *>,
        flag2: Boolean,
        changed: Int
    ) : this(1, context, permissionState, flag1, flag2, onResult, map, onRideAccepted, onCancel, changed)

    /**
     * messageFlow goes to arg1, onCancel to callback, and the three strings to arg3 to arg5 in
     * order.
     */
    constructor(
        stringProvider: StringProvider,
        messageFlow: Function0<*>,
        first: String,
        second: String,
        third: String,
        flag1: Boolean,
        onCancel: Function1<*, *>,
        flag2: Boolean,
        changed: Int
    ) : this(2, stringProvider, messageFlow, flag1, flag2, onCancel, first, second, third, changed)

    /**
     * onHome goes to arg1, onHistory to callback, onAccount to arg3, onContent to arg4 and
     * localisationProvider to arg5.
     */
    constructor(
        stringProvider: StringProvider,
        onHome: Function0<*>,
        flag1: Boolean,
        onHistory: Function0<*>,
        onAccount: Function0<*>,
        onContent: Function2<*, *, *>,
        flag2: Boolean,
        localisationProvider: Function0<*>,
        changed: Int
    ) : this(3, stringProvider, onHome, flag1, flag2, onHistory, onAccount, onContent, localisationProvider, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Unit = when (caseIndex) {
        0 -> run {
            val content = p1 as Composer
            val changed = (p2 as Number).toInt()
            // Only case 0 reads p2 as a changed mask. The body is skipped when the mask ANDed with
            // 0xb equals 2 and the composer is skipping. For example, 2 and 6 qualify (6 and 0xb
            // is 2), while 3 does not.
            if ((changed and 0xb) == 2 && content.skipping) {
                content.skipToGroupEnd()
            } else {
                // paramBits holds the lines argument here and becomes the last argument of
                // SubcomposeMeasurePolicy.
                val modifier = paramBits
                val sheetState = arg1 as TextFieldState
                val onDismissRequest = callback as Function1<Any?, Unit>
                val handle = arg3 as TextFieldValue
                val handleOffset = arg4 as OffsetMapping
                val density = arg5 as Density
                val policy = SubcomposeMeasurePolicy(sheetState, onDismissRequest, handle, handleOffset, density, modifier)
                // Emits an empty layout node that carries the text field's measure policy.
                content.startReplaceableGroup(-1323940314)
                val emptyModifier = Modifier
                val compositeKeyHash = content.compoundKeyHash
                val compositionLocalMap = content.currentCompositionLocalMap
                val nodeConstructor = ComposeUiNode.Constructor
                val layoutNodeFactory = LayoutHelpers.materializerOf(emptyModifier)
                if (content.applier !is Applier<*>) {
                    RuntimeHelpers.invalidApplier()
                }
                content.startReusableNode()
                // A new node is created while inserting; on recomposition the existing node is
                // reused.
                if (content.inserting) {
                    content.createNode(nodeConstructor)
                } else {
                    content.useNode()
                }
                RuntimeHelpers.setCompositeKeyHash(content, ComposeUiNode.SetMeasurePolicy, policy)
                RuntimeHelpers.setCompositeKeyHash(content, ComposeUiNode.SetResolvedCompositionLocals, compositionLocalMap)
                val setRef = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is written to the node only on insertion or when it
                // differs from the remembered value.
                if (content.inserting || content.rememberedValue() != compositeKeyHash) {
                    ComposeOutlines.startGroupWithKey(compositeKeyHash, content, compositeKeyHash, setRef)
                }
                val composeRef = SkippableUpdater<ComposeUiNode>(content)
                ComposeOutlines.invokeAndEndGroup(0, layoutNodeFactory, composeRef, content, 2058660585)
                GroupEndOutlines.AppendBooleans(content, false, true, false)
                val sheet = arg1 as TextFieldState
                // Handles are shown only while the selection handle state is active, the layout is attached,
                // and flag1 (showHandles) is set.
                val showDots = sheet.handleState == HandleState.Selection && sheet.layoutCoordinates != null &&
                    sheet.layoutCoordinates!!.isAttached && flag1
                val owner = arg0 as TextFieldSelectionManager
                TextFieldHandles.showSelectionToolbarAndHandles(owner, showDots, content, 8)
                // The cursor handle needs the Cursor handle state, a field that is not read-only
                // (flag2 false) and showHandles set. It is emitted after the toolbar and selection
                // handles.
                if (sheet.handleState == HandleState.Cursor && !flag2 && flag1) {
                    TextFieldHandles.showCursorHandle(owner, content, 8)
                }
            }
            Unit
        }
        1 -> {
            val composer = p1 as Composer
            // Cases 1 to 3 ignore p2. They pass the stored mask with its lowest bit set through
            // RuntimeHelpers.updateChangedFlags, so a stored 6 goes in as 7.
            val changed = RuntimeHelpers.updateChangedFlags(paramBits or 1)
            val onRideAccepted = arg4 as Function1<Any?, Unit>
            val map = arg3 as Function0<Unit>
            val onCancel = arg5 as Function1<Any?, Unit>
            CameraPermissionUi.Content(
                arg0 as Context,
                arg1 as PermissionState,
                flag1,
                callback as Function1<Any?, Unit>,
                map,
                onRideAccepted,
                onCancel,
                flag2,
                composer,
                changed
            )
            Unit
        }
        2 -> {
            val composer = p1 as Composer
            val bits = RuntimeHelpers.updateChangedFlags(paramBits or 1)
            val messageFlow = arg1 as Function0<Unit>
            val onCancel = callback as Function1<Any?, Unit>
            AddonInfoComposables.AddonInfo(
                arg0 as StringProvider,
                messageFlow, arg3 as String, arg4 as String, arg5 as String, flag1,
                onCancel, flag2, composer, bits
            )
            Unit
        }
        else -> {
            val composer = p1 as Composer
            val changed = RuntimeHelpers.updateChangedFlags(paramBits or 1)
            val onHome = arg1 as Function0<Unit>
            val onHistory = callback as Function0<Unit>
            val onAccount = arg3 as Function0<Unit>
            // This value is the onContent argument from the constructor, passed in the sixth
            // position.
            val stringProvider = arg4 as Function2<Any?, Any?, Unit>
            val localisationProvider = arg5 as Function0<Unit>
            ScannerUiKt.ScannerContent(
                arg0 as StringProvider,
                onHome, flag1, onHistory, onAccount, stringProvider, flag2, localisationProvider, composer, changed
            )
            Unit
        }
    }
}
