/*
 * Implements one Function1 whose invoke switches on kind and casts both target and the incoming
 * argument to the types that branch expects, so a kind paired with the wrong target throws
 * ClassCastException. Branches fall into a few groups: some copy or diff fields into a state
 * object, some wrap or transform the argument into a new value, some fire stored callbacks, and
 * one large branch builds border drawing results for several outline shapes. About half the
 * branches return Uf.w_2.a after their side effects, while the others return a computed value. The
 * instance keeps only its two constructor fields, though branch 22 caches paths, a bitmap, a
 * canvas and a draw scope on the node it is given.
 */
package app.lambda

import L0.T0_2
import L0.b0_2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.os.Build

import androidx.lifecycle.z0_2

import payments.d0_2

import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.view.PaymentAuthWebViewActivity

import d4.c1_2

import app.ride.ui.R2_2
import app.ride.ui.i3_2
import app.ride.ui.x3_2

import java.io.File
import java.io.InputStream
import java.util.Collections

import app.map.marker.a0_2

import kotlin.math.ceil
import kotlin.math.min

import org.json.JSONObject

import p0.E0_2

import s1.o0_2

import wg.B0_2
import wg.P0_2

import z8.l0_2

/**
 * One [Function1] shared by several call sites: [kind] picks the behaviour and [target] is the captured value.
 */
class LambdaDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {

    /**
     * Builds a kind 9 instance that captures only the stream, so invoking it later closes that
     * stream.
     */
    constructor(options: BitmapFactory.Options?, stream: InputStream?) : this(9, stream)

    /**
     * Kinds 0 to 28 have their own branch, and every other value, negative ones included, falls to
     * the final else, which slices a CharSequence.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // Copies each field of element into scope; for the fields written directly, a bit
                // is ORed into scope.a only when the value differs, so an unchanged value leaves
                // the mask as it was.
                val scope = argument as P_2
                val element = target as V_2
                scope.d(element.n)
                scope.e(element.o)
                scope.a(element.p)
                // For example, if scope.e already equals element.q, bit 8 stays clear and nothing
                // is written; if they differ, both the bit and the value change.
                if (scope.e != element.q) {
                    scope.a = scope.a or 8
                    scope.e = element.q
                }
                scope.k(element.r)
                scope.f(element.s)
                if (scope.j != element.t) {
                    scope.a = scope.a or 0x100
                    scope.j = element.t
                }
                if (scope.k != element.u) {
                    scope.a = scope.a or 0x200
                    scope.k = element.u
                }
                if (scope.l != element.v) {
                    scope.a = scope.a or 0x400
                    scope.l = element.v
                }
                if (scope.m != element.w) {
                    scope.a = scope.a or 0x800
                    scope.m = element.w
                }
                scope.j(element.x)
                scope.g(element.y)
                if (scope.p != element.z) {
                    scope.a = scope.a or 0x4000
                    scope.p = element.z
                }
                // never true: both sides are null
                if (null != null) {
                    scope.a = scope.a or 0x20000
                }
                scope.c(element.A)
                scope.i(element.B)
                // This field is compared through N_2.t rather than !=, and a mismatch sets bit
                // 0x8000.
                if (!N_2.t(scope.q, element.C)) {
                    scope.a = scope.a or 0x8000
                    scope.q = element.C
                }
                return Uf.w_2.a
            }

            1 -> {
                // The throwable is only cast and never passed on; the call below always receives
                // null.
                argument as Throwable?
                ((target as A1.m_2).b as B0_2).d(null)
                return Uf.w_2.a
            }

            2 -> {
                argument as Throwable?
                (target as c1_2).l(null)
                return Uf.w_2.a
            }

            3 -> {
                val result = argument as ne.a_2?
                val current = (target as dd.i_2).e
                // A non-null e on the target takes precedence and is wrapped with tag 1; otherwise
                // the incoming result is wrapped with tag 0.
                return if (current != null) dd.n_2(1, current) else dd.n_2(0, result)
            }

            4 -> {
                val editLinkAccount = argument as di.k_2
                // Returns a copy of the incoming state built through di.k_2.a, with the fifth slot
                // derived from the target's e field and the rest given as literal flags and nulls.
                return di.k_2.a(editLinkAccount, false, false, null, qj.s_2.a((target as di.k_2).e, ""), null,
                    false, false, false, false, false, false, 16367)
            }

            5 -> {
                val result = argument as ne.a_2?
                val current = ((target as jf.a_2).get() as cd.a_2).f
                // This branch follows the same rule as kind 3: the target's stored f wins with tag
                // 1 when present, and otherwise the argument is wrapped with tag 0.
                return if (current != null) d0_2(1, current) else d0_2(0, result)
            }

            6 -> {
                val state = argument as h1.D_2?
                val node = target as h1.c_2
                // node.g runs before the optional callback, so the callback sees the node after it
                // has taken the new state.
                node.g(state)
                val callback = node.i
                if (callback != null) {
                    callback.invoke(state)
                }
                return Uf.w_2.a
            }

            7 -> {
                // Registers two destinations on the navigation graph builder, each with content
                // built by id.e_2 from the activity and a different index.
                val builder = argument as androidx.navigation.NavGraphBuilder
                val activity = target as AddressElementActivity?
                val inputAddressContent = id.e_2(activity, 0)
                l0_2.b(builder, "InputAddress", null, null, null, null, null,
                    T0.a_2(inputAddressContent, true, 11906891), 126)
                var countryType: Z3.Q_2? = Z3.Q_2.StringType
                if (countryType == null) {
                    countryType = Z3.K_2.c(null)
                }
                // The single "country" argument uses the string type, which fills the {country}
                // placeholder in the second route.
                val countryArgument = Z3.i_2(countryType, false, null, false)
                val arguments = Collections.singletonList(Z3.f_2("country", countryArgument))
                val autocompleteContent = id.e_2(activity, 1)
                l0_2.b(builder, "Autocomplete?country={country}", arguments, null, null, null, null,
                    T0.a_2(autocompleteContent, true, 1704615618), 124)
                return Uf.w_2.a
            }

            8 -> {
                val query = argument as String?
                val viewModel = target as app.parcel2.G_2?
                tg.C_2.z(z0_2.j(viewModel), null, 0, id.z_2(viewModel, query, null), 3)
                return Uf.w_2.a
            }

            9 -> {
                argument as Throwable?
                val stream = target as InputStream?
                try {
                    // Any throwable from close is swallowed, so this callback itself never fails;
                    // a null stream is skipped.
                    stream?.close()
                } catch (e: Throwable) {
                }
                return Uf.w_2.a
            }

            10 -> {
                val state = argument as ii.j_2
                val pair = target as Uf.g_2?
                return ii.j_2.a(state, null, pair, pair, null, null, false, 243)
            }

            11 -> {
                val key = argument as l7.j_2?
                val iterator = (target as k9.t_2).g.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as app.map.marker.N_2?
                    if (entry is a0_2 && entry.b == key) {
                        return entry
                    }
                }
                return null
            }

            12 -> {
                val projection = argument as pg.n_2
                val variance = projection.a
                var text: String
                // A variance of 0 renders as "*" without looking at the type.
                if (variance == 0) {
                    text = "*"
                } else {
                    val type: pg.l? = projection.b
                    val reference = type as? kotlin.jvm.internal.B_2
                    // If the type is a kotlin.jvm.internal.B_2, its e(true) text is used, and in
                    // every other case toString is used.
                    text = reference?.e(true) ?: type.toString()
                    // The code from w.q_2.l picks the prefix: 0 leaves the text bare, 1 adds "in
                    // ", 2 adds "out ", and any other code throws. For example, code 2 with text
                    // "Foo" gives "out Foo".
                    when (w.q_2.l(variance)) {
                        0 -> {}
                        1 -> text = "in " + text
                        2 -> text = "out " + text
                        else -> throw Gd.a_2()
                    }
                }
                return text
            }

            13 -> {
                // A key missing from target.e yields a size of 0L instead of failing.
                val state = (target as m0.l).e.get(argument) as T0_2?
                val size = if (state != null) (state.value as N1.k_2).a else 0L
                return N1.k_2(size)
            }

            14 -> {
                val color = argument as n0.q_2
                // Clamps the components before packing: b and a to [0, 1], c and d to [-0.5, 0.5].
                // For example, b = 1.2 becomes 1.0 and c = -0.7 becomes -0.5; the packed value is
                // then combined with the target.
                val packed = s_2.b(
                    N_2.b(
                        x3_2.g(color.b, 0.0f, 1.0f), x3_2.g(color.c, -0.5f, 0.5f),
                        x3_2.g(color.d, -0.5f, 0.5f), x3_2.g(color.a, 0.0f, 1.0f), e1.d_2.t
                    ),
                    target as e1.c_2?
                )
                return s_2(packed)
            }

            15 -> {
                val source = argument as ni.f_2
                val model = target as mi.n_2
                val files: P0_2 = model.S
                val current = model.T.a.value as Iterable<File?>
                // For example, [f1, null, null] becomes [f1, File(source.a), null]. The list keeps
                // its length and order and is written back through files.p, and the branch always
                // returns true.
                val updated = ArrayList<File?>(Vf.p_2.o(current, 10))
                // only the first missing entry is filled with the chosen path
                var replaced = false
                for (item in current) {
                    var file = item
                    if (file == null && !replaced) {
                        file = File(source.a)
                        replaced = true
                    }
                    updated.add(file)
                }
                files.p(null, updated)
                return true
            }

            16 -> {
                val action: o0_2
                // A node whose p is set clears the captured flag and stops the traversal, so the
                // flag ends up false only when such a node is reached.
                if ((argument as n1.i_2).p) {
                    (target as kotlin.jvm.internal.s_2).a = false
                    action = o0_2.CancelTraversal
                } else {
                    action = o0_2.ContinueTraversal
                }
                return action
            }

            17 -> {
                val cause = argument as Throwable?
                val owner = target as n1.D_2
                val continuation = owner.c
                if (continuation != null) {
                    // The pending continuation is resumed with the cause, then owner.c is cleared
                    // so a second call finds null and does nothing.
                    continuation.w(cause)
                }
                owner.c = null
                return Uf.w_2.a
            }

            18 -> {
                val index = (argument as Number).toInt()
                // Stores the index as K on the object returned by ne.m_2.a for the target.
                ne.m_2.a(target as ne.m_2).K = index
                return Uf.w_2.a
            }

            19 -> {
                val index = (argument as Number).toInt()
                (target as ne.p_2).a = index
                return Uf.w_2.a
            }

            20 -> {
                argument as e.B_2?
                PaymentAuthWebViewActivity.f
                val paymentAuthWebViewActivity = target as PaymentAuthWebViewActivity
                // Back navigation first steps back inside the web view's history and calls the
                // activity's f only when there is no page to return to.
                if (paymentAuthWebViewActivity.h().d.canGoBack()) {
                    paymentAuthWebViewActivity.h().d.goBack()
                } else {
                    paymentAuthWebViewActivity.f()
                }
                return Uf.w_2.a
            }

            21 -> {
                // The long packs width in its high 32 bits and height in its low 32 bits.
                val packed = (argument as N1.k_2).a
                val size = R2_2.c(packed)
                val border = target as o0.g_2
                // Sizes are pushed out only when the new size differs from border.p, but border.p
                // is updated on every call.
                val changed = !c1.f_2.b(size, border.p)
                border.p = R2_2.c(packed)
                if (changed) {
                    // For example, packed = (100L shl 32) or 40 gives width 100 and height 40, so
                    // c, d, h and i become 100 by 40 while e, f, j and k become 40 by 100.
                    val width = (packed shr 32).toInt()
                    val height = (packed and 0xffffffffL).toInt()
                    border.c.setSize(width, height)
                    border.d.setSize(width, height)
                    border.e.setSize(height, width)
                    border.f.setSize(height, width)
                    border.h.setSize(width, height)
                    border.i.setSize(width, height)
                    border.j.setSize(height, width)
                    border.k.setSize(height, width)
                }
                if (changed) {
                    // Both follow-up calls run only when the size changed, and always after every
                    // setSize above.
                    border.i()
                    border.e()
                }
                return Uf.w_2.a
            }

            22 -> {
                val scope = argument as a1.c_2
                val node = target as o0.o_2
                val borderWidth = node.q
                val result: a1.f_2
                // Building a border needs a non-negative product of scope.b() and the border
                // width, and a positive value from c1.f_2.d for the size; otherwise the fallback
                // o0.m_2.m is used.
                if (scope.b() * borderWidth >= 0.0f && c1.f_2.d(scope.a.h()) > 0.0f) {
                    var requested = 1.0f
                    // When node.q compares equal to 0 under N1.e_2.a, the stroke asks for 1;
                    // otherwise it asks for scope.b() times the width, rounded up.
                    if (!N1.e_2.a(node.q, 0.0f)) {
                        requested = ceil(scope.b() * node.q)
                    }
                    val minDimension = c1.f_2.d(scope.a.h())
                    // The stroke is capped at half of minDimension, rounded up. For example,
                    // scope.b() = 2.5 and q = 1.5 request ceil(3.75) = 4, and minDimension 6 caps
                    // it at 3, giving halfStroke 1.5 and doubleStroke 6.
                    val stroke = min(requested, ceil(minDimension / 2f))
                    val halfStroke = stroke / 2f
                    val topLeft = app.ui2.X_2.a(halfStroke, halfStroke)
                    // The inset size is the full size minus one stroke per axis, and it is placed
                    // at topLeft (halfStroke, halfStroke).
                    val insetSize = c7.a0_2.b(c1.f_2.e(scope.a.h()) - stroke, c1.f_2.c(scope.a.h()) - stroke)
                    val doubleStroke = stroke * 2f
                    // the stroke is thick enough to fill the whole shape
                    val coversShape = doubleStroke > c1.f_2.d(scope.a.h())
                    val outline = node.s.createOutline_Pq9zytI(scope.a.h(), scope.a.layoutDirection, scope)
                    if (outline is G_2) {
                        val brush = node.r
                        if (coversShape) {
                            result = scope.a(mi.b_2(10, outline, brush))
                        } else {
                            val tint: k_2?
                            val bitmapConfig: Int
                            // Only a W_2 brush gets a tint: on API 29 and later the filter comes
                            // from m_2.a.a, and below that a PorterDuffColorFilter built from the
                            // converted color and mode. The brush type also picks bitmap config 1
                            // over 0.
                            if (brush is W_2) {
                                val color = brush.a
                                val filter: ColorFilter
                                if (Build.VERSION.SDK_INT >= 29) {
                                    filter = m_2.a.a(color, 5)
                                } else {
                                    val argb = N_2.I(color)
                                    val mode: PorterDuff.Mode = N_2.K(5)
                                    filter = PorterDuffColorFilter(argb, mode)
                                }
                                tint = k_2(color, 5, filter)
                                bitmapConfig = 1
                            } else {
                                bitmapConfig = 0
                                tint = null
                            }
                            val path = outline.a as h_2
                            if (path.b == null) {
                                path.b = RectF()
                            }
                            val bounds = path.b
                            // The outline's bounds are computed into a RectF kept on the path, and
                            // they set both the bitmap size and the draw offset below.
                            path.a.computeBounds(bounds, true)
                            val left = bounds.left
                            val top = bounds.top
                            val right = bounds.right
                            val bottom = bounds.bottom
                            val rect = c1.d_2(left, top, right, bottom)
                            if (node.p == null) {
                                node.p = o0.l()
                            }
                            val cache = node.p
                            var maskPath = cache.d
                            if (maskPath == null) {
                                maskPath = N_2.h()
                                cache.d = maskPath
                            }
                            val outlinePath = maskPath as h_2
                            // The cached mask path is reset and rebuilt from the bounds rectangle
                            // combined with the outline using op 0.
                            outlinePath.h()
                            outlinePath.b(rect)
                            outlinePath.g(outlinePath, outline.a, 0)
                            val bitmapHolder = kotlin.jvm.internal.w_2(0)
                            val bitmapSize = R2_2.a(ceil(rect.c()).toInt(), ceil(rect.b()).toInt())
                            val drawCache = node.p
                            var bitmap = drawCache.a
                            var canvas = drawCache.b
                            val currentConfig = if (bitmap != null) D_2(bitmap.a()) else null
                            // an existing bitmap is only reused when its config fits
                            var reusable = false
                            // The existing bitmap counts as reusable when D_2.a finds its config
                            // matches 0, or otherwise when its config equals the config wanted
                            // now.
                            if (currentConfig == null || !D_2.a(currentConfig.a, 0)) {
                                val sameConfig = if (bitmap != null) D_2(bitmap.a()) else null
                                if (sameConfig is D_2 && bitmapConfig == sameConfig.a) {
                                    reusable = true
                                }
                            } else {
                                reusable = true
                            }
                            // The do-while(false) runs once, and break skips allocation only when
                            // a bitmap and canvas exist, the scope fits inside the bitmap and the
                            // config is reusable.
                            l2@ do {
                                if (bitmap != null && canvas != null) {
                                    val scopeWidth = c1.f_2.e(scope.a.h())
                                    val image: Bitmap = bitmap.a
                                    if (!(scopeWidth > image.width) && !(c1.f_2.c(scope.a.h()) > image.height) && reusable) {
                                        break@l2
                                    }
                                }
                                // A new bitmap is sized from the rounded-up bounds, and the new
                                // bitmap and canvas are both written back to the cache for later
                                // calls.
                                bitmap = N_2.f((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), bitmapConfig)
                                drawCache.a = bitmap
                                canvas = N_2.a(bitmap)
                                drawCache.b = canvas
                            } while (false)
                            var drawScope = drawCache.c
                            if (drawScope == null) {
                                drawScope = f1.b_2()
                                drawCache.c = drawScope
                            }
                            val drawSize = R2_2.c(bitmapSize)
                            val layoutDirection = scope.a.layoutDirection
                            val params = drawScope.a
                            val previousScope = params.a
                            val previousLayoutDirection = params.b
                            val previousCanvas = params.c
                            val previousSize = params.d
                            // The draw scope's four parameters are saved here and swapped for this
                            // canvas and size, then restored after drawing, so the shared scope is
                            // left as it was found.
                            params.a = scope
                            params.b = layoutDirection
                            params.c = canvas
                            params.d = drawSize
                            canvas.i()
                            // Before any drawing, the whole draw size is painted with s_2.b, so
                            // content left over from a reused bitmap is overwritten.
                            f1.e_2.j(drawScope, s_2.b, 0L, drawSize, 0.0f, 58)
                            val offsetX = -left
                            val offsetY = -top
                            val drawContext = drawScope.b
                            (drawContext.b as Zg.h_2).r(offsetX, offsetY)
                            val strokeStyle = f1.j_2(doubleStroke, 0.0f, 0, 0, 30)
                            // The outline is stroked at doubleStroke, which puts a full stroke
                            // width on each side of the path.
                            f1.e_2.g(drawScope, outline.a, brush, 0.0f, strokeStyle, 52)
                            val width = c1.f_2.e(drawScope.h())
                            // The scale grows each axis by one unit, about the pivot from b0(),
                            // while the mask path is drawn; for example, a width of 100 gives a
                            // factor of 1.01.
                            val scaleX = (width + 1f) / c1.f_2.e(drawScope.h())
                            val scaleY = (c1.f_2.c(drawScope.h()) + 1f) / c1.f_2.c(drawScope.h())
                            val pivot = drawScope.b0()
                            val savedSize = drawContext.p()
                            drawContext.l().i()
                            (drawContext.b as Zg.h_2).q(scaleX, scaleY, pivot)
                            f1.e_2.g(drawScope, maskPath, brush, 0.0f, null, 28)
                            drawContext.l().s()
                            drawContext.A(savedSize)
                            (drawContext.b as Zg.h_2).r(-offsetX, -offsetY)
                            canvas.s()
                            params.a = previousScope
                            params.b = previousLayoutDirection
                            params.c = previousCanvas
                            params.d = previousSize
                            // Once drawing is finished, the bitmap goes into the holder and the
                            // result is built from the bounds, the holder, the size and the
                            // optional tint.
                            bitmap.a.prepareToDraw()
                            bitmapHolder.a = bitmap
                            result = scope.a(A1.j_2(rect, bitmapHolder, bitmapSize, tint))
                        }
                    } else if (outline is I_2) {
                        val brush = node.r
                        val simple = app.ui2.Z_2.d(outline.a)
                        val roundRect = outline.a
                        // A round rect accepted by app.ui2.Z_2.d is handed over as precomputed
                        // geometry; every other round rect is built as a path.
                        if (simple) {
                            val cornerRadius = roundRect.e
                            val strokeStyle = f1.j_2(stroke, 0.0f, 0, 0, 30)
                            result = scope.a(o0.n_2(coversShape, brush, cornerRadius, halfStroke, stroke, topLeft, insetSize, strokeStyle))
                        } else {
                            if (node.p == null) {
                                node.p = o0.l()
                            }
                            val cache = node.p
                            var path = cache.d
                            if (path == null) {
                                path = N_2.h()
                                cache.d = path
                            }
                            val borderPath = path as h_2
                            borderPath.h()
                            borderPath.c(roundRect)
                            // When the stroke does not cover the shape, an inner round rect inset
                            // by one stroke on every side is combined with the outer one using op
                            // 0. Each inner corner radius comes from i3_2.d applied to the stroke
                            // and the matching outer radius.
                            if (!coversShape) {
                                val innerPath = N_2.h()
                                val innerRight = roundRect.b() - stroke
                                val innerBottom = roundRect.a() - stroke
                                val firstRadius = i3_2.d(stroke, roundRect.e)
                                val secondRadius = i3_2.d(stroke, roundRect.f)
                                val fourthRadius = i3_2.d(stroke, roundRect.h)
                                val thirdRadius = i3_2.d(stroke, roundRect.g)
                                innerPath.c(c1.e_2(stroke, stroke, innerRight, innerBottom, firstRadius, secondRadius, thirdRadius, fourthRadius))
                                borderPath.g(borderPath, innerPath, 0)
                            }
                            result = scope.a(mi.b_2(11, borderPath, brush))
                        }
                    } else {
                        // The remaining outline case must be H_2, and any other outline type
                        // throws.
                        if (outline !is H_2) {
                            throw Gd.a_2()
                        }
                        val brush = node.r
                        // A covering stroke fills the whole size from the origin with the f1.i_2.a
                        // style; otherwise a stroke of width stroke is drawn over the inset
                        // rectangle starting at topLeft.
                        val offset = if (coversShape) c1.c_2.b else topLeft
                        val size = if (coversShape) scope.a.h() else insetSize
                        val style: f1.g_2 = if (coversShape) f1.i_2.a else f1.j_2(stroke, 0.0f, 0, 0, 30)
                        result = scope.a(m0.A_2(brush, offset, size, style, 1))
                    }
                } else {
                    result = scope.a(o0.m_2.m)
                }
                return result
            }

            23 -> {
                val position = (argument as c1.c_2).a
                val node = target as o0.u_2
                // node.r runs only while node.p is set, and the position is not used.
                if (node.p) {
                    node.r.invoke()
                }
                return Uf.w_2.a
            }

            24 -> {
                val coordinates = argument as q1.r_2?
                val node = target as o0.N_2
                // node.m is checked again after node.n runs, so if n clears it, the second
                // callback is skipped.
                if (node.m) {
                    node.n.invoke(coordinates)
                    val callback: Function1<Any?, Any?>?
                    if (node.m) {
                        callback = org.bouncycastle.jcajce.provider.digest.a_2.a(node, o0.L_2.a) as Function1<Any?, Any?>?
                    } else {
                        callback = null
                    }
                    if (callback != null) {
                        callback.invoke(coordinates)
                    }
                }
                return Uf.w_2.a
            }

            25 -> {
                val delta = (argument as Number).toFloat()
                val state = target as o0.B0_2
                // The carried remainder state.e is added to the new delta before clamping to [0,
                // state.d.h()].
                val unclamped = state.a.h() + delta + state.e
                val clamped = x3_2.g(unclamped, 0.0f, state.d.h())
                val wasClamped = unclamped != clamped
                val intState: b0_2 = state.a
                // For example, with a current value of 18, delta 5, remainder 0 and maximum 20:
                // unclamped is 23 and clamped is 20, so consumed is 2 and the call returns 2
                // instead of 5.
                val consumed = clamped - intState.h()
                val consumedWhole = kg.a_2.f(consumed)
                intState.i(intState.h() + consumedWhole)
                // keep the fractional rest for the next call
                state.e = consumed - consumedWhole
                // An unclamped call reports the whole incoming delta as used.
                return if (wasClamped) consumed else delta
            }

            26 -> {
                val key = argument as String?
                val value = (target as JSONObject).get(key).toString()
                return Uf.g_2(key, value)
            }

            27 -> {
                val coordinates = argument as q1.r_2?
                (target as E0_2).A.t = coordinates
                return Uf.w_2.a
            }

            28 -> {
                val entry = argument as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value as app.functional2.X_2
                val state = target as app.functional2.E_2
                // The entry is disposed when the index from state.m.k is negative or not below
                // state.e. For example, with e = 3, index 5 disposes and returns true, while index
                // 1 keeps the value and returns false.
                val index = state.m.k(key)
                var disposed = false
                if (index < 0 || index >= state.e) {
                    value.dispose()
                    disposed = true
                }
                return disposed
            }

            else -> {
                val range: og.f_2 = argument as og.h_2
                // The range end is inclusive, so 1 is added for subSequence. For example, a = 2
                // and b = 4 on "abcdefg" give "cde".
                val endExclusive = range.b + 1
                val start = range.a
                return (target as CharSequence).subSequence(start, endExclusive).toString()
            }
        }
    }
}
