/*
 * Wraps one of two composable calls in a two-argument function object, and the kind field set by
 * each constructor chooses which one. Kind 0, from the constructor taking a File and a List,
 * forwards to CameraStepComponents.PhotoPreviewScreen. Kind 1, from the constructor taking layout
 * types, forwards to ContentPadding.apply. The fields are typed loosely so both kinds can share
 * the slots, and invoke casts each one back to the type its constructor stored.
 */
package app.proof.ui

import app.core.UnitResult
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.gestures.FlingConfig
import app.layout.HorizontalArrangement
import app.layout.PaddingSpec
import app.layout.VerticalArrangement
import app.runtime.Composer
import app.runtime.ComposerKt
import app.ui.routes.ContentPadding
import app.ui.routes.ListScrollState
import app.ui2.CameraStepComponents
import app.uicore.HorizontalAlignment
import app.uicore.UiModifier
import app.uicore.VerticalAlignment
import java.io.File
import kotlin.jvm.internal.Lambda

class PhotoCaptureContent : Lambda<Any?>, BinaryFunction {
    /**
     * Either 0 or 1, set only by the constructor; any value other than 0 runs the ContentPadding
     * branch.
     */
    @JvmField val kind: Int
    @JvmField val isEnabled: Any?
    @JvmField val isVisible: Any?
    @JvmField val isSelected: Any?
    @JvmField val flagA: Boolean
    @JvmField val flagB: Boolean
    @JvmField val style: Any?
    @JvmField val flagC: Boolean
    @JvmField val padding: Int
    @JvmField val shape: Any?
    @JvmField val modifier: Any?
    @JvmField val alignment: Any?
    @JvmField val typography: Any?
    @JvmField val onChange: Function1<*, *>?
    @JvmField val count: Int
    /**
     * Whether count, updateFlags or defaultFlags carries the flags depends on kind; invoke shows
     * the mapping for each branch.
     */
    @JvmField val updateFlags: Int
    @JvmField val defaultFlags: Int

    constructor(
        isEnabled: UiModifier?,
        isVisible: ListScrollState?,
        isSelected: PaddingSpec?,
        flagA: Boolean,
        flagB: Boolean,
        style: FlingConfig?,
        flagC: Boolean,
        padding: Int,
        shape: HorizontalAlignment?,
        modifier: VerticalArrangement?,
        alignment: VerticalAlignment?,
        typography: HorizontalArrangement?,
        onChange: Function1<*, *>?,
        count: Int,
        updateFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        // Kind 1 stores the layout-typed arguments for ContentPadding.apply.
        kind = 1
        this.isEnabled = isEnabled
        this.isVisible = isVisible
        this.isSelected = isSelected
        this.flagA = flagA
        this.flagB = flagB
        this.style = style
        this.flagC = flagC
        this.padding = padding
        this.shape = shape
        this.modifier = modifier
        this.alignment = alignment
        this.typography = typography
        this.onChange = onChange
        this.count = count
        this.updateFlags = updateFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Both branches cast the changed argument but ignore its value, and both return
     * UnitResult.value.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer0 = composer as Composer?
                (changed as Number).toInt()
                // Kind 0 takes its flags from updateFlags with the lowest bit set and from
                // defaultFlags. Count is passed as a plain value just before the composer.
                val f0 = ComposerKt.updateChangedFlags(updateFlags or 1)
                val f01 = ComposerKt.updateChangedFlags(defaultFlags)
                val defaultTypo = typography as Function1<*, *>?
                val currentCount = count
                // Here modifier holds the File and alignment the List, matching the kind 0
                // constructor.
                CameraStepComponents.PhotoPreviewScreen(
                    isEnabled as NullaryFunction?, padding, modifier as File?, alignment as List<*>?,
                    isVisible as NullaryFunction?, flagA, flagB, isSelected as NullaryFunction?,
                    style as NullaryFunction?, flagC, onChange, shape as NullaryFunction?,
                    defaultTypo, currentCount, composer0, f0, f01,
                )
                return UnitResult.value
            }
            else -> {
                val composer1 = composer as Composer?
                (changed as Number).toInt()
                // Kind 1 shifts the roles: count with the lowest bit set and updateFlags become
                // the flags, and defaultFlags is passed as a trailing argument after them.
                val f0 = ComposerKt.updateChangedFlags(count or 1)
                val f01 = ComposerKt.updateChangedFlags(updateFlags)
                val arrangement = typography as HorizontalArrangement?
                val changeHandler = onChange
                ContentPadding.apply(
                    isEnabled as UiModifier?, isVisible as ListScrollState?, isSelected as PaddingSpec?, flagA, flagB,
                    style as FlingConfig?, flagC, padding, shape as HorizontalAlignment?,
                    modifier as VerticalArrangement?, alignment as VerticalAlignment?, arrangement, changeHandler,
                    composer1, f0, f01, defaultFlags,
                )
                return UnitResult.value
            }
        }
    }

    constructor(
        isEnabled: NullaryFunction?,
        padding: Int,
        modifier: File?,
        alignment: List<*>?,
        isVisible: NullaryFunction?,
        flagA: Boolean,
        flagB: Boolean,
        isSelected: NullaryFunction?,
        style: NullaryFunction?,
        flagC: Boolean,
        onChange: Function1<*, *>?,
        shape: NullaryFunction?,
        typography: Function1<*, *>?,
        count: Int,
        updateFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        // Kind 0 stores the photo preview arguments; modifier and alignment hold a File and a List
        // despite their names.
        kind = 0
        this.isEnabled = isEnabled
        this.padding = padding
        this.modifier = modifier
        this.alignment = alignment
        this.isVisible = isVisible
        this.flagA = flagA
        this.flagB = flagB
        this.isSelected = isSelected
        this.style = style
        this.flagC = flagC
        this.onChange = onChange
        this.shape = shape
        this.typography = typography
        this.count = count
        this.updateFlags = updateFlags
        this.defaultFlags = defaultFlags
    }
}
