/*
 * Implements one two-argument function object whose invoke branches on kind, with the seven
 * untyped slots holding whatever that branch casts them to. Kind 0 inspects the URL of a web
 * request and calls at most one of six stored callbacks, using the first slot as the path base.
 * Kinds 1, 2 and every other value compose UI: they take a composer in p1 and an integer flag in
 * p2, may skip when nothing changed, and otherwise build their tree through matched start and end
 * calls on UiComposerImpl. Kind 1 forwards stored state values to the report damage screen, kind 2
 * builds a scrolling share screen, and the fallback builds a country picker with search and either
 * a list or an empty state. The two secondary constructors reorder their arguments into the slots
 * that kinds 2 and 3 read.
 */
package app.navigation

import android.webkit.WebResourceRequest
import app.composition.ComposeNodes
import app.composition.ComposeState
import app.composition.ComposerEmpty
import app.composition.NodeApplier
import app.composition.NodeUpdater
import app.composition.UiComposer
import app.composition.UiComposerImpl
import app.countries.CountryPickerAction
import app.functional.BinaryFunction
import app.functional.NullaryFunction
import app.invite.LaunchActionsFunction
import app.lang.VoidResult
import app.lazy.LazyLists
import app.lazy.LazyStates
import app.lifecycle.ui.Translations
import app.lists.ListContent
import app.reference.BoundMethodReference
import app.reportdamage.ReportDamageViewModel
import app.ride.flow.LambdaBody
import app.ride.ui.IconComposables
import app.ride.ui.ReportDamageScreens
import app.ride.ui.ScrollModifiers
import app.text.TextMatching
import app.ui.common.PainterResources
import app.ui.common.ScrollShadows
import app.ui.common.ShareComponents
import app.ui.core.Alignments
import app.ui.core.EmptyModifier
import app.ui.corporateaccount.StringProvider
import app.ui.helpers.ComposeHelpers
import app.ui.layout.Arrangements
import app.ui.layout.BoxPolicies
import app.ui.layout.ColumnPolicies
import app.ui.layout.ColumnScopeImpl
import app.ui.layout.InsetsAccess
import app.ui.layout.InsetsHolder
import app.ui.layout.LayoutSpacing
import app.ui.locals.UiLocals
import app.ui.measure.LayoutMaterializers
import app.ui.node.NodeOps
import register.ContinueActionRouter
import app.ui.search.SearchFields
import app.ui.toolbar.Toolbars
import app.ui.units.ScreenDensity
import tormevan.rider.data.vehicle.VehicleIssuesResponse
import java.util.Locale

// Several screen bodies and web-view callbacks share this class; [kind] picks the one run by invoke.
class PaymentScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val kind: Int,
) : BinaryFunction<Any?, Any?, Any?> {

    /**
     * Stores kind 2 and reorders the arguments for that branch: paymentId lands in first and is
     * shown by shareCode, onBack lands in second and becomes the toolbar action, onSuccess and the
     * three LaunchActionsFunction values feed shareButtons in order, and strings lands in seventh,
     * where the branch reads its translations.
     */
    constructor(
        strings: StringProvider,
        onBack: ContinueActionRouter,
        paymentId: String,
        onSuccess: LambdaBody,
        onError: LaunchActionsFunction,
        onExpire: LaunchActionsFunction,
        onClose: LaunchActionsFunction,
    ) : this(paymentId, onBack, onSuccess, onError, onExpire, onClose, strings, 2)

    /**
     * Stores kind 3, which invoke handles in its else branch, and reorders the arguments to match
     * it: query is first and becomes the search text, onBack is second for the toolbar, onClear is
     * third, strings is fourth, onQueryChange is fifth, countries is sixth and onCountryClick is
     * seventh, which is wrapped as the list's item content.
     */
    constructor(
        strings: StringProvider,
        onBack: CountryPickerAction,
        query: String,
        onQueryChange: BoundMethodReference,
        onClear: CountryPickerAction,
        countries: List<*>,
        onCountryClick: ListContent,
    ) : this(query, onBack, onClear, strings, onQueryChange, countries, onCountryClick, 3)

    /**
     * Each branch casts the untyped slots and parameters to the types it expects, so a slot filled
     * with the wrong type fails with a ClassCastException at the cast, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every path returns this single shared instance, including the early skip returns, so
        // callers only receive a completion marker and never a value.
        val done = VoidResult.INSTANCE
        when (kind) {
            0 -> {
                // In the URL branch p1 is ignored; a null request invokes nothing and still
                // returns the marker.
                val request = p2 as WebResourceRequest?
                if (request != null) {
                    // The URL is lowercased with the root locale before matching, so a
                    // path with capitals in it still matches.
                    val url = request.url.toString().lowercase(Locale.ROOT)
                    // Each pattern is built as "/" + base + "/payment/<outcome>". For example,
                    // with base "rides" the error test looks for "/rides/payment/error" in the
                    // lowercased URL.
                    val base = first as String
                    // Only the first matching test fires, so at most one callback runs per
                    // request. The longer "success-no-dialog" path is tested before "success"
                    // because every URL containing the first path also contains the second as
                    // text, and reversing the order would let the success callback claim it.
                    if (TextMatching.containsPath(url, "/$base/payment/success-no-dialog", false)) {
                        (second as NullaryFunction<*>).invoke()
                    } else if (TextMatching.containsPath(url, "/$base/payment/success", false)) {
                        (third as NullaryFunction<*>).invoke()
                    } else if (TextMatching.containsPath(url, "/$base/payment/error", false)) {
                        (fourth as NullaryFunction<*>).invoke()
                    } else if (TextMatching.containsPath(url, "/$base/payment/expire", false)) {
                        (fifth as NullaryFunction<*>).invoke()
                    } else if (TextMatching.containsPath(url, "/$base/payment/close", false)) {
                        (sixth as NullaryFunction<*>).invoke()
                    } else if (TextMatching.containsPath(url, "/$base/payment/save", false)) {
                        (seventh as NullaryFunction<*>).invoke()
                    }
                }
                // A URL that matches none of the six paths falls through silently and returns the
                // marker.
                return done
            }
            1 -> {
                // The three composable branches share this prologue: p1 must be a UiComposer, and
                // p2 is a Number whose low bits decide whether skipping is even considered.
                val composer = p1 as UiComposer
                // Skipping happens only when the masked flag equals 2 and the composer also
                // reports it is skipping. For example, p2 = 2 gives 2 and 0xb = 2, so the skip
                // check runs, while p2 = 3 gives 3 and 0xb = 3, so the body always runs.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as UiComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return done
                    }
                }
                // Each state holder's value is read on every run, so the screen receives the
                // current values of all six holders. A new BoundMethodReference to the view
                // model's onUiEvent is created each time and passed as the event callback.
                ReportDamageScreens.reportDamageScreen(
                    (second as ComposeState<*>).value as StringProvider,
                    (third as ComposeState<*>).value as VehicleIssuesResponse?,
                    (fourth as ComposeState<*>).value as Int?,
                    (fifth as ComposeState<*>).value as String?,
                    (sixth as ComposeState<*>).value as List<*>?,
                    (seventh as ComposeState<*>).value as Boolean?,
                    BoundMethodReference(
                        1, first as ReportDamageViewModel, ReportDamageViewModel::class.java, "onUiEvent",
                        "onUiEvent(Lrideatom/app/ui/screens/reportdamage/ReportDamageUiEvent;)V", 0, 1
                    ),
                    composer,
                    32840
                )
                return done
            }
            2 -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as UiComposerImpl
                    if (skipper.isSkipping()) {
                        skipper.skipToGroupEnd()
                        return done
                    }
                }
                // The composer is cast again because the layout steps below call methods that only
                // UiComposerImpl exposes.
                val impl = composer as UiComposerImpl
                // Each layout below follows the same sequence: open two groups, read the compound
                // key hash and current locals, check the applier, start a node, then set its
                // measure policy, locals and key hash before opening its content. The end calls
                // later must close these in reverse order.
                impl.startGroup(-483455358)
                val modifier = EmptyModifier.INSTANCE
                val topArrangement = Arrangements.top
                val startAlignment = Alignments.start
                val columnPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = NodeOps.factory
                val content = LayoutMaterializers.materializerOf(modifier)
                // The applier check is done once and reused by every nested layout in this branch.
                // When the applier is not a NodeApplier, invalidApplier is called before any node
                // is started.
                val hasApplier = impl.applier is NodeApplier
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                // A node is created from the factory only while inserting; on later passes the
                // existing node is reused and only updated.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.setMeasurePolicy
                ComposeNodes.update(impl, setPolicy, columnPolicy)
                val setLocals = NodeOps.setLocals
                ComposeNodes.update(impl, setLocals, locals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                // The key hash is written when the node is new or when the remembered value
                // differs from the current hash, so an unchanged hash on recomposition causes no
                // write.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, content, NodeUpdater(impl), impl, 2058660585)
                // The seventh slot holds the StringProvider here, as placed by the kind 2
                // constructor, and every translated text in this branch is looked up through it.
                val strings = seventh as StringProvider
                // The toolbar shows the "free.ride.title" translation, and the second slot becomes
                // its action callback.
                Toolbars.toolbar(
                    null, Translations.text(strings, "free.ride.title", impl), null,
                    second as NullaryFunction<*>, false, null, impl, 0, 53
                )
                impl.startGroup(733328855)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false, impl)
                impl.startGroup(-1323940314)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxContent = LayoutMaterializers.materializerOf(modifier)
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodes.update(impl, setPolicy, boxPolicy)
                ComposeNodes.update(impl, setLocals, boxLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    ComposeHelpers.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, boxContent, NodeUpdater(impl), impl, 2058660585)
                // The scroll position is remembered through the composer, so it survives
                // recomposition. It is read again at the end of the branch to decide whether the
                // shadow shows.
                val scrollState = ScrollModifiers.rememberScrollPosition(0, impl, 1)
                val scrolledModifier = LayoutSpacing.insetPadding(
                    ScrollModifiers.scrollVertically(androidx.compose.foundation.layout.d_2.c, scrollState, false, 14)
                )
                // The scrolling column centers its children horizontally, unlike the outer, header
                // and body columns, which use the start alignment.
                val centerAlignment = Alignments.centerHorizontally
                impl.startGroup(-483455358)
                val scrollPolicy = ColumnPolicies.columnPolicy(topArrangement, centerAlignment, impl)
                impl.startGroup(-1323940314)
                val scrollKeyHash = impl.compoundKeyHash
                val scrollLocals = impl.currentLocals()
                val scrollContent = LayoutMaterializers.materializerOf(scrolledModifier)
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodes.update(impl, setPolicy, scrollPolicy)
                ComposeNodes.update(impl, setLocals, scrollLocals)
                if (impl.inserting || impl.rememberedValue() != scrollKeyHash) {
                    ComposeHelpers.applyKeyHash(scrollKeyHash, impl, scrollKeyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, scrollContent, NodeUpdater(impl), impl, 2058660585)
                val column = ColumnScopeImpl.INSTANCE
                // Two spacers built the same way sit before the header and after the body content.
                LayoutSpacing.spacer(impl, org.bouncycastle.jcajce.provider.digest.a_2.F(column, modifier, 1.0f))
                // The same 24f value is passed twice to build both the header and body modifiers,
                // so changing horizontalPadding moves both.
                val horizontalPadding = 24f
                val headerModifier = androidx.compose.foundation.layout.a_2.o(
                    modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10
                )
                impl.startGroup(-483455358)
                val headerPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, impl)
                impl.startGroup(-1323940314)
                val headerKeyHash = impl.compoundKeyHash
                val headerLocals = impl.currentLocals()
                val headerContent = LayoutMaterializers.materializerOf(headerModifier)
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodes.update(impl, setPolicy, headerPolicy)
                ComposeNodes.update(impl, setLocals, headerLocals)
                if (impl.inserting || impl.rememberedValue() != headerKeyHash) {
                    ComposeHelpers.applyKeyHash(headerKeyHash, impl, headerKeyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, headerContent, NodeUpdater(impl), impl, 2058660585)
                // The header column holds only the illustration and the translated share title.
                ShareComponents.shareIllustration(impl, 0)
                ShareComponents.shareTitle(Translations.text(strings, "share.title", impl), impl, 0)
                // These four ends close the header column in reverse order of its opening: its
                // content, its node (the single end(true)), then its two groups.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                // The share code is placed directly in the scrolling column, between the header
                // and body columns, and shows the text from the first slot.
                ShareComponents.shareCode(first as String, impl, 0)
                val bodyModifier = androidx.compose.foundation.layout.a_2.o(
                    modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10
                )
                // The body column repeats the header's layout sequence and modifier, but uses its
                // own policy and locals.
                impl.startGroup(-483455358)
                val bodyPolicy = ColumnPolicies.columnPolicy(topArrangement, startAlignment, impl)
                impl.startGroup(-1323940314)
                val bodyKeyHash = impl.compoundKeyHash
                val bodyLocals = impl.currentLocals()
                val bodyContent = LayoutMaterializers.materializerOf(bodyModifier)
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodes.update(impl, setPolicy, bodyPolicy)
                ComposeNodes.update(impl, setLocals, bodyLocals)
                if (impl.inserting || impl.rememberedValue() != bodyKeyHash) {
                    ComposeHelpers.applyKeyHash(bodyKeyHash, impl, bodyKeyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, bodyContent, NodeUpdater(impl), impl, 2058660585)
                ShareComponents.shareDescription(Translations.text(strings, "share.description", impl), impl, 0)
                // The button callbacks come from slots three to six in order, which the kind 2
                // constructor fills with onSuccess, onError, onExpire and onClose.
                ShareComponents.shareButtons(
                    third as LambdaBody,
                    fourth as LaunchActionsFunction,
                    fifth as LaunchActionsFunction,
                    sixth as LaunchActionsFunction,
                    impl,
                    0
                )
                ShareComponents.shareAdditionalInfo(Translations.text(strings, "share.additional.info", impl), impl, 0)
                // These four ends close the body column, and the spacer that follows still belongs
                // to the scrolling column.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                LayoutSpacing.spacer(impl, org.bouncycastle.jcajce.provider.digest.a_2.F(column, modifier, 1.0f))
                // These four ends close the scrolling column, so the shadow below is placed in the
                // box after it.
                impl.end(false)
                impl.end(true)
                impl.end(false)
                impl.end(false)
                // The shadow depends only on whether the remembered scroll state reports a scroll,
                // and it is re-evaluated on every composition of this branch.
                ScrollShadows.scrollShadow(scrollState.isScrolled(), impl, 0)
                impl.end(false)
                impl.end(true)
                // The remaining calls close the box and then the outer column opened at the top of
                // this branch. Their count must stay matched with the groups and nodes started
                // above.
                ComposeHelpers.endGroups(impl, false, false, false, true)
                impl.end(false)
                impl.end(false)
                return done
            }
            else -> {
                // Any kind other than 0, 1 and 2 runs this country picker body; the kind 3
                // constructor is the only shown way to reach it.
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val skipper = composer as UiComposerImpl
                    if (skipper.isSkipping()) {
                        skipper.skipToGroupEnd()
                        return done
                    }
                }
                val impl = composer as UiComposerImpl
                impl.startGroup(-483455358)
                val modifier = EmptyModifier.INSTANCE
                val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, impl)
                impl.startGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = NodeOps.factory
                val content = LayoutMaterializers.materializerOf(modifier)
                val hasApplier = impl.applier is NodeApplier
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeOps.setMeasurePolicy
                ComposeNodes.update(impl, setPolicy, columnPolicy)
                val setLocals = NodeOps.setLocals
                ComposeNodes.update(impl, setLocals, locals)
                val setKeyHash = NodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, content, NodeUpdater(impl), impl, 2058660585)
                // The title lookup is wrapped in its own group so its remembered slot stays at a
                // fixed position in the composition.
                impl.startGroup(1950225694)
                val strings = fourth as StringProvider
                val titleChanged = impl.changed(strings)
                var title = impl.rememberedValue()
                val empty = ComposerEmpty.marker
                // The string is fetched again only when the StringProvider changed or nothing has
                // been remembered yet. On the first pass the remembered value is the empty marker,
                // so getString runs and its result is stored; later passes with the same provider
                // reuse the stored string.
                if (titleChanged || title === empty) {
                    title = strings.getString("country.select.title")
                    impl.updateRememberedValue(title)
                }
                val titleText = title as String
                impl.end(false)
                // The toolbar takes its action from the second slot, the onBack argument of the
                // kind 3 constructor.
                Toolbars.toolbar(null, titleText, null, second as NullaryFunction<*>, false, null, impl, 24576, 37)
                // The placeholder uses the same remember pattern as the title, keyed on the same
                // provider but in a separate group.
                impl.startGroup(1950225997)
                val placeholderChanged = impl.changed(strings)
                var placeholder = impl.rememberedValue()
                if (placeholderChanged || placeholder === empty) {
                    placeholder = strings.getString("search.country.placeholder")
                    impl.updateRememberedValue(placeholder)
                }
                val placeholderText = placeholder as String
                impl.end(false)
                val horizontalPadding = 24f
                // The search field shows the query from the first slot, reports edits through the
                // fifth slot, and receives the third slot as its other callback. The shared 24f
                // value is used in both outer numeric positions of its modifier.
                SearchFields.searchField(
                    androidx.compose.foundation.layout.a_2.o(modifier, horizontalPadding, 14f, horizontalPadding, 0.0f, 8),
                    first as String,
                    placeholderText,
                    fifth as (String) -> Unit,
                    third as NullaryFunction<*>,
                    true,
                    impl,
                    196608,
                    0
                )
                // The box that holds either the list or the empty state gets its own modifier,
                // built with 12f.
                val boxModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 12f, 0.0f, 0.0f, 13)
                impl.startGroup(733328855)
                val boxPolicy = BoxPolicies.boxPolicy(Alignments.topStart, false, impl)
                impl.startGroup(-1323940314)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocals()
                val boxContent = LayoutMaterializers.materializerOf(boxModifier)
                if (!hasApplier) {
                    ComposeNodes.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposeNodes.update(impl, setPolicy, boxPolicy)
                ComposeNodes.update(impl, setLocals, boxLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    ComposeHelpers.applyKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                ComposeHelpers.startContent(0, boxContent, NodeUpdater(impl), impl, 2058660585)
                impl.startGroup(-2133408947)
                // Density is read from the composition locals so the bottom inset of the system
                // bars can be converted to the unit the list padding expects.
                val density = impl.consume(UiLocals.density) as ScreenDensity
                impl.startGroup(1596175702)
                val holders = InsetsHolder.holders
                val insets = InsetsAccess.currentInsets(impl)
                impl.end(false)
                // The converted bottom inset is added to 8 in the list's content padding. For
                // example, an inset that converts to 16 gives 24.
                val bottomInset = density.toDp(insets.bars.insets().bottom)
                impl.end(false)
                val countries = sixth as List<*>
                // The list state is remembered inside a movable group keyed by countries.size, so
                // the key under which it is remembered changes whenever the number of countries
                // changes.
                impl.startMovableGroup(-2133408797, countries.size)
                val listState = LazyStates.rememberListState(impl)
                impl.end(false)
                // An empty country list shows a centered image; otherwise a lazy column renders
                // the countries.
                if (!countries.isEmpty()) {
                    impl.startGroup(-2133408646)
                    // Each row is produced by a ListContent of kind 3 that wraps the countries and
                    // the click content from the seventh slot.
                    LazyLists.lazyColumn(
                        null,
                        listState,
                        androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, 8 + bottomInset, 7),
                        false,
                        null,
                        null,
                        null,
                        false,
                        ListContent(3, countries, seventh as ListContent),
                        impl,
                        0,
                        249
                    )
                    // As in the share screen, the shadow follows whether the list state reports a
                    // scroll.
                    ScrollShadows.scrollShadow(listState.isScrolled(), impl, 0)
                    impl.end(false)
                } else {
                    impl.startGroup(-2133407813)
                    // The empty state column fills its area, is centered both ways, and is padded
                    // for the system insets and the keyboard, so the image stays visible while the
                    // keyboard is open.
                    val emptyModifier = LayoutSpacing.keyboardPadding(
                        LayoutSpacing.insetPadding(androidx.compose.foundation.layout.d_2.c)
                    )
                    val centerArrangement = Arrangements.center
                    val centerAlignment = Alignments.centerHorizontally
                    impl.startGroup(-483455358)
                    val emptyPolicy = ColumnPolicies.columnPolicy(centerArrangement, centerAlignment, impl)
                    impl.startGroup(-1323940314)
                    val emptyKeyHash = impl.compoundKeyHash
                    val emptyLocals = impl.currentLocals()
                    val emptyContent = LayoutMaterializers.materializerOf(emptyModifier)
                    if (!hasApplier) {
                        ComposeNodes.invalidApplier()
                    }
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposeNodes.update(impl, setPolicy, emptyPolicy)
                    ComposeNodes.update(impl, setLocals, emptyLocals)
                    if (impl.inserting || impl.rememberedValue() != emptyKeyHash) {
                        ComposeHelpers.applyKeyHash(emptyKeyHash, impl, emptyKeyHash, setKeyHash)
                    }
                    ComposeHelpers.startContent(0, emptyContent, NodeUpdater(impl), impl, 2058660585)
                    // Shows a drawable resource through a modifier built with 200f, with no
                    // content description.
                    IconComposables.image(
                        PainterResources.painter(impl, 2131231012),
                        null,
                        androidx.compose.foundation.layout.d_2.t(modifier, 200f),
                        null,
                        null,
                        0.0f,
                        null,
                        impl,
                        440,
                        120
                    )
                    // Closes the empty-state column before its surrounding group is ended on the
                    // next line.
                    ComposeHelpers.endGroups(impl, false, true, false, false)
                    impl.end(false)
                }
                // The last two calls close the box and then the outer column. Any new group added
                // in this branch needs a matching end before these.
                ComposeHelpers.endGroups(impl, false, true, false, false)
                ComposeHelpers.endGroups(impl, false, true, false, false)
                return done
            }
        }
    }
}
