/*
 * Packs many small zero-argument callbacks into one class: each instance stores an opcode and two
 * captured values, and invoke switches on the opcode, casts target and payload to the types that
 * branch expects, and runs only that branch. Most branches forward a captured value to a store,
 * sink or callback, or launch a coroutine, and return Unit or true. A few build and return objects
 * such as a file path, a serializer descriptor, a name map or a decoded drawable. Callers must
 * pair each opcode with values of the matching types, since the unchecked casts throw
 * ClassCastException otherwise.
 */
package app.dispatch

import android.content.Context
import android.graphics.ImageDecoder
import app.DispatchAdapter
import app.config2.ConfigSupplier
import app.corporate.CorporateViewModel
import app.corporate.SelectVehicleTask
import app.events.EventSink
import app.functional.NullaryFunction
import app.init.RideFlowType
import app.map.DelayedFlagSetter
import app.payment.PaymentMethodOption
import app.rent.HandleCarsResponseContinuation
import app.rent.MapActionHandler
import app.rent.RentMapViewModel
import app.rent.RentalDates
import app.rent.StateLambda
import app.rent.SubmitQueryContinuation
import app.rent.ToggleLoadingEffect
import app.ride.flow.PaymentMethodSelectedAction
import app.ride.flow.RideFlowStore
import app.ride.flow.ScreenShownAction
import app.vehicle.ui.VehicleItem
import java.io.File
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.taxi.ScheduledRide
import tormevan.rider.data.user.Fleet

/**
 * Zero-argument function that holds several bodies; [opcode] selects the one that runs,
 * [target] and [payload] are its captured values.
 */
public class RideFormatter : Lambda<Any>, NullaryFunction {
  /**
   * Selects the branch of invoke: values 0 to 28 each have their own branch, and any other value
   * runs the final else branch.
   */
  @JvmField
  public val opcode: Int

  /**
   * First captured value; its expected type depends on opcode, and each branch casts it without
   * checking.
   */
  @JvmField
  public val target: Any?

  @JvmField
  public val payload: Any?

  constructor(opcode: Int, target: Any?, payload: Any?) : super(0) {
    this.opcode = opcode
    this.target = target
    this.payload = payload
  }

  /**
   * Fixes opcode 9 with the Closed constant as target and the function as payload, so invoke
   * passes both to the constructor call in branch 9.
   */
  constructor(function: Function1<*, *>) : super(0) {
    this.opcode = 9
    this.target = D0.b1_2.Closed
    this.payload = function
  }

  /**
   * Runs exactly one branch per call; the result is Unit for most side-effect branches, true for
   * branches 1, 8 and 22, and a built object elsewhere.
   */
  public override fun invoke(): Any {
    when (this.opcode) {
      0 -> {
        // The write is skipped when A1.F_2.a reports true for the two b fields and the c fields
        // are equal, so an unchanged value leaves state.value untouched.
        val newValue = this.target as G1.w_2
        val state = this.payload as L0.W_2
        if (A1.F_2.a(newValue.b, (state.value as G1.w_2).b)) {
          val composition = (state.value as G1.w_2).c
          if (newValue.c == composition) {
            return Unit
          }
        }
        state.value = newValue
        return Unit
      }
      1 -> {
        // Wraps the captured e value in G1.m_2, hands it to the callback u and returns true.
        val onImeAction = (this.target as A0.h1_2).u
        val imeAction = (this.payload as G1.n_2).e
        onImeAction.invoke(G1.m_2(imeAction))
        return true
      }
      2 -> {
        val selectedId = (this.payload as PaymentMethodOption).id
        val action = PaymentMethodSelectedAction(selectedId)
        (this.target as RideFlowStore).dispatch(action)
        return Unit
      }
      3 -> {
        // Sends ScreenShownAction at most once per holder: the flag is set right after sending, so
        // later calls with the same holder do nothing.
        val shown = this.payload as L0.W_2
        if (!(shown.value as Boolean)) {
          (this.target as EventSink).send(ScreenShownAction)
          shown.value = true
        }
        return Unit
      }
      4 -> {
        // The upper 32 bits of this size are halved later as the horizontal tolerance from the
        // line.
        val size = ((this.payload as L0.W_2).value as N1.k_2).a
        val manager = this.target as C0.N_2
        val dragPosition = manager.i()
        // Starts as c1.c_2.d, which is also returned whenever a lookup below yields null, empty
        // text or no mapping.
        var resultOffset: Long = c1.c_2.d
        if (dragPosition != null) {
          val text = manager.d?.a?.a
          if (text != null && text.a.length != 0) {
            val handle = manager.n.value as A0.i0_2?
            val mapping: Int
            // A null handle maps to -1, which skips the position lookup; other handles index the
            // switch map by ordinal.
            if (handle == null) {
              mapping = -1
            } else {
              mapping = C0.Q_2.`$SwitchMap$A0$i0_2`[handle.ordinal]
            }

            if (mapping != -1) {
              val position: Long
              // Mappings 1 and 2 take the high 32 bits of manager.k().b, mapping 3 takes the low
              // 32 bits, and any other value throws; for b = 0x0000000500000009 that gives 5 or 9.
              if (mapping != 1 && mapping != 2) {
                if (mapping != 3) {
                  throw Gd.a_2()
                }
                position = manager.k().b and 0xffffffffL
              } else {
                position = manager.k().b shr 32
              }

              val transformedOffset = position.toInt()
              val layoutResult = manager.d?.d()
              if (layoutResult != null) {
                val layoutText = manager.d?.a?.a
                if (layoutText != null) {
                  val offset = d7.x3_2.h(manager.b.x(transformedOffset), 0, layoutText.a.length)
                  val dragX = c1.c_2.d(layoutResult.d(dragPosition.a))
                  val multiParagraph: A1.E_2 = layoutResult.a
                  val line = multiParagraph.f(offset)
                  val lineLeft = multiParagraph.h(line)
                  val lineRight = multiParagraph.i(line)
                  // The line's two edge values are ordered with min and max, so the bounds are
                  // valid whichever edge is larger.
                  val clampedX = d7.x3_2.g(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                  // Too far from the line horizontally: no magnifier position.
                  if (Math.abs(dragX - clampedX) > (size shr 32).toInt() / 2) {
                    // With a size width of 100 the tolerance is 50, so a dragX 60 away from
                    // clampedX resets the result here.
                    resultOffset = c1.c_2.d
                  } else {
                    // Otherwise the y value is the midpoint between k(line) and d(line); for 10
                    // and 30 that is (30 - 10) / 2 + 10 = 20.
                    val lineTop = multiParagraph.k(line)
                    resultOffset = app.ui2.X_2.a(clampedX, (multiParagraph.d(line) - lineTop) / 2 + lineTop)
                  }
                }
              }
            }
          }
        }

        return c1.c_2(resultOffset)
      }
      5 -> {
        val viewModel = this.target as CorporateViewModel
        val scope = androidx.lifecycle.z0_2.j(viewModel)
        val item = this.payload as VehicleItem
        // The launched task is not returned; invoke gives back Unit.
        tg.C_2.z(scope, viewModel.dispatcher, 0, SelectVehicleTask(viewModel, item, null), 2)
        return Unit
      }
      6 -> {
        // Branches 6, 18 and 19 follow one pattern: read an id from the payload and pass it to the
        // target callback.
        val accountId = (this.payload as CorporateAccount).corporateAccountId
        (this.target as Function1<Any?, Any?>).invoke(accountId)
        return Unit
      }
      7 -> {
        val draggableState = this.target as D0.C_2
        val anchors = draggableState.n
        val anchorPosition = draggableState.d().c(this.payload)
        // A non-NaN anchor position is written to the owner's j field, k is reset to 0 and i(null)
        // is called; a NaN lookup skips these, while h(payload) runs in both cases.
        if (!anchorPosition.isNaN()) {
          val owner = anchors.a
          owner.j.i(anchorPosition)
          owner.k.i(0.0F)
          draggableState.i(null)
        }

        draggableState.h(this.payload)
        return Unit
      }
      8 -> {
        val drawerState = this.target as D0.a1_2
        // Launches D0.S0_2 in the captured scope only when the d check accepts Closed; true is
        // returned either way.
        if (drawerState.a.d.invoke(D0.b1_2.Closed) as Boolean) {
          tg.C_2.z(this.payload as kotlinx.coroutines.CoroutineScope, null, 0, D0.S0_2(drawerState, null), 3)
        }

        return true
      }
      9 -> {
        return D0.a1_2(this.target as D0.b1_2, this.payload as Function1<*, *>)
      }
      10 -> {
        (this.target as D0.i2_2).c = this.payload as N1.b_2
        return Unit
      }
      11 -> {
        val holder = this.payload as D0.p1_2
        val current = holder.a
        val value = this.target as D0.T2_2
        // Only a different value causes work: a new D0.W2_2 wrapping it goes to Vf.t_2.u, and the
        // holder's scope, when present with a composition, is passed to p.
        if (value != current) {
          Vf.t_2.u(holder.b, D0.W2_2(value, 1))
          val scope = holder.c
          if (scope != null) {
            val composition = scope.b
            if (composition != null) {
              composition.p(scope, null)
            }
          }
        }

        return Unit
      }
      12 -> {
        return D0.I0_2(this.target as D0.J0_2, this.payload as Function1<*, *>)
      }
      13 -> {
        val builder = Eg.f_2(this.payload as Eg.g_2, 1)
        return app.ui2.J5_2.c(this.target as String, Gg.c_2.c, arrayOf<Gg.g_2>(), builder)
      }
      14 -> {
        // Only names the file under filesDir without creating it; payload name settings gives
        // datastore/settings.preferences_pb.
        val fileName = (this.payload as F2.b_2).a + ".preferences_pb"
        val filesDir = (this.target as Context).applicationContext.filesDir
        return File(filesDir, "datastore/$fileName")
      }
      15 -> {
        // Calls the factory stored in the target's b field with the payload and wraps the
        // resulting serializer in Ig.k_2.
        val serializerFactory = (this.target as io.sentry.internal.debugmeta.c_2).b as Function1<Any?, Any?>
        val serializer = serializerFactory.invoke(this.payload as pg.c_2) as Eg.b_2
        return Ig.k_2(serializer)
      }
      16 -> {
        val enumSerializer = this.target as Eg.a_2
        // A stored descriptor is returned as is; when none is stored, one is built from the
        // payload name and the enum constants, adding each constant's name with false.
        val descriptor = enumSerializer.c as Gg.g_2?
        if (descriptor == null) {
          val values = enumSerializer.b as Array<Enum<*>>
          val created = Ig.z_2(this.payload as String, values.size)
          for (value in values) {
            created.k(value.name, false)
          }
          return created
        }

        return descriptor
      }
      17 -> {
        // Same builder call as branch 13, but through MultiFunction1 opcode 13 and with Gg.m_2.e
        // as the kind.
        val builder = MultiFunction1(13, this.payload as Eg.a_2)
        return app.ui2.J5_2.c(this.target as String, Gg.m_2.e, arrayOf<Gg.g_2>(), builder)
      }
      18 -> {
        val fleetId = (this.payload as Fleet).id
        (this.target as Function1<Any?, Any?>).invoke(fleetId)
        return Unit
      }
      19 -> {
        val rideId = (this.payload as ScheduledRide).rideId
        (this.target as Function1<Any?, Any?>).invoke(rideId)
        return Unit
      }
      20 -> {
        val draggableState = this.target as J0.t_2
        val anchors = draggableState.m as J0.s_2
        val anchorPosition = draggableState.d().c(this.payload)
        // Same steps as branch 7, applied to the J0 state with the owner's k and l fields.
        if (!anchorPosition.isNaN()) {
          val owner = anchors.a
          (owner.k as L0.a0_2).i(anchorPosition)
          (owner.l as L0.a0_2).i(0.0F)
          draggableState.i(null)
        }

        draggableState.h(this.payload)
        return Unit
      }
      21 -> {
        (this.target as androidx.compose.material3.SheetState).d = this.payload as N1.b_2
        return Unit
      }
      22 -> {
        val sheetState = this.target as androidx.compose.material3.SheetState
        // Same as branch 8, but the check uses PartiallyExpanded and the launched block is
        // J0.n0_2.
        if ((sheetState.c.b as Function1<Any?, Any?>).invoke(J0.K0_2.PartiallyExpanded) as Boolean) {
          tg.C_2.z(this.payload as kotlinx.coroutines.CoroutineScope, null, 0, J0.n0_2(sheetState, null), 3)
        }

        return true
      }
      23 -> {
        (this.target as Function1<Any?, Any?>).invoke(this.payload as RideFlowType)
        return Unit
      }
      24 -> {
        // Unlike the other launching branches, this returns whatever tg.C_2.z returns instead of
        // Unit.
        return tg.C_2.z(this.target as kotlinx.coroutines.CoroutineScope, null, 0, DelayedFlagSetter(this.payload as L0.W_2, null), 3)
      }
      25 -> {
        // Maps each alternative name to its element index: names from the element's Jg.w_2
        // annotation and, in lowercase mode, the element's own lowercased name.
        val namesMap = LinkedHashMap<Any?, Any?>()
        val json = this.payload as Jg.b_2
        val caseInsensitive = json.a.m
        val descriptor = this.target as Gg.g_2
        // Lowercase mode needs both json.a.m set and the descriptor kind equal to Gg.l.b.
        val lowercase = caseInsensitive && descriptor.e() == Gg.l.b
        Kg.n_2.q(descriptor, json)
        val elementsCount = descriptor.f()
        for (index in 0 until elementsCount) {
          val annotations = descriptor.h(index) as Iterable<*>
          val jsonNamesList = ArrayList<Any?>()
          for (annotation in annotations) {
            if (annotation is Jg.w_2) {
              jsonNamesList.add(annotation)
            }
          }

          val jsonNames = Vf.n_2.W(jsonNamesList) as Jg.w_2?
          if (jsonNames != null) {
            val names = jsonNames.names()
            if (names != null) {
              for (name in names) {
                var key = name
                if (lowercase) {
                  // Locale.ROOT keeps the lowercasing independent of the device locale, for
                  // example the Turkish dotless i rule.
                  key = key.lowercase(Locale.ROOT)
                }
                Kg.n_2.f(namesMap, descriptor, key, index)
              }
            }
          }

          val elementName: String?
          if (lowercase) {
            elementName = descriptor.g(index).lowercase(Locale.ROOT)
          } else {
            elementName = null
          }

          if (elementName != null) {
            Kg.n_2.f(namesMap, descriptor, elementName, index)
          }
        }

        // An empty map is replaced by Vf.x_2.a rather than returned as a fresh empty instance.
        return if (namesMap.isEmpty()) Vf.x_2.a else namesMap
      }
      26 -> {
        // Visits only the first a entries of the array b, passing each to y; entries at or past a
        // are ignored.
        val set = this.target as N0.c_2
        val values = set.b
        val size = set.a
        for (index in 0 until size) {
          (this.payload as L0.v_2).y(values[index])
        }

        return Unit
      }
      27 -> {
        // Starts empty and is filled, if at all, through the L4.v_2 listener, so the finally block
        // can close the decoder whether decoding succeeds or throws.
        val decoderRef = kotlin.jvm.internal.w_2(0)
        val imageDecoder = this.target as L4.y_2
        var source: L4.z_2 = imageDecoder.a
        // When imageDecoder.c is set and the header at offset 0 matches either L4.q_2 signature,
        // source is replaced by a wrapped one, and that wrapped source is what finally closes.
        if (imageDecoder.c) {
          val buffered = source.j()
          // Re-wrap the source when its header matches either signature.
          if (buffered.h0(0L, L4.q_2.b) || buffered.h0(0L, L4.q_2.a)) {
            val wrapped = Ng.G_2(L4.p_2(source.j()))
            val context = imageDecoder.b.a
            source = L4.B_2(wrapped, ConfigSupplier(context, 4), null)
          }
        }

        try {
          val decoderSource: ImageDecoder.Source = L4.y_2.a(imageDecoder, source)
          return ImageDecoder.decodeDrawable(
            decoderSource,
            L4.v_2(decoderRef, imageDecoder, this.payload as kotlin.jvm.internal.s_2)
          )
        } finally {
          val decoder = decoderRef.a as ImageDecoder?
          if (decoder != null) {
            decoder.close()
          }
          source.close()
        }
      }
      28 -> {
        // The BookingExtendedCalendarResult entry is cleared only when MapActionHandler returns
        // true for it, so an unhandled result stays for a later call.
        val savedStateHandle = (this.payload as androidx.navigation.NavBackStackEntry).b()
        val viewModel = this.target as RentMapViewModel
        val resultHandler = MapActionHandler(viewModel, 0)
        val result = savedStateHandle.b("BookingExtendedCalendarResult")
        if (result != null && resultHandler.invoke(result) as Boolean) {
          savedStateHandle.d(null, "BookingExtendedCalendarResult")
        }

        return Unit
      }
      else -> {
        // Resets the selected package id inside a nested mutable snapshot before starting the car
        // query; a read-only current snapshot, or one giving no nested snapshot, ends in
        // IllegalStateException.
        val viewModel = this.target as RentMapViewModel
        val currentSnapshot = V0.n_2.j()
        val mutableSnapshot = currentSnapshot as? V0.c_2
        if (mutableSnapshot != null) {
          val nestedSnapshot = mutableSnapshot.B(null, null)
          if (nestedSnapshot != null) {
            try {
              val previous = nestedSnapshot.j()
              try {
                viewModel.setSelectedPackageId(-1)
              } finally {
                // Restores the previous snapshot even when the setter throws.
                V0.g_2.p(previous)
              }
              // v().d() then runs on the nested snapshot, and c() in the outer finally runs
              // whether or not either step throws.
              nestedSnapshot.v().d()
            } finally {
              nestedSnapshot.c()
            }

            // These zone and date values are read once and passed to both continuations, so the
            // submit and response steps share the same inputs.
            val pickupZoneId = viewModel.pickupZoneId.value as Int?
            val returnZoneId = viewModel.returnZoneId.value as Int?
            val dateRange = viewModel.selectedDateRange.value as RentalDates?
            DispatchAdapter.launchWithDefaults(
               viewModel.jobLauncher,
               this.payload as kotlinx.coroutines.CoroutineScope,
               ToggleLoadingEffect(viewModel, null),
               SubmitQueryContinuation(viewModel, pickupZoneId, returnZoneId, dateRange, null),
               HandleCarsResponseContinuation(viewModel, pickupZoneId, returnZoneId, dateRange, null),
               null,
               StateLambda(viewModel, 6),
               16
            )
            return Unit
          }
        }

        throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
      }
    }
  }
}
