/*
 * Adapts a Compose Composer for Java callers. One wrapper exposes both the Composer interface and
 * short-named aliases, and every call lands on the same wrapped instance, so groups, slots and
 * remembered values live only there. Callers must keep Compose's order: each start of a group,
 * node, defaults block or provider is matched by its end, innermost first. t, end and
 * endReplaceableGroup(boolean) share one routing that closes either a node or a replaceable group.
 * startRestartGroup and b0 hand back the wrapper itself, so the group's body keeps using these
 * names until x or endRestartGroup closes it.
 */
package runtime;

import L0.n0_2;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

/**
 * The composer as the rebuilt Java code calls it: every member of Compose's composer, plus the
 * shortened names of its implementation's members. Take one with {@link #of}; it forwards
 * everything to the composer that Compose runs.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposerImpl implements Composer {
    // The one composer that every call reaches. It is fixed at construction and public, so the
    // underlying instance is reachable without unwrapping.
    public final Composer composer;

    // Private, so wrappers come only from of, which checks for an existing wrapper first.
    private ComposerImpl(Composer composer) {
        this.composer = composer;
    }

    /** The composer as this type (the same one when it already is). */
    public static ComposerImpl of(Composer composer) {
        // Reusing an existing wrapper keeps the forwarding depth at one. For example, of(of(c))
        // returns the same object as of(c), while two calls of(c) on a plain composer give two
        // distinct wrappers over it.
        return composer instanceof ComposerImpl ? (ComposerImpl) composer : new ComposerImpl(composer);
    }

    public Applier<?> getA() {
        return composer.getApplier();
    }

    public boolean getO() {
        return composer.getInserting();
    }

    // Opens a replaceable group under key; the matching close is t(false), end(false) or
    // endReplaceableGroup.
    public void a0(int key) {
        composer.startReplaceableGroup(key);
    }

    /** Ends a node when isNode, else a group. */
    public void t(boolean isNode) {
        // true closes a node begun by startNode or startReusableNode (d0), and false closes a
        // replaceable group such as one opened by a0. Passing the wrong flag puts the composer's
        // group and node nesting out of step.
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }

    /** Ends a node when isNode, else a group. */
    public void end(boolean isNode) {
        // Same routing as t under a longer name, so a change to t reaches both.
        t(isNode);
    }

    // Reads the value stored in the current slot. Compose gives its Composer.Empty marker when
    // nothing is stored there yet, and l0 writes into that same slot.
    public Object P() {
        return composer.rememberedValue();
    }

    public void l0(Object value) {
        composer.updateRememberedValue(value);
    }

    // Inside a node, o is for when getO reports inserting, and the applier then builds the node
    // from factory. o0 is for the other case, and it reuses the node already in the tree.
    public void o(Function0 factory) {
        composer.createNode(factory);
    }

    public void o0() {
        composer.useNode();
    }

    public void d0() {
        composer.startReusableNode();
    }

    public CompositionLocalMap p() {
        return composer.getCurrentCompositionLocalMap();
    }

    public Object m(CompositionLocal local) {
        return composer.consume(local);
    }

    // g compares by equals and i by identity (changedInstance). Both record the new value, so the
    // next composition compares against it.
    public boolean g(Object value) {
        return composer.changed(value);
    }

    public boolean i(Object value) {
        return composer.changedInstance(value);
    }

    // Primitive overloads under separate names: h takes boolean, d float, f long and e int. Each
    // reaches the changed overload of that exact type, so the value is not boxed.
    public boolean h(boolean value) {
        return composer.changed(value);
    }

    public boolean d(float value) {
        return composer.changed(value);
    }

    public boolean f(long value) {
        return composer.changed(value);
    }

    public boolean e(int value) {
        return composer.changed(value);
    }

    // W and u bracket the computation of default arguments. E then reports whether those defaults
    // must be computed again rather than reused.
    public void W() {
        composer.startDefaults();
    }

    public void u() {
        composer.endDefaults();
    }

    public boolean E() {
        return composer.getDefaultsInvalid();
    }

    public boolean G() {
        return composer.getSkipping();
    }

    // Skips the rest of the current group, keeping its slots and nodes from the previous
    // composition.
    public void U() {
        composer.skipToGroupEnd();
    }

    // Returns the result of startRestartGroup, which is this same wrapper, not a new object.
    public ComposerImpl b0(int key) {
        return startRestartGroup(key);
    }

    public n0_2 x() {
        return endRestartGroup();
    }

    // Bean-style names over the same getters as G and E.
    public boolean isSkipping() {
        return composer.getSkipping();
    }

    public boolean isDefaultsInvalid() {
        return composer.getDefaultsInvalid();
    }

    // From here on, each Composer member passes its arguments unchanged to the same member of the
    // wrapped composer.
    @Override
    public androidx.compose.runtime.Applier<?> getApplier() {
        return composer.getApplier();
    }

    @Override
    public boolean getInserting() {
        return composer.getInserting();
    }

    @Override
    public boolean getSkipping() {
        return composer.getSkipping();
    }

    @Override
    public boolean getDefaultsInvalid() {
        return composer.getDefaultsInvalid();
    }

    @Override
    public androidx.compose.runtime.RecomposeScope getRecomposeScope() {
        return composer.getRecomposeScope();
    }

    @Override
    public java.lang.Object getRecomposeScopeIdentity() {
        return composer.getRecomposeScopeIdentity();
    }

    @Override
    public int getCompoundKeyHash() {
        return composer.getCompoundKeyHash();
    }

    @Override
    public void startReplaceableGroup(int p0) {
        composer.startReplaceableGroup(p0);
    }

    @Override
    public void endReplaceableGroup() {
        composer.endReplaceableGroup();
    }

    /** endReplaceableGroup under the name with the node flag (false: a group) that some callers use. */
    public void endReplaceableGroup(boolean isNode) {
        // The flag decides, not the name: endReplaceableGroup(true) ends a node.
        t(isNode);
    }

    @Override
    public void startReplaceGroup(int p0) {
        composer.startReplaceGroup(p0);
    }

    @Override
    public void endReplaceGroup() {
        composer.endReplaceGroup();
    }

    @Override
    public void startMovableGroup(int p0, java.lang.Object p1) {
        composer.startMovableGroup(p0, p1);
    }

    @Override
    public void endMovableGroup() {
        composer.endMovableGroup();
    }

    @Override
    public void startDefaults() {
        composer.startDefaults();
    }

    @Override
    public void endDefaults() {
        composer.endDefaults();
    }

    @Override
    public ComposerImpl startRestartGroup(int p0) {
        // The covariant return type keeps the short-named methods available after the group opens.
        // Returning this avoids allocating a wrapper per group.
        composer.startRestartGroup(p0);
        return this;
    }

    @Override
    public n0_2 endRestartGroup() {
        return n0_2.attach(composer.endRestartGroup());
    }

    @Override
    public void insertMovableContent(androidx.compose.runtime.MovableContent<?> p0, java.lang.Object p1) {
        composer.insertMovableContent(p0, p1);
    }

    @Override
    public void insertMovableContentReferences(java.util.List<kotlin.Pair<androidx.compose.runtime.MovableContentStateReference, androidx.compose.runtime.MovableContentStateReference>> p0) {
        composer.insertMovableContentReferences(p0);
    }

    @Override
    public void sourceInformation(java.lang.String p0) {
        composer.sourceInformation(p0);
    }

    @Override
    public void sourceInformationMarkerStart(int p0, java.lang.String p1) {
        composer.sourceInformationMarkerStart(p0, p1);
    }

    @Override
    public void sourceInformationMarkerEnd() {
        composer.sourceInformationMarkerEnd();
    }

    @Override
    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    @Override
    public void deactivateToEndGroup(boolean p0) {
        composer.deactivateToEndGroup(p0);
    }

    @Override
    public void skipCurrentGroup() {
        composer.skipCurrentGroup();
    }

    @Override
    public void startNode() {
        composer.startNode();
    }

    @Override
    public void startReusableNode() {
        composer.startReusableNode();
    }

    @Override
    public <T> void createNode(kotlin.jvm.functions.Function0<? extends T> p0) {
        composer.createNode(p0);
    }

    @Override
    public void useNode() {
        composer.useNode();
    }

    @Override
    public void endNode() {
        composer.endNode();
    }

    @Override
    public void startReusableGroup(int p0, java.lang.Object p1) {
        composer.startReusableGroup(p0, p1);
    }

    @Override
    public void endReusableGroup() {
        composer.endReusableGroup();
    }

    @Override
    public void disableReusing() {
        composer.disableReusing();
    }

    @Override
    public void enableReusing() {
        composer.enableReusing();
    }

    @Override
    public int getCurrentMarker() {
        return composer.getCurrentMarker();
    }

    @Override
    public void endToMarker(int p0) {
        composer.endToMarker(p0);
    }

    @Override
    public <V, T> void apply(V p0, kotlin.jvm.functions.Function2<? super T, ? super V, kotlin.Unit> p1) {
        composer.apply(p0, p1);
    }

    @Override
    public java.lang.Object joinKey(java.lang.Object p0, java.lang.Object p1) {
        return composer.joinKey(p0, p1);
    }

    @Override
    public java.lang.Object rememberedValue() {
        return composer.rememberedValue();
    }

    @Override
    public void updateRememberedValue(java.lang.Object p0) {
        composer.updateRememberedValue(p0);
    }

    @Override
    public boolean changed(java.lang.Object p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(boolean p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(char p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(byte p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(short p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(int p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(float p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(long p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changed(double p0) {
        return composer.changed(p0);
    }

    @Override
    public boolean changedInstance(java.lang.Object p0) {
        return composer.changedInstance(p0);
    }

    @Override
    public void recordUsed(androidx.compose.runtime.RecomposeScope p0) {
        composer.recordUsed(p0);
    }

    @Override
    public void recordSideEffect(kotlin.jvm.functions.Function0<kotlin.Unit> p0) {
        composer.recordSideEffect(p0);
    }

    @Override
    public androidx.compose.runtime.CompositionLocalMap getCurrentCompositionLocalMap() {
        return composer.getCurrentCompositionLocalMap();
    }

    @Override
    public <T> T consume(androidx.compose.runtime.CompositionLocal<T> p0) {
        return composer.consume(p0);
    }

    @Override
    public void startProviders(androidx.compose.runtime.ProvidedValue<?>[] p0) {
        composer.startProviders(p0);
    }

    @Override
    public void endProviders() {
        composer.endProviders();
    }

    @Override
    public void startProvider(androidx.compose.runtime.ProvidedValue<?> p0) {
        composer.startProvider(p0);
    }

    @Override
    public void endProvider() {
        composer.endProvider();
    }

    @Override
    public androidx.compose.runtime.tooling.CompositionData getCompositionData() {
        return composer.getCompositionData();
    }

    @Override
    public void collectParameterInformation() {
        composer.collectParameterInformation();
    }

    @Override
    public androidx.compose.runtime.CompositionContext buildContext() {
        return composer.buildContext();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getApplyCoroutineContext() {
        return composer.getApplyCoroutineContext();
    }

    @Override
    public androidx.compose.runtime.ControlledComposition getComposition() {
        return composer.getComposition();
    }

    @Override
    public void disableSourceInformation() {
        composer.disableSourceInformation();
    }
}
