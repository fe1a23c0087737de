/**
 * Compose runtime types under the shortened names that the rebuilt Kotlin code uses, and the
 * shortened members of its composer as extensions (each one forwards to the real member).
 * Java code reaches the same members through runtime.ComposerImpl.
 */
@file:JvmName("ComposerBridge")
@file:OptIn(InternalComposeApi::class)

package L0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer as RealComposer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

typealias m_2 = RealComposer
typealias q_2 = RealComposer
typealias d_2 = Applier<*>
typealias T0_2 = androidx.compose.runtime.State<Any?>
typealias W_2 = androidx.compose.runtime.MutableState<Any?>
typealias e0_2 = androidx.compose.runtime.MutableState<Any?>
typealias a0_2 = androidx.compose.runtime.MutableFloatState
typealias x0_2 = androidx.compose.runtime.SkippableUpdater<Any?>
typealias CompositionContext = androidx.compose.runtime.CompositionContext

/** The applier of the nodes being composed. */
val RealComposer.a: Applier<*> get() = applier

/** Whether new groups are being inserted (first composition of this part). */
val RealComposer.O: Boolean get() = inserting

/** The hash of the keys of the groups around the current one. */
val RealComposer.P: Int get() = compoundKeyHash

fun RealComposer.a0(key: Int) = startReplaceableGroup(key)

/** Ends a node when [isNode], else a group. */
fun RealComposer.t(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

fun RealComposer.P(): Any? = rememberedValue()

fun RealComposer.l0(value: Any?) = updateRememberedValue(value)

fun RealComposer.o(factory: Function0<*>) = createNode(factory)

fun RealComposer.o0() = useNode()

fun RealComposer.d0() = startReusableNode()

fun RealComposer.p(): CompositionLocalMap = currentCompositionLocalMap

fun RealComposer.m(local: CompositionLocal<*>): Any? = consume(local)

fun RealComposer.g(value: Any?): Boolean = changed(value)

fun RealComposer.i(value: Any?): Boolean = changedInstance(value)

fun RealComposer.h(value: Boolean): Boolean = changed(value)

fun RealComposer.d(value: Float): Boolean = changed(value)

fun RealComposer.f(value: Long): Boolean = changed(value)

fun RealComposer.e(value: Int): Boolean = changed(value)

fun RealComposer.W() = startDefaults()

fun RealComposer.u() = endDefaults()

fun RealComposer.E(): Boolean = defaultsInvalid

fun RealComposer.G(): Boolean = skipping

fun RealComposer.U() = skipToGroupEnd()

fun RealComposer.b0(key: Int): RealComposer = startRestartGroup(key)

/** Ends a restart group; the block set on the result runs when the group recomposes. */
fun RealComposer.x(): n0_2? = n0_2.attach(endRestartGroup())

/** Starts the group of reusable content that is [active] or deactivated (key 207). */
fun RealComposer.c0(active: Any?) = startReusableGroup(207, active)

fun RealComposer.q(changed: Boolean) = deactivateToEndGroup(changed)

fun RealComposer.y() = endReusableGroup()

/** A group start by kind: 1 is a node (key 125); other kinds start a replaceable group. */
@Suppress("UNUSED_PARAMETER")
fun RealComposer.V(key: Int, objectKey: Any?, data: Any?, kind: Int) =
    if (kind == 1) startNode() else startReplaceableGroup(key)

/** Set after a node start; startNode already expects the node, so nothing is left to do. */
var RealComposer.q: Boolean
    get() = true
    @Suppress("UNUSED_PARAMETER")
    set(value) {}
