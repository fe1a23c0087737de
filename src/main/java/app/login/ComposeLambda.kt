/*
 * Two-argument lambda that defers a call to one of four composables: a phone login form, a PIN
 * text field, a column list or a row list. It keeps all their arguments in generically typed
 * slots. Three constructors fill the slots in different layouts; two fix id at 0 and 1, and the
 * list constructor takes id from the caller. invoke casts the first argument to ComposeContext,
 * recasts each slot to the type the chosen composable needs and returns Unit, never reading the
 * second argument.
 */
package app.login

import app.camera.compose.PhoneLoginForm
import app.chat.ui.DeferredAction
import androidx.compose.ui.focus.FocusManager
import app.functional.BinaryFunction
import app.navigation.NavigationActions
import app.pricing.ActionHandler
import app.strings.StringProvider
import app.ui.core.ColumnAlignment
import app.ui.core.Modifier
import app.ui.core.RowAlignment
import app.ui.gestures.FlingHandler
import app.ui.layout.ColumnSpacing
import app.ui.layout.ContentPadding
import app.ui.layout.RowSpacing
import app.ui.lazy.ListScrollState
import app.ui.lazy.columnList
import app.ui.lazy.rowList
import app.ui.runtime.ComposeContext
import app.ui.runtime.refreshChangedFlags
import app.ui.text.FontFamily
import app.ui2.PinTextField
import ui.dropdown.ArgumentResolver
import ui.dropdown.FieldOptions
import kotlin.jvm.internal.Lambda

// The meaning of each slot depends on [id]; see the constructor that sets it.
public class ComposeLambda : Lambda<Any?>, BinaryFunction {
    /**
     * Dispatch key for invoke: 0 is PhoneLoginForm, 1 is PinTextField, 2 is columnList, and any
     * other value is rowList.
     */
    @JvmField public val id: Int
    /**
     * The six slots and two flags carry whatever the active constructor stored. For id 0, for
     * example, firstArg is the StringProvider and thirdArg the DeferredAction, while for id 1
     * firstArg is the FontFamily.
     */
    @JvmField public val firstArg: Any?
    @JvmField public val secondArg: Any?
    @JvmField public val thirdArg: Any?
    @JvmField public val firstFlag: Boolean
    @JvmField public val fourthArg: Any?
    @JvmField public val fifthArg: Any?
    @JvmField public val sixthArg: Any?
    @JvmField public val secondFlag: Boolean
    /**
     * Holds the ActionHandler for id 0, the ArgumentResolver for id 1 and the list content
     * function for the list ids.
     */
    @JvmField public val callback: Any?
    @JvmField public val intArg: Int
    /**
     * For ids 0 and 1 this is the only changed mask and goes through refreshChangedFlags. For the
     * list ids, intArg holds the first mask and this second one is passed to the list untouched.
     */
    @JvmField public val changedFlags: Int

    /**
     * List constructor: id must not be 0 or 1, because those branches would read these slots in
     * the form or field layout and throw ClassCastException. spacing and alignment must be the
     * Column types when id is 2 and the Row types otherwise.
     */
    public constructor(
        modifier: Modifier,
        listState: ListScrollState,
        contentPadding: ContentPadding,
        firstFlag: Boolean,
        spacing: Any?,
        alignment: Any?,
        flingHandler: FlingHandler,
        secondFlag: Boolean,
        content: Function1<*, *>,
        changed: Int,
        changed1: Int,
        id: Int
    ) : super(2) {
        this.id = id
        firstArg = modifier
        secondArg = listState
        thirdArg = contentPadding
        this.firstFlag = firstFlag
        fourthArg = spacing
        fifthArg = alignment
        sixthArg = flingHandler
        this.secondFlag = secondFlag
        callback = content
        intArg = changed
        changedFlags = changed1
    }

    /**
     * Fixes id at 0 for PhoneLoginForm; value is stored in intArg and passed as a plain argument,
     * not as a mask.
     */
    public constructor(
        strings: StringProvider,
        navigation: NavigationActions,
        value: Int,
        firstText: String?,
        secondText: String?,
        handler: ActionHandler,
        firstFlag: Boolean,
        deferredAction: DeferredAction,
        secondFlag: Boolean,
        secondNavigation: NavigationActions,
        changed: Int
    ) : super(2) {
        id = 0
        firstArg = strings
        secondArg = navigation
        intArg = value
        fifthArg = firstText
        sixthArg = secondText
        callback = handler
        this.firstFlag = firstFlag
        thirdArg = deferredAction
        this.secondFlag = secondFlag
        fourthArg = secondNavigation
        changedFlags = changed
    }

    /**
     * Fixes id at 1 for PinTextField; the two texts go into fifthArg and sixthArg, the same slots
     * the form uses for its texts.
     */
    public constructor(
        firstText: String?,
        firstFlag: Boolean,
        fontFamily: FontFamily,
        options: FieldOptions,
        value: Int,
        focusManager: FocusManager,
        modifier: Modifier,
        secondFlag: Boolean,
        resolver: ArgumentResolver,
        secondText: String?,
        changed: Int
    ) : super(2) {
        id = 1
        fifthArg = firstText
        this.firstFlag = firstFlag
        firstArg = fontFamily
        secondArg = options
        intArg = value
        thirdArg = focusManager
        fourthArg = modifier
        this.secondFlag = secondFlag
        callback = resolver
        sixthArg = secondText
        changedFlags = changed
    }

    public override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (id) {
            0 -> {
                val composer = composerArg as ComposeContext
                val flags = refreshChangedFlags(changedFlags or 1)
                PhoneLoginForm(
                    firstArg as StringProvider,
                    secondArg as NavigationActions,
                    intArg,
                    fifthArg as String?,
                    sixthArg as String?,
                    callback as ActionHandler,
                    firstFlag,
                    thirdArg as DeferredAction,
                    secondFlag,
                    fourthArg as NavigationActions,
                    composer,
                    flags
                    )
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposeContext
                val flags = refreshChangedFlags(changedFlags or 1)
                PinTextField(
                    fifthArg as String?,
                    firstFlag,
                    firstArg as FontFamily,
                    secondArg as FieldOptions,
                    intArg,
                    thirdArg as FocusManager,
                    fourthArg as Modifier,
                    secondFlag,
                    callback as ArgumentResolver,
                    sixthArg as String?,
                    composer,
                    flags
                    )
                return Unit
            }
            2 -> {
                val composer = composerArg as ComposeContext
                // Here intArg is the first changed mask, so its lowest bit is set; changedFlags
                // travels separately as the trailing argument.
                val flags = refreshChangedFlags(intArg or 1)
                columnList(
                    firstArg as Modifier,
                    secondArg as ListScrollState,
                    thirdArg as ContentPadding,
                    firstFlag,
                    fourthArg as ColumnSpacing,
                    fifthArg as ColumnAlignment,
                    sixthArg as FlingHandler,
                    secondFlag,
                    callback as Function1<*, *>,
                    composer,
                    flags,
                    changedFlags
                    )
                return Unit
            }
            else -> {
                // Reached by any list id other than 2; the same slots are recast to the Row
                // spacing and alignment types.
                val composer = composerArg as ComposeContext
                val flags = refreshChangedFlags(intArg or 1)
                rowList(
                    firstArg as Modifier,
                    secondArg as ListScrollState,
                    thirdArg as ContentPadding,
                    firstFlag,
                    fourthArg as RowSpacing,
                    fifthArg as RowAlignment,
                    sixthArg as FlingHandler,
                    secondFlag,
                    callback as Function1<*, *>,
                    composer,
                    flags,
                    changedFlags
                    )
                return Unit
            }
        }
    }
}
