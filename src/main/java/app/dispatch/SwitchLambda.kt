package app.dispatch

import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import animation.Animatable
import app.booking.BookingExtendedViewModel
import app.booking.RentVehicleViewState
import app.ride.ui.ComposeRangeUtils
import base.UnitValue
import base.ValuePair
import callbacks.ItemCallback
import collect.EmptyListValue
import content.ListContent
import contracts.ActivityContract
import drawscope.DrawScopes
import emptystate.EmptyListContent
import functions.Callback
import geom.Offsets
import geometry.Rect
import geometry.Sizes
import graphics.Brush
import handlers.ItemHandler
import headers.SectionHeader
import indicators.LoadingIndicators
import input.OffsetMapping
import input.TextFieldValue
import inputformat.InputFormat
import inputformat.InputValue
import `j$`.time.LocalDateTime
import `j$`.time.ZoneId
import `j$`.time.ZonedDateTime
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import launch.LauncherHolder
import lazy.LazyListContent
import lazy.LazyListScope
import listitems.ListItemContent
import modifier.Modifier
import navanim.AnimatedNavigator
import navigation.BackStackEntry
import navigation.NavigatorState
import node.LayoutNodeDrawScope
import paging.PagingItems
import pagingstate.ItemSnapshot
import pagingstate.LoadStateError
import pagingstate.LoadStateLoading
import pagingstate.LoadStateNotLoading
import pagingui.PagingItemContent
import popup.PopupLayout
import popup.PopupProperties
import results.ResultCallback
import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs
import tormevan.rider.data.app.RiderSettings
import tormevan.rider.data.subscription.Subscription
import runtime.ComposableLambda
import androidx.compose.runtime.MutableState
import state.State
import subscriptionlist.SubscriptionItem
import text.TextRange
import transition.ContentTransform
import transition.EnterTransition
import transition.ExitTransition
import transition.TransitionSegment
import androidx.compose.ui.unit.LayoutDirection

class SwitchLambda(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> invokeLambda0(p1)
            1 -> invokeLambda1(p1)
            2 -> invokeLambda2(p1)
            3 -> invokeLambda3(p1)
            4 -> invokeLambda4(p1)
            5 -> invokeLambda5(p1)
            6 -> invokeLambda6(p1)
            7 -> invokeLambda7(p1)
            8 -> invokeLambda8(p1)
            else -> invokeLambda9(p1)
        }
    }

    // draws the content and then the cursor line at the selection start
    private fun invokeLambda0(p1: Any?): Any? {
        val drawScope = p1 as LayoutNodeDrawScope
        drawScope.drawContent()
        val topLeftAlpha =
            ComposeRangeUtils.coerceIn(((captured0 as Animatable).currentValue() as Number).toFloat(), 0.0f, 1.0f)
        if (topLeftAlpha != 0.0f) {
            val startRadius =
                (captured2 as TextFieldValue).selection
            val originOffset =
                (captured1 as OffsetMapping).originalToTransformed(
                    (startRadius shr 32).toInt()
                )
            val layoutResult = (captured3 as TextFieldState).getLayoutResult()?.value
            val radius = if (layoutResult != null) {
                layoutResult.getCursorRect(originOffset)
            } else {
                Rect(0.0f, 0.0f, 0.0f, 0.0f)
            }

            val horizontalPadding =
                drawScope.toPx(TextFieldCursor.cursorWidth)
            val paddingHalf = horizontalPadding / 2
            val canvasWidth = drawScope.canvasDrawScope.getSize()
            val skewMax = Sizes.width(canvasWidth)

            val topLeftX = ComposeRangeUtils.coerceAtLeast(
                ComposeRangeUtils.coerceAtMost(
                    radius.left + paddingHalf,
                    skewMax - paddingHalf
                ),
                paddingHalf
            )

            val rectTopLeft =
                Offsets.of(
                    topLeftX,
                    radius.top
                )
            val rectBitmapSize =
                Offsets.of(
                    topLeftX,
                    radius.bottom
                )

            DrawScopes.drawLine(
                drawScope,
                captured4 as Brush,
                rectTopLeft,
                rectBitmapSize,
                horizontalPadding,
                topLeftAlpha,
                432
            )
        }
        return UnitValue.INSTANCE
    }

    private fun invokeLambda1(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val list = captured0 as List<*>
        val size = list.size
        val contentType = ListIndexLambda(list, 2)
        val text = captured2 as String
        val callback = captured4 as ItemCallback
        val subscription = captured1 as Subscription
        val modifier = captured3 as Modifier
        val itemContent = SubscriptionItem(list, subscription, text, modifier, callback)
        val content = ComposableLambda(itemContent, true, -632812321)
        (scope as LazyListContent).items(size, null, contentType, content)
        return UnitValue.INSTANCE
    }

    // attaches the popup to the window and applies its parameters
    private fun invokeLambda2(p1: Any?): Any? {
        val popupLayout = captured0 as PopupLayout
        val params = popupLayout.params
        popupLayout.windowManager.addView(popupLayout, params)
        popupLayout.updateParameters(
            captured1 as Callback,
            captured2 as PopupProperties,
            captured3 as String?,
            captured4 as LayoutDirection
        )
        return DisposeAction(10, popupLayout)
    }

    private fun invokeLambda3(p1: Any?): Any? {
        val entry = p1 as BackStackEntry
        (captured0 as Ref.BooleanRef).element = true
        val entries = captured1 as List<Any?>
        val indexOfThis = entries.indexOf(entry)
        val list = if (indexOfThis != -1) {
            val uVar = captured2 as Ref.IntRef
            val startFrom = uVar.element
            val endIndex = indexOfThis + 1
            val subList =
                entries.subList(
                    startFrom,
                    endIndex
                )
            uVar.element = endIndex
            subList
        } else {
            EmptyListValue.INSTANCE
        }
        val destination = entry.destination
        (captured3 as NavigatorState).addToBackStack(
            destination,
            captured4 as Bundle?,
            entry,
            list
        )
        return UnitValue.INSTANCE
    }

    // builds the transition between back stack entries and tracks their z-index
    private fun invokeLambda4(p1: Any?): Any? {
        val segment = p1 as TransitionSegment
        val backStackScreens = (captured4 as State).value as List<Any?>
        var zIndex = 0.0f
        return if (backStackScreens.contains(segment.initialState())) {
            val sourceKey =
                (segment.initialState() as BackStackEntry).id
            val map = captured0 as MutableMap<Any?, Any?>
            val stored = map[sourceKey] as Float?
            if (stored != null) {
                zIndex = stored
            } else {
                map[(segment.initialState() as BackStackEntry).id] = 0.0f
            }

            if ((segment.targetState() as BackStackEntry).id != (segment.initialState() as BackStackEntry).id) {
                val isNavigatingBack =
                    (captured1 as AnimatedNavigator).isPop.value as Boolean
                if (isNavigatingBack) {
                    zIndex -= 1.0f
                } else {
                    zIndex += 1.0f
                }
            }
            map[(segment.targetState() as BackStackEntry).id] = zIndex

            val from =
                (captured2 as Function1<Any?, Any?>).invoke(segment) as EnterTransition
            val to =
                (captured3 as Function1<Any?, Any?>).invoke(segment) as ExitTransition

            ContentTransform(from, to, zIndex, 8)
        } else {
            ContentTransform(EnterTransition.NONE, ExitTransition.NONE, 0.0f, 12)
        }
    }

    private fun invokeLambda5(p1: Any?): Any? {
        val newValue = p1 as TextFieldValue
        val newText = newValue.annotatedString.text

        val oldValue = (captured2 as State).value as InputValue
        val textState = captured3 as State
        val oldTextFieldValueText = textState.value as String

        // a complete value accepts no longer text
        val accepted =
            !(oldValue.isComplete() && newText.length > oldTextFieldValueText.length)

        if (
            newText == textState.value as String? ||
            accepted
        ) {
            (captured4 as MutableState).value = TextRange(newValue.selection)
        }

        if (accepted) {
            val completion =
                (captured0 as InputFormat).parse(
                    newText
                )
            if (completion != null) {
                (captured1 as Function1<Any?, Any?>).invoke(
                    completion
                )
            }
        }

        return UnitValue.INSTANCE
    }

    // registers the activity result launcher and keeps it in the holder
    private fun invokeLambda6(p1: Any?): Any? {
        val resultState = captured4 as MutableState
        val callback = ResultCallback(2, resultState)
        val contract = captured3 as ActivityContract
        val launcher = (captured1 as ActivityResultRegistry).register(
            captured2 as String,
            contract,
            callback
        )
        val holder = captured0 as LauncherHolder
        holder.launcher = launcher
        return DisposeAction(12, holder)
    }

    private fun invokeLambda7(p1: Any?): Any? {
        val viewState = p1 as RentVehicleViewState
        val viewModel = captured0 as BookingExtendedViewModel
        val initialDateTime = viewModel.args.initialDateTime
        val time = captured2 as ZonedDateTime
        val startPair = captured1 as ValuePair
        val range = if (initialDateTime != null) startPair else BookingExtendedViewModel.toDatePair(viewModel, time)
        val args: CalendarDialogArgs = viewModel.args
        val argsDateTime = args.initialDateTime
        val end = BookingExtendedViewModel.toDatePair(
            viewModel,
            if (argsDateTime != null) {
                LocalDateTime.parse(argsDateTime).atZone(ZoneId.systemDefault())
            } else {
                time.plusDays((captured3 as RiderSettings).defaultDays.toLong())
            }
        )
        return RentVehicleViewState.copy(
            viewState,
            null,
            if (args.initialDateTime == null) {
                BookingExtendedViewModel.toDatePair(viewModel, captured4 as ZonedDateTime)
            } else {
                startPair
            },
            captured1 as ValuePair,
            range,
            end,
            false,
            195
        )
    }

    private fun invokeLambda8(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val after = captured0 as List<*>
        val empty = after.isEmpty()
        val modifier = captured2 as Modifier
        if (empty) {
            val header = SectionHeader(modifier, 2)
            org.bouncycastle.jcajce.provider.digest.a_2.n(
                scope,
                null,
                ComposableLambda(header, true, -1045319363),
                3
            )
        } else {
            val size = after.size
            val key = ListIndexLambda(after, 15)
            val contentType = ListIndexLambda(after, 16)
            val pair = captured4 as ValuePair
            val handler = captured3 as ItemHandler
            val itemContent = ListItemContent(after, handler, pair, 1)
            val content = ComposableLambda(itemContent, true, -632812321)
            (scope as LazyListContent).items(size, key, contentType, content)
        }

        val contractenLongerAuthorized = captured1 as List<*>
        if (!contractenLongerAuthorized.isEmpty()) {
            val header = SectionHeader(modifier, 3)
            org.bouncycastle.jcajce.provider.digest.a_2.n(
                scope,
                null,
                ComposableLambda(header, true, 1356417766),
                3
            )
            val size = contractenLongerAuthorized.size
            val key = ListIndexLambda(contractenLongerAuthorized, 17)
            val contentType = ListIndexLambda(contractenLongerAuthorized, 18)
            val listContent = ListContent(4, contractenLongerAuthorized)
            val content = ComposableLambda(listContent, true, -632812321)
            (scope as LazyListContent).items(size, key, contentType, content)
        }

        return UnitValue.INSTANCE
    }

    // paged list items followed by the empty state or loading indicators
    private fun invokeLambda9(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val pagingItems = captured0 as PagingItems
        val count = (pagingItems.snapshotState.value as ItemSnapshot).size()
        val function = captured1 as Function1<*, *>
        val itemContent = PagingItemContent(3, pagingItems, function)

        org.bouncycastle.jcajce.provider.digest.a_2.o(
            scope,
            count,
            ComposableLambda(itemContent, true, 1939340651)
        )

        when (pagingItems.getLoadStates().refresh) {
            is LoadStateNotLoading -> {
                if ((pagingItems.snapshotState.value as ItemSnapshot).size() == 0) {
                    val text = captured4 as String
                    val modifier = captured2 as Modifier
                    val callback = captured3 as Callback
                    val emptyContent = EmptyListContent(modifier, callback, text, 5)
                    org.bouncycastle.jcajce.provider.digest.a_2.n(
                        scope,
                        null,
                        ComposableLambda(emptyContent, true, 1152454968),
                        3
                    )
                }
            }

            is LoadStateLoading -> {
                org.bouncycastle.jcajce.provider.digest.a_2.n(
                    scope,
                    null,
                    LoadingIndicators.refreshIndicator,
                    3
                )
            }

            is LoadStateError -> {

            }
        }

        when (pagingItems.getLoadStates().append) {
            is LoadStateNotLoading -> {

            }

            is LoadStateLoading -> {
                org.bouncycastle.jcajce.provider.digest.a_2.n(
                    scope,
                    null,
                    LoadingIndicators.appendIndicator,
                    3
                )
            }

            is LoadStateError -> {

            }
        }

        return UnitValue.INSTANCE
    }
}
