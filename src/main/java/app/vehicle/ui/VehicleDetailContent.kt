/*
 * Holds two composable bodies for vehicle details in one three-argument lambda class, with
 * caseIndex choosing between them. Case 0 lays out a padded column with a field group and an
 * animated remaining-fields block. Case 1 draws a car list item with its price text, then one
 * pricing row per add-on. The fields are typed Any and each constructor fills them differently, so
 * invoke casts them back to the types that constructor stored. Remembered values are recomputed
 * only when the inputs passed to composer.changed differ, which keeps derived text and selection
 * flags stable across recompositions.
 */
package app.vehicle.ui

import app.actions.StateToggleAction
import app.addons.AddonToggleAction
import app.content.AddonContentSlot
import app.dispatch.AppViewModel
import app.dispatch.HomeUiState
import ui.dropdown.ItemValue
import app.functional.NullaryFunction
import app.functional.TernaryFunction
import app.map.NavGraphRegistrar
import app.onboarding.OnboardingStep
import app.pricing.SelectedPricingPackage
import app.ride.RideViewModel
import app.ride.VehiclePriceAction
import app.ride.ui.CarListUi
import app.ride.ui.PricingInfo
import app.text.StringProvider
import app.tormevan.theme.Palette
import app.ui2.DividerComposables
import app.ui2.FieldGroupComposables
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import tormevan.rider.data.vehicle.Addon
import tormevan.rider.data.vehicle.Vehicle
import kotlin.jvm.internal.Lambda

class VehicleDetailContent : Lambda<Any>, TernaryFunction {
    private val editable: Boolean

    private val enabled: Boolean

    // Selects which of the two bodies in invoke runs
    private val caseIndex: Int

    /**
     * A HomeUiState in case 0 and the Vehicle in case 1.
     */
    private val vehicleOrState: Any

    /**
     * The OnboardingStep in case 0, but in case 1 the add-on list that invoke iterates to build
     * the pricing rows.
     */
    private val stepState: Any

    /**
     * An AppViewModel in case 0 and a StringProvider in case 1.
     */
    private val fieldState: Any

    /**
     * The hint state in case 0 and the possibly null selected pricing package in case 1.
     */
    private val selectedTerm: Any?

    private val addonCallback: Any?

    private val selectedAddons: Any

    /**
     * A focus requester in case 0; in case 1, the list searched for add-on ids while editable.
     */
    private val addonList: Any

    /**
     * The dropdown item state in case 0 and the RideViewModel handed to each add-on toggle in case
     * 1.
     */
    private val addonState: Any

    constructor(valueState: HomeUiState, labelState: AppViewModel, hintState: HomeUiState, step: OnboardingStep, enabled: Boolean, editable: Boolean, addonCallback: AddonContentSlot?, selectedAddons: MutableState<Boolean>, addonList: FocusRequester, addonState: MutableState<ItemValue?>) : super(3) {
        caseIndex = 0
        this.vehicleOrState = valueState
        this.fieldState = labelState
        this.selectedTerm = hintState
        this.stepState = step
        this.enabled = enabled
        this.editable = editable
        this.addonCallback = addonCallback
        this.selectedAddons = selectedAddons
        this.addonList = addonList
        this.addonState = addonState
    }

    /**
     * In this constructor the add-on list is stored in stepState, and selectedAddons is the set
     * read when not editable.
     */
    constructor(vehicle: Vehicle, selectedTerm: SelectedPricingPackage?, fieldState: StringProvider, addons: List<Addon>, addonCallback: NavGraphRegistrar, enabled: Boolean, editable: Boolean, selectedAddons: Set<*>, addonList: List<*>, addonState: RideViewModel) : super(3) {
        caseIndex = 1
        this.vehicleOrState = vehicle
        this.selectedTerm = selectedTerm
        this.fieldState = fieldState
        this.stepState = addons
        this.addonCallback = addonCallback
        this.enabled = enabled
        this.editable = editable
        this.selectedAddons = selectedAddons
        this.addonList = addonList
        this.addonState = addonState
    }

    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (caseIndex) {
            0 -> {
                // Case 0 uses p2 as the Composer; p1 and p3 are not read.
                val composer = p2 as Composer
                // Column with horizontal and bottom padding
                val columnModifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                // The groups and the node opened here are closed in reverse order at the end of
                // this branch; changing one side without the other breaks the composer's group
                // structure.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materializer = modifierMaterializerOf(columnModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new layout node is created only on first insertion; on recomposition the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written to the node only when inserting or when it differs from
                // the remembered value, so it is not rewritten on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setKeyHash)
                }
                materializer(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                val value = (addonState as State<ItemValue?>).value
                // The count is null when no item is selected, and that null is passed on to
                // FieldGroup.
                val integer: Int? = value?.count
                val t = selectedAddons as MutableState<Boolean>
                val booleanValue = t.value
                composer.startReplaceableGroup(258575431)
                val changed = composer.changed(t)
                var w = composer.rememberedValue()
                // The toggle action is rebuilt only when the selectedAddons state object changes
                // or nothing has been remembered yet, so FieldGroup gets the same instance across
                // recompositions.
                if (changed || w === Composer.Empty) {
                    w = StateToggleAction(t, 6)
                    composer.updateRememberedValue(w)
                }
                val onToggle = w as NullaryFunction
                composer.endReplaceableGroup()
                val step = stepState as OnboardingStep
                FieldGroupComposables.FieldGroup(integer, vehicleOrState as HomeUiState, fieldState as AppViewModel, selectedTerm as HomeUiState, step, enabled, false, editable, addonCallback as AddonContentSlot?, booleanValue, onToggle, null, addonList as FocusRequester, null, null, composer, 1577536, 0, 26624)
                // The remaining-fields block is visible only while the step is
                // InputtingRemainingFields.
                AnimatedVisibility(step == OnboardingStep.InputtingRemainingFields, null, null, null, null, FieldGroupSingletons.remainingFieldsContent, composer, 1572870, 30)
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                return Unit
            }
            else -> {
                // Case 1 takes a Boolean, the Composer and its changed flags as p1, p2 and p3.
                val booleanValue2 = p1 as Boolean
                val composer3 = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // If the caller left the Boolean's change bits empty, they are filled from
                // composer.changed: 4 when the value differs from the last composition, 2 when it
                // does not; otherwise the caller's flags are kept.
                val changed = if ((intValue and 0xe) == 0) intValue or (if (composer3.changed(booleanValue2)) 4 else 2) else intValue
                // Skips the car item and all add-on rows only when these flags report no change
                // and the composer is skipping.
                if ((changed and 0x5b) == 18 && composer3.skipping) {
                    composer3.skipToGroupEnd()
                } else {
                    val vehicle = vehicleOrState as Vehicle
                    val f = vehicle.priceInfo
                    composer3.startReplaceableGroup(-1581768731)
                    val p = selectedTerm as SelectedPricingPackage?
                    val termChanged = composer3.changed(p)
                    val priceChanged = composer3.changed(f) or termChanged
                    val activeRide = vehicle.isActiveRide
                    val invalid = priceChanged or composer3.changed(activeRide)
                    var str8 = composer3.rememberedValue()
                    // For an active ride only the vehicle's priceInfo is shown; otherwise the
                    // selected package's text wins, then priceInfo. For example, with no package
                    // selected and a null priceInfo, the text is empty.
                    if (invalid || str8 === Composer.Empty) {
                        str8 = if (activeRide) {
                            f ?: ""
                        } else {
                            p?.selected ?: f ?: ""
                        }
                        composer3.updateRememberedValue(str8)
                    }
                    val text = str8 as String
                    composer3.endReplaceableGroup()
                    val m = enabled
                    val s2 = addonCallback as NavGraphRegistrar
                    val onSelect = VehiclePriceAction(vehicle, p, s2, m)
                    // Shifting by 9 and masking with 0x1c00 moves the Boolean's change bits into
                    // the slot of CarListItem's fourth parameter, which receives that Boolean.
                    CarListUi.CarListItem(fieldState as StringProvider, text, onSelect, booleanValue2, composer3, changed shl 9 and 0x1c00 or 8, 0)
                    // Each add-on gets a full-width divider inset 24 dp on both sides, followed by
                    // its pricing row.
                    for (addon in stepState as List<Addon>) {
                        DividerComposables.Divider(Modifier.fillMaxWidth(1.0f).padding(start = 24.dp, end = 24.dp), Palette.divider, 0.0f, 0.0f, composer3, 6, 12)
                        composer3.startReplaceableGroup(-1302273117)
                        val n1 = editable
                        val t = selectedAddons as Set<*>
                        val u = addonList as List<*>
                        val addonChanged = composer3.changed(n1) or composer3.changed(t) or composer3.changed(addon) or composer3.changed(u)
                        var selected = composer3.rememberedValue()
                        // When editable, selection is read from addonList by id; otherwise
                        // selectedAddons is read as pairs whose first element, converted to Int,
                        // is the add-on id. For example, an add-on with id 3 counts as selected if
                        // the set holds a pair whose first element is 3.
                        if (addonChanged || selected === Composer.Empty) {
                            selected = if (n1) {
                                u.contains(addon.id)
                            } else {
                                (t as Set<Pair<Number, *>>).map { it.first.toInt() }.contains(addon.id)
                            }
                            composer3.updateRememberedValue(selected)
                        }
                        val isSelected = selected as Boolean
                        composer3.endReplaceableGroup()
                        // The toggle action is built with the remembered selection and the
                        // editable flag from this composition.
                        val onToggle = AddonToggleAction(addonState as RideViewModel, addon, isSelected, vehicleOrState as Vehicle, n1)
                        // As with CarListItem, shifting by 15 and masking with 0x70000 places the
                        // Boolean's change bits at PricingRow's sixth parameter.
                        PricingInfo.PricingRow(fieldState as StringProvider, addon.title, addon.priceInfo, isSelected, onToggle, booleanValue2, composer3, changed shl 15 and 0x70000 or 8, 0)
                    }
                }
                return Unit
            }
        }
    }
}
