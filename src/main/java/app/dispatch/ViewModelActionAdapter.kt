/*
 * Routes one-argument UI callbacks to view-model operations. A function object holds a receiver
 * and an integer callSite. invoke casts the receiver and the argument to the types that branch
 * expects, then acts. Most branches write a state value, navigate through the view model's
 * navigation channel, or start a request through requestLauncher with start, request, success and
 * completion callbacks. The first branch differs: it turns a raw key event into a text insertion
 * or an editing command for a text field and returns whether the event was consumed. A receiver or
 * argument of the wrong type for the given callSite fails with a ClassCastException from those
 * casts.
 */
package app.dispatch

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import app.callbacks.FinishCallback
import app.camera.compose.AddonInfoScreens
import app.camera.compose.PaymentMethodRoutes
import app.corporate.CorporateViewModel
import app.corporate.actions.CorporateAction
import app.corporate.options.CorporateOption
import app.crash.CrashReporter
import app.diagnostics.Diagnostics
import app.events.ClickEvent
import app.functional.NullaryFunction
import app.input.KeyEventWrapper
import app.input.KeyEvents
import app.json.JsonConfig
import app.json.JsonSerializer
import app.lifecycle.ui.InputValue
import app.loyalty.JoinLevelRequest
import app.loyalty.JoinLevelStart
import app.loyalty.JoinLevelSuccess
import app.loyalty.LoyaltyLoaded
import app.loyalty.LoyaltyViewModel
import app.loyalty.ShowLevelReward
import app.maps.ui.LocationLookupRequest
import app.maps.ui.LocationLookupStart
import app.maps.ui.LocationLookupSuccess
import app.maps.ui.TaxiMapViewModel
import app.navigation.options.NavigationOptions
import app.navigation3.NavigateToCommand
import app.navigation3.StartActivityCommand
import app.payment.ui.CorporateAccountViewModel
import app.pricing.PricingStateMarker
import app.pricing.VehiclePricingViewModel
import app.proof.ui.EndRidePhotoViewModel
import app.rent.CancelReservationRequest
import app.rent.CancelReservationStart
import app.rent.CancelReservationSuccess
import app.rent.ConfirmBookingRequest
import app.rent.ConfirmBookingStart
import app.rent.ConfirmBookingSuccess
import app.rent.FinishRentalRequest
import app.rent.FinishRentalStart
import app.rent.FinishRentalSuccess
import app.rent.RentMapFinish
import app.rent.RentMapNavigation
import app.rent.RentMapViewModel
import app.rent.RentalEvent
import app.rent.RentalEventAddon
import app.rent.RentalEventCalendar
import app.rent.RentalEventCancel
import app.rent.RentalEventConfirm
import app.rent.RentalEventFinish
import app.rent.RentalEventOpen
import app.rent.RentalEventPaymentMethod
import app.rent.RentalEventPricing
import app.rent.RentalEventReportDamage
import app.rent.RentalEventStart
import app.rent.RentalEventVehicle
import app.rent.ReserveVehicleRequest
import app.rent.ReserveVehicleStart
import app.rent.ReserveVehicleSuccess
import app.rent.StartRentalError
import app.rent.StartRentalRequest
import app.rent.StartRentalStart
import app.rent.StartRentalSuccess
import app.ride.ManualUnlockViewModel
import app.ride.RideMapAction
import app.ride.RideViewModel2
import app.ride.ui.KeyActionType
import app.ride.ui.PricingNavigator
import app.ride.ui.ReportDamageNavigation
import app.ride.ui.WalletNavigation
import Ii.CancelTaxiBookingViewModel
import app.taxi2.PlaceListItem
import app.taxi2.WhereToGoViewModel
import app.textinput.EditingValue
import app.textinput.InsertTextCommand
import app.textselection.PreparedSelection
import app.tutorial.TutorialStepAction
import app.tutorial.TutorialViewModel
import app.ui.corporateaccount.CorporateAccountScreens
import app.ui.dialog.DialogRoutes
import app.ui.routes.JoinFleetViewModel
import app.ui2.CalendarAndSubscriptionScreens
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.net.URLEncoder
import java.util.regex.Pattern
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.app.ui.screens.corporateaccount.CorporateAccountArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs
import tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationArgs
import tormevan.app.ui.screens.reportdamage.ReportDamageArgs
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import tormevan.core.data.DialogIcon
import tormevan.core.data.map.Coordinates
import tormevan.core.ui.screens.apierror.DialogArgs

/**
 * Adapts a function reference to a one-argument call. The inherited receiver is the object each
 * branch acts on, and callSite picks the branch. The other constructor values are passed to
 * FunctionReferenceImpl unchanged.
 */
class ViewModelActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val callSite: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The caller must pair each callSite with the matching receiver and argument type, because
     * both are cast without checks inside the branch.
     */
    override fun invoke(p1: Any?): Any? {
        // callSite is fixed at construction, so one instance always runs the same branch. Values
        // not listed, including negatives, fall to the pricing branch at the end. Most branches
        // return Unit. The key branch returns a Boolean, and the text-change branches return
        // whatever onTextChanged returns.
        return when (callSite) {
            0 -> {
                // Returns true only when the key inserted text into an editable field, or ran a
                // mapped command whose consumed flag stayed true. Every other path returns false.
                val keyEvent = (p1 as KeyEventWrapper).nativeEvent
                val receiver = this.receiver as KeyInputHandler
                val insertCommand =
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                        val composer = receiver.deadKeyComposer
                        val unicodeChar = keyEvent.unicodeChar
                        // A dead key stores its accent in the composer and yields no code point,
                        // so nothing is inserted for that press.
                        val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            // dead key: remember the accent and combine it with the next character
                            composer.pendingDeadKey = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else {
                            // The stored accent is consumed by the next character only, and is
                            // cleared whether or not it combines.
                            val deadKey = composer.pendingDeadKey
                            if (deadKey != null) {
                                composer.pendingDeadKey = null
                                // getDeadChar returns 0 when the accent and character have no
                                // combined form. In that case the plain character is inserted and
                                // the accent is dropped.
                                KeyCharacterMap.getDeadChar(deadKey, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                        if (codePoint != null) {
                            // The code point is appended rather than cast to a char, so characters
                            // above the Basic Multilingual Plane are built as a surrogate pair.
                            InsertTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                val selectionState = receiver.selectionState
                val editable = receiver.editable
                if (insertCommand != null) {
                    // A printable key on a read-only field is reported as not consumed, but any
                    // pending dead key was still cleared above.
                    if (editable) {
                        receiver.applyCommands(listOf(insertCommand))
                        // The cached x is cleared after every insertion; the command path below
                        // does not touch it here.
                        selectionState.cachedX = null
                        true
                    } else {
                        false
                    }
                } else if (KeyActionType.matches(KeyEvents.typeOf(keyEvent), 2)) {
                    val command = receiver.keyMapping.commandFor(keyEvent)
                    if (command != 0) {
                        // commands 18..25 and 44..48 change the text
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!editsText || editable) {
                            // consumed starts as true and is shared with KeyCommandAction, which
                            // may set it to false. Its final value becomes the return value.
                            val consumed = Ref.BooleanRef()
                            consumed.element = true
                            val action = KeyCommandAction(command, receiver, consumed, 0)
                            val layoutResult = receiver.state.layoutResult()
                            val value = receiver.value
                            val offsetMapping = receiver.offsetMapping
                            // The selection is prepared from the current value, offset mapping,
                            // layout and selection state, and its content is read before the
                            // action runs.
                            val selection = PreparedSelection(value, offsetMapping, layoutResult, selectionState)
                            val content = selection.content
                            // The action edits the prepared selection in place; nothing reaches
                            // the field until the comparison below.
                            action.invoke(selection)
                            // onValueChange is called only when the action changed the selection
                            // or the text. A command that changes neither leaves the value
                            // untouched.
                            if (selection.selection != value.selection || content != value.content) {
                                val newValue = value.copy(content, selection.selection)
                                receiver.onValueChange.invoke(newValue)
                            }
                            // The undo history is told to force its next snapshot after every
                            // executed command, whether or not the value changed.
                            receiver.undoHistory?.forceNextSnapshot = true
                            consumed.element
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            // Branches 1, 2, 6 and 7 pass the text to onTextChanged and return its result as is.
            1 -> {
                (this.receiver as CorporateViewModel).onTextChanged(p1 as String)
            }

            2 -> {
                (this.receiver as CorporateViewModel).onTextChanged(p1 as String)
            }

            3 -> {
                (this.receiver as CorporateViewModel).onOptionSelected(p1 as CorporateOption)
                Unit
            }

            4 -> {
                (this.receiver as CorporateViewModel).onSearchChanged(p1 as String)
            }

            5 -> {
                (this.receiver as CorporateViewModel).onAction(p1 as CorporateAction)
                Unit
            }

            6 -> {
                (this.receiver as CorporateViewModel).onTextChanged(p1 as String)
            }

            7 -> {
                (this.receiver as CorporateViewModel).onTextChanged(p1 as String)
            }

            8 -> {
                // The argument arrives boxed, so it is read through Number.
                val menuId = (p1 as Number).toInt()
                val vm = this.receiver as CorporateAccountViewModel
                val invoiceId = vm.args.invoiceId
                // The route carries the invoice id already held in the view model's args, together
                // with the chosen menu id.
                vm.navigationChannel.navigate(CorporateAccountScreens.route(CorporateAccountArgs(invoiceId, menuId)))
                Unit
            }

            9 -> {
                val path = p1 as String
                val vm = this.receiver as EndRidePhotoViewModel
                val file = File(path)
                // The path is only wrapped in a File and handed to runAction with a DeferredAction
                // bound to this view model and that file; no file is read here.
                vm.runAction(300L, DeferredAction(11, vm, file))
                Unit
            }

            10 -> {
                val index = (p1 as Number).toInt()
                (this.receiver as EndRidePhotoViewModel).selectPhoto(index)
                Unit
            }

            11 -> {
                val input = p1 as String
                val vm = this.receiver as JoinFleetViewModel
                // Accepts empty input or up to 32 ASCII letters and digits. For example, ab12 is
                // stored as AB12. Input such as ab-1, or a 33-character string, is ignored and the
                // previous code stays.
                if (Pattern.compile("^[A-Za-z\\d]{0,32}$").matcher(input).matches()) {
                    // The write happens inside a mutable snapshot, so the new value is applied in
                    // one step.
                    Snapshot.withMutableSnapshot {
                        vm.code = InputValue(input.uppercase(), null)
                    }
                }
                Unit
            }

            12 -> {
                val bookingId = (p1 as Number).toInt()
                val vm = this.receiver as CancelTaxiBookingViewModel
                val args = CancelTaxiBookingArgs(bookingId)
                val jsonConfig = JsonConfig(0)
                // The args are serialized to JSON, % and + are escaped by hand, and the result is
                // URL-encoded as UTF-8, so those two characters are encoded twice: a + becomes %2B
                // and then %252B in the route. The encoded text replaces the placeholder.
                val route = "cancelTaxiBookingRoute/{argumentPlaceholder}".replace(
                    "{argumentPlaceholder}",
                    URLEncoder.encode(
                        JsonSerializer(jsonConfig).adapter(CancelTaxiBookingArgs::class.java).toJson(args)
                            .replace("%", "%25").replace("+", "%2B"),
                        "utf-8",
                    ),
                )
                val options = NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1)
                vm.navigationChannel.navigate(NavigateToCommand(route, options, null))
                Unit
            }

            13 -> {
                val booking = p1 as Boolean
                val vm = this.receiver as RentMapViewModel
                // Navigation is skipped while location selection is already open, so a second call
                // during that time does nothing.
                if (!vm.isLocationSelectionOpen.value) {
                    val args = RentSelectLocationArgs(booking)
                    val jsonConfig = JsonConfig(0)
                    val route = "rentSelectLocationRoute/{argumentPlaceholder}".replace(
                        "{argumentPlaceholder}",
                        URLEncoder.encode(
                            JsonSerializer(jsonConfig).adapter(RentSelectLocationArgs::class.java).toJson(args)
                                .replace("%", "%25").replace("+", "%2B"),
                            "utf-8",
                        ),
                    )
                    val options = NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1)
                    vm.navigationChannel.navigate(NavigateToCommand(route, options, null))
                }
                Unit
            }

            14 -> {
                // Each RentalEvent subtype is tested in turn; a subtype that none of the branches
                // matches does nothing. Cancel, Finish, Vehicle, Open, Addon and Pricing are
                // ignored while pendingRequests is not 0. Confirm, Start, PaymentMethod, Calendar
                // and ReportDamage run regardless.
                val event = p1 as RentalEvent
                val vm = this.receiver as RentMapViewModel
                // The date and bound holders are fetched up front, but their values are read only
                // inside the branches that use them.
                val rentalDates = vm.rentalDates
                val rentalTo = vm.rentalTo
                val rentalFrom = vm.rentalFrom
                if (event is RentalEventConfirm) {
                    val from = rentalFrom.value
                    // Confirming needs both rental bounds. If either is null, the event is dropped
                    // without any feedback.
                    if (from != null) {
                        val to = rentalTo.value
                        if (to != null) {
                            val dates = rentalDates.value
                            val period = vm.selectedPeriod()
                            val scope = vm.viewModelScope
                            // requestLauncher runs the booking in viewModelScope with separate
                            // start, request, success and completion callbacks, all bound to this
                            // view model.
                            vm.requestLauncher.execute(
                                scope,
                                ConfirmBookingStart(vm, null),
                                ConfirmBookingRequest(vm, from, to, dates, period, null),
                                ConfirmBookingSuccess(vm, null),
                                onComplete = RentMapFinish(vm, 4),
                            )
                        }
                    }
                } else {
                    val pendingRequests = vm.pendingRequests
                    val navigationChannel = vm.navigationChannel
                    if (event is RentalEventCancel) {
                        if (pendingRequests.value == 0) {
                            val options = NavigationOptions(true, false, -1, false, false, -1, -1, -1, -1)
                            navigationChannel.navigate(NavigateToCommand("cancelBookingRoute", options, null))
                        }
                    } else {
                        val rental = vm.rental
                        val locationRepository = vm.locationRepository
                        if (event is RentalEventFinish) {
                            if (pendingRequests.value == 0) {
                                // The last known location is passed as it stands and may be null.
                                // Finishing proceeds only when a rental exists.
                                val location = locationRepository.tracker.location.value
                                val current = rental.value
                                if (current != null) {
                                    val scope = vm.viewModelScope
                                    vm.requestLauncher.execute(
                                        scope,
                                        FinishRentalStart(vm, null),
                                        FinishRentalRequest(vm, current, location, null),
                                        FinishRentalSuccess(vm, current, null),
                                        onComplete = RentMapFinish(vm, 3),
                                    )
                                }
                            }
                        } else if (event is RentalEventVehicle) {
                            if (pendingRequests.value == 0) {
                                val vehicle = vm.selectedVehicle.state.value
                                // Only a bookable vehicle is acted on. Its booked flag picks
                                // between cancelling the reservation and reserving, so repeating
                                // the event toggles the reservation.
                                if (vehicle != null && vehicle.isBookable) {
                                    val isBooked = vehicle.isBooked
                                    val vehicleId = vehicle.id
                                    if (isBooked) {
                                        val scope = vm.viewModelScope
                                        vm.requestLauncher.execute(
                                            scope,
                                            CancelReservationStart(vm, null),
                                            CancelReservationRequest(vm, vehicleId, null),
                                            CancelReservationSuccess(vm, null),
                                            onComplete = RentMapFinish(vm, 7),
                                        )
                                    } else {
                                        val scope = vm.viewModelScope
                                        vm.requestLauncher.execute(
                                            scope,
                                            ReserveVehicleStart(vm, null),
                                            ReserveVehicleRequest(vm, vehicleId, null),
                                            ReserveVehicleSuccess(vm, null),
                                            onComplete = RentMapFinish(vm, 5),
                                        )
                                    }
                                }
                            }
                        } else if (event is RentalEventOpen) {
                            if (pendingRequests.value == 0) {
                                navigationChannel.navigate(StartActivityCommand(RentMapNavigation(vm, 1)))
                            }
                        } else {
                            val selectedPaymentMethod = vm.selectedPaymentMethod
                            if (event is RentalEventStart) {
                                val location = locationRepository.tracker.location.value
                                val paymentMethodId = selectedPaymentMethod.value?.id
                                val scope = vm.viewModelScope
                                // Unlike the other requests, this one also passes an error
                                // callback. The payment method id is null when no method is
                                // selected.
                                vm.requestLauncher.execute(
                                    scope,
                                    StartRentalStart(vm, null),
                                    StartRentalRequest(vm, location, paymentMethodId, null),
                                    StartRentalSuccess(vm, paymentMethodId, null),
                                    StartRentalError(vm, null),
                                    RentMapFinish(vm, 2),
                                )
                            } else {
                                val variantModel = vm.variantModel
                                if (event is RentalEventAddon) {
                                    if (pendingRequests.value == 0) {
                                        val current = rental.value
                                        // Expects the event's addonId to be present in addons,
                                        // because first throws otherwise. The model comes from the
                                        // active rental or, without one, from variantModel, which
                                        // must then be non-null.
                                        val addon = vm.addons.value.first { it.id == event.addonId }
                                        val isSelected = vm.selectedAddonIds.value.contains(event.addonId)
                                        val model = current?.vehicleModel ?: variantModel.value!!
                                        val modelId = model.id
                                        // Selection is allowed unless the rental status is RIDE or
                                        // BOOKED. With no rental, canSelect is true.
                                        val canSelect = !(current?.status == "RIDE" || current?.status == "BOOKED")
                                        navigationChannel.navigate(
                                            AddonInfoScreens.route(AddonInfoArgs(addon, isSelected, modelId, canSelect))
                                        )
                                    }
                                } else if (event is RentalEventPaymentMethod) {
                                    // Only the OPEN_WALLET and OPEN_PAYMENT_METHOD types navigate.
                                    // Any other type, or no selected method, does nothing.
                                    val method = selectedPaymentMethod.value
                                    if (method != null) {
                                        val type = method.type
                                        if (type == "OPEN_WALLET") {
                                            navigationChannel.navigate(WalletNavigation.route(WalletArgs("RENTAL")))
                                        } else if (type == "OPEN_PAYMENT_METHOD") {
                                            navigationChannel.navigate(
                                                PaymentMethodRoutes.route(
                                                    PaymentMethodArgs("RENTAL", isReportDamageFlow = true)
                                                )
                                            )
                                        }
                                    }
                                } else if (event is RentalEventPricing) {
                                    if (pendingRequests.value == 0) {
                                        val current = rental.value
                                        // When neither the rental nor variantModel supplies a
                                        // model, this returns Unit from invoke at once.
                                        val model = current?.vehicleModel ?: variantModel.value ?: return Unit
                                        // Models with rental pricing get the selected dates,
                                        // bounds and period. Other models open pricing with only
                                        // the model id, and VehiclePricingArgs defaults fill the
                                        // rest.
                                        if (model.hasRentalPricing) {
                                            val dates = rentalDates.value
                                            val from = rentalFrom.value
                                            val to = rentalTo.value
                                            val startDate = dates.startDate
                                            val period = vm.selectedPeriod()
                                            val modelId = model.id
                                            val endDate = dates.endDate
                                            navigationChannel.navigate(
                                                PricingNavigator.route(
                                                    VehiclePricingArgs(
                                                        vehicleId = modelId,
                                                        rentalFrom = from,
                                                        rentalTo = to,
                                                        startDate = startDate,
                                                        endDate = endDate,
                                                        isRental = true,
                                                        period = period,
                                                    )
                                                )
                                            )
                                        } else {
                                            val modelId = model.id
                                            navigationChannel.navigate(
                                                PricingNavigator.route(VehiclePricingArgs(vehicleId = modelId))
                                            )
                                        }
                                    }
                                } else if (event is RentalEventCalendar) {
                                    val current = rental.value
                                    // The calendar and the damage report both need an active
                                    // rental and otherwise do nothing.
                                    if (current != null) {
                                        val endsAt = current.endsAt
                                        val timeZone = current.timeZone
                                        val startsAt = current.startsAt
                                        navigationChannel.navigate(
                                            CalendarAndSubscriptionScreens.route(
                                                CalendarDialogArgs(startsAt, endsAt, timeZone)
                                            )
                                        )
                                    }
                                } else if (event is RentalEventReportDamage) {
                                    val current = rental.value
                                    if (current != null) {
                                        val rentalId = current.id
                                        navigationChannel.navigate(ReportDamageNavigation.route(ReportDamageArgs(rentalId)))
                                    }
                                }
                            }
                        }
                    }
                }
                Unit
            }

            15 -> {
                val levelId = (p1 as Number).toInt()
                val vm = this.receiver as LoyaltyViewModel
                val state = vm.levelResult.state.value
                // Nothing happens unless the levels are loaded and no join request is already in
                // progress.
                if (state is LoyaltyLoaded) {
                    if (state.joinRequest == null) {
                        // Translations are fetched before branching, but only the two refusal
                        // dialogs use them.
                        val translations = vm.translationRepository.translations().value
                        val activeLevel = state.activeLevel
                        if (activeLevel != null) {
                            // Choosing the level that is already active posts a close event. When
                            // that level has a reward id, it also launches a coroutine to show the
                            // reward.
                            if (activeLevel.levelId == levelId) {
                                vm.closeEvents.post(Unit)
                                val rewardId = activeLevel.rewardId
                                if (rewardId != null) {
                                    vm.viewModelScope.launch(block = ShowLevelReward(vm, rewardId, null))
                                }
                            } else {
                                // Choosing a different level while one is active opens a refusal
                                // dialog. Its message depends on whether the active level has an
                                // active reward.
                                val activeReward = activeLevel.activeReward
                                val navigationChannel = vm.navigationChannel
                                if (activeReward != null) {
                                    val icon = DialogIcon.EmojiDialogIcon(emoji = "\uD83D\uDE14")
                                    val message = translations.translate("loyalty.cant.join.while.active.reward")
                                    navigationChannel.navigate(
                                        DialogRoutes.dialog(DialogArgs(icon = icon, message = message))
                                    )
                                } else {
                                    val icon = DialogIcon.EmojiDialogIcon(emoji = "\uD83D\uDE14")
                                    val message = translations.translate("loyalty.cant.join.while.ongoing")
                                    navigationChannel.navigate(
                                        DialogRoutes.dialog(DialogArgs(icon = icon, message = message))
                                    )
                                }
                            }
                        } else {
                            // With no active level, the join goes through requestLauncher, and the
                            // level id is given to both the start and request callbacks.
                            val scope = vm.viewModelScope
                            vm.requestLauncher.execute(
                                scope,
                                JoinLevelStart(vm, levelId, null),
                                JoinLevelRequest(vm, levelId, null),
                                JoinLevelSuccess(vm, null),
                                onComplete = FinishCallback(16, vm),
                            )
                        }
                    }
                }
                Unit
            }

            16 -> {
                val stationCount = (p1 as Number).toInt()
                val vm = this.receiver as RideViewModel2
                // Setting a station count also resets isContinueRideState to false.
                vm.stationCount.value = stationCount
                vm.isContinueRideState.value = false
                Unit
            }

            17 -> {
                val isContinueRide = p1 as Boolean
                (this.receiver as RideViewModel2).continueRideChecked.value = isContinueRide
                Unit
            }

            18 -> {
                val isPullToRefresh = p1 as Boolean
                (this.receiver as RideViewModel2).pulledToRefresh.value = isPullToRefresh
                Unit
            }

            19 -> {
                val coordinates = p1 as Coordinates
                val vm = this.receiver as RideViewModel2
                vm.navigationChannel.navigate(StartActivityCommand(RideMapAction(0, coordinates)))
                Unit
            }

            20 -> {
                val stationId = (p1 as Number).toInt()
                val vm = this.receiver as RideViewModel2
                // The argument is stored in stationCount only when checkForContinueRide(false)
                // returns true.
                if (vm.checkForContinueRide(false)) {
                    vm.stationCount.value = stationId
                }
                Unit
            }

            21 -> {
                val vehicleId = p1 as String
                val vm = this.receiver as ManualUnlockViewModel
                val icon = DialogIcon.EmojiDialogIcon(emoji = "\uD83D\uDD12")
                // The dialog carries the vehicle id, a fixed icon and a fixed title string;
                // nothing else about the vehicle is checked here.
                val command = DialogRoutes.dialog(
                    DialogArgs(vehicleId, icon = icon, title = "alert.manual.unlock.title")
                )
                vm.navigationChannel.navigate(command)
                Unit
            }

            22 -> {
                // The click event is only cast, which checks its type, and is otherwise unused.
                // The receiver itself is the function that runs.
                p1 as ClickEvent
                (this.receiver as NullaryFunction).invoke()
                Unit
            }

            23 -> {
                val latLng = p1 as LatLng
                val vm = this.receiver as TaxiMapViewModel
                val scope = vm.viewModelScope
                val lookup = vm.locationLookup
                // Any lookup still held is cancelled before the new one starts, and the new job
                // replaces it, so only the most recent lookup job is kept.
                val previousJob = lookup.job
                if (previousJob != null) {
                    previousJob.cancel(null)
                }
                lookup.job = lookup.requestLauncher.execute(
                    scope,
                    LocationLookupStart(lookup, null),
                    LocationLookupRequest(lookup, latLng, null),
                    LocationLookupSuccess(lookup, latLng, null),
                    onComplete = FinishCallback(4, lookup),
                )
                Unit
            }

            24 -> {
                // The boxed index is written straight to the panel's selection with no range
                // check.
                val index = (p1 as Number).toInt()
                (this.receiver as TaxiMapViewModel).panel.selectedIndex.value = index
                Unit
            }

            25 -> {
                val index = (p1 as Number).toInt()
                val vm = this.receiver as WhereToGoViewModel
                // previousIndex is the field that had focus before this change. A value of -1
                // means none was recorded; then the error is only reported and no state changes.
                val previousIndex = vm.lastFocusedIndex.state.value
                if (previousIndex == -1) {
                    val error = Throwable("previousIndex == -1")
                    Diagnostics.ensureReady()
                    CrashReporter.getInstance().record(error)
                } else {
                    vm.activeIndex.value = index
                    val items = vm.list
                    // The text of the newly focused field drives the autocomplete search.
                    vm.updateAutoCompleteSearch(items[index].textValue.content.text)
                    val places = ArrayList(vm.places)
                    // the previously focused field was edited without picking a place: clear it
                    if (places[previousIndex].name != items[previousIndex].textValue.content.text) {
                        // For example, a place named Main St whose field now reads Main is
                        // replaced with emptyPlace, and its field with an empty value. vm.list is
                        // edited in place, while places is replaced by the copy inside a snapshot.
                        places[previousIndex] = vm.emptyPlace
                        items[previousIndex] = PlaceListItem(EditingValue())
                        Snapshot.withMutableSnapshot {
                            vm.places = places
                        }
                    }
                }
                Unit
            }

            26 -> {
                val index = (p1 as Number).toInt()
                val vm = this.receiver as WhereToGoViewModel
                // The place at index 0 is never removed, and removal happens only while more than
                // two places exist, so at least two remain.
                if (index != 0) {
                    val places = ArrayList(vm.places)
                    if (places.size > 2) {
                        places.removeAt(index)
                        // When the removed row is at or before the last focused index, focus moves
                        // to the first place with an empty address, or to the last place if none
                        // is empty. For example, removing index 1 from A, B, empty, D leaves A,
                        // empty, D and sets activeIndex to 1.
                        if (index <= vm.lastFocusedIndex.state.value) {
                            val firstEmptyIndex = places.indexOfFirst { it.address.length == 0 }
                            val newActiveIndex = if (firstEmptyIndex == -1) places.size - 1 else firstEmptyIndex
                            vm.activeIndex.value = newActiveIndex
                        }
                        Snapshot.withMutableSnapshot {
                            vm.places = places
                        }
                        // The list row at the same index is removed after places is replaced, so
                        // both shrink by the same position.
                        vm.list.removeAt(index)
                    }
                }
                Unit
            }

            27 -> {
                val newStep = (p1 as Number).toInt()
                val vm = this.receiver as TutorialViewModel
                // This branch records the new step before running the step action. Branch 28 runs
                // an action with the expected index and leaves currentStep unchanged.
                vm.currentStep.value = newStep
                vm.runAction(null, TutorialStepAction(vm, newStep))
                Unit
            }

            28 -> {
                val expectedIndex = (p1 as Number).toInt()
                val vm = this.receiver as TutorialViewModel
                vm.runAction(null, TutorialStepAction(expectedIndex, vm))
                Unit
            }

            else -> {
                // Every callSite not matched above, from 29 upward and any negative value, passes
                // a pricing marker to handle.
                val marker = p1 as PricingStateMarker
                (this.receiver as VehiclePricingViewModel).handle(marker)
                Unit
            }
        }
    }
}
