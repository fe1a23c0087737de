/*
 * Builds a pager on a lazy layout and starts by rejecting a negative beyond-bounds count. It
 * remembers state-bound helpers: page count and offset providers, derived page data behind a
 * getter, a measure policy, fling, semantics, scroll spec and beyond-bounds state. Each helper
 * sits in its own replaceable group and is rebuilt only when its keys change or its slot is empty.
 * These are chained into one modifier with semantics, clipping, scrolling, pointer input and
 * nested scroll, then passed to LazyLayoutHost.layout. A separate helper checks a parsed XML
 * attribute type against an expected one.
 */
package app.camera.compose;

import android.util.TypedValue;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import app.foundation.ClipScrollable;
import app.foundation.OverscrollEffect;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import app.gestures.Orientation;
import app.gestures.ScrollableDefaults;
import app.intervals.IntervalContentLambda;
import app.lambdas.ComposableLambda;
import app.layout.ContentPadding;
import app.lazy.SemanticState;
import app.modifier.HorizontalAlignment;
import app.modifier.Modifier;
import app.modifier.VerticalArrangement;
import app.navgraph.NavValueType;
import app.nestedscroll.ScrollConnection;
import app.pager.MeasurePolicyLambda;
import app.pager.PageSize;
import app.pager.PagerBeyondBoundsState;
import app.pager.PagerFling;
import app.pager.PagerRestartLambda;
import app.pager.PagerScrollSpec;
import app.pager.PagerState;
import app.pager.PointerInputLambda;
import app.pager.SnapPositions;
import app.pagersupport.PagerSemantics;
import app.pagersupport.ValuePropertyReference;
import app.platform.CompositionLocals;
import app.providers.ItemProviderLambda;
import app.reflect.PropertyGetter;
import app.runtime.ComposeCore;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.ComposerKt;
import app.runtime.DerivedState;
import app.runtime.LocalKey;
import app.runtime.MarkerObject;
import app.runtime.ReadableState;
import app.runtime.RecomposeScope;
import app.runtime.UpdatedState;
import app.snapping.FlingBehavior;
import app.tutorial.ScrollIndexLambda;
import app.units.DpValue;
import app.units.LayoutDirection;

import kotlin.jvm.functions.Function1;

import org.xmlpull.v1.XmlPullParserException;

public abstract class PagerImpl {
  public static final void PagerContent(
      Modifier modifier,
      PagerState state,
      ContentPadding contentPadding,
      boolean reverseLayout,
      Orientation orientation,
      FlingBehavior flingBehavior,
      boolean userScrollEnabled,
      int beyondBoundsPageCount,
      float pageSpacing,
      PageSize pageSize,
      ScrollConnection nestedScrollDispatcher,
      Function1 pageContent,
      VerticalArrangement verticalArrangement,
      HorizontalAlignment horizontalAlignment,
      ComposableLambda content,
      Composer composer,
      int i,
      int i2) {
    ComposerImpl g = (ComposerImpl) composer;
    g.startRestartGroup(-301644943);
    // A count of zero is accepted; -1 throws with the value in the message.
    if (beyondBoundsPageCount < 0) {
      throw new IllegalArgumentException(
          "beyondBoundsPageCount should be greater than or equal to 0, you selected "
              + beyondBoundsPageCount);
    }
    // The overscroll effect is read once and used both for its modifier and as an argument to
    // scrolling.
    OverscrollEffect density = ScrollableDefaults.overscrollEffect(g);
    g.startReplaceableGroup(-735094232);
    boolean stateChanged = g.changed(state);
    Object obj = g.rememberedValue();
    MarkerObject empty = ComposeCore.EMPTY;
    // The provider is rebuilt only when state changes or nothing is remembered yet.
    if (stateChanged || obj == empty) {
      obj = new ScrollIndexLambda(state, 3);
      g.updateRememberedValue(obj);
    }
    NullaryFunction pageCountProvider = (NullaryFunction) obj;
    g.end(false);
    g.startReplaceableGroup(-1372505274);
    // Holding content and pageContent in updated states lets the derived state read their latest
    // values; the updated-state holders, not the raw lambdas, become keys.
    UpdatedState latestContent = ComposerKt.rememberUpdatedState(content, g);
    UpdatedState latestPageContent = ComposerKt.rememberUpdatedState(pageContent, g);
    Object[] arr = new Object[] {state, latestContent, latestPageContent, pageCountProvider};
    g.startReplaceableGroup(-568225417);
    boolean invalid = false;
    // All four keys are checked with a non-short-circuit or, so each gets its changed call.
    for (int i3 = 0; i3 < 4; i3++) {
      invalid |= g.changed(arr[i3]);
    }
    Object providerValue = g.rememberedValue();
    if (invalid || providerValue == empty) {
      Class<ReadableState> stateClass = ReadableState.class;
      MarkerObject policy = MarkerObject.STRUCTURAL_EQUALITY;
      // Both derived states use the structural equality policy, and the second is computed from
      // the first together with state.
      DerivedState pageInfos =
          ComposerKt.derivedStateOf(
              policy,
              new IntervalContentLambda(latestContent, latestPageContent, pageCountProvider, 23));
      DerivedState currentPagePositionFraction =
          ComposerKt.derivedStateOf(policy, new ItemProviderLambda(5, pageInfos, state));
      // The getter reads the second derived state through its value property, so callers pull the
      // current result via getValue on demand.
      providerValue = new ValuePropertyReference(
          0,
          2,
          stateClass,
          currentPagePositionFraction,
          "value",
          "getValue()Ljava/lang/Object;");
      g.updateRememberedValue(providerValue);
    }
    g.end(false);
    PropertyGetter pagerStateWithTracking = (PropertyGetter) providerValue;
    // This closes the outer group opened before rememberUpdatedState; ends must mirror starts in
    // reverse order.
    g.end(false);
    g.startReplaceableGroup(-735093678);
    boolean stateChanged2 = g.changed(state);
    Object offsetValue = g.rememberedValue();
    if (stateChanged2 || offsetValue == empty) {
      offsetValue = new ScrollIndexLambda(state, 2);
      g.updateRememberedValue(offsetValue);
    }
    NullaryFunction firstVisiblePageOffset = (NullaryFunction) offsetValue;
    g.end(false);
    g.startReplaceableGroup(-1615726010);
    // pageSpacing is boxed as a DpValue and SnapPositions.DEFAULT is included, so all ten keys
    // pass through the same changed loop.
    Object[] arr2 = new Object[] {state, contentPadding, reverseLayout, orientation, verticalArrangement,
        horizontalAlignment, new DpValue(pageSpacing), pageSize, SnapPositions.DEFAULT, firstVisiblePageOffset};
    g.startReplaceableGroup(-568225417);
    boolean invalid2 = false;
    for (int i3 = 0; i3 < 10; i3++) {
      invalid2 |= g.changed(arr2[i3]);
    }
    Object object2 = g.rememberedValue();
    if (invalid2 || object2 == empty) {
      MeasurePolicyLambda scrollPosition = new MeasurePolicyLambda(orientation, contentPadding, reverseLayout,
          state, pageSpacing, pageSize, pagerStateWithTracking, firstVisiblePageOffset, horizontalAlignment,
          verticalArrangement, beyondBoundsPageCount);
      g.updateRememberedValue(scrollPosition);
      object2 = scrollPosition;
    }
    g.end(false);
    // The measure policy is kept as a BinaryFunction and passed straight to the layout.
    BinaryFunction pagerMeasurePolicy = (BinaryFunction) object2;
    g.end(false);
    g.startReplaceableGroup(511388516);
    // The single | keeps both changed calls running.
    boolean z = g.changed(flingBehavior) | g.changed(state);
    Object strong = g.rememberedValue();
    if (z || strong == empty) {
      strong = new PagerFling(flingBehavior, state);
      g.updateRememberedValue(strong);
    }
    g.end(false);
    PagerFling pagerScrollScope = (PagerFling) strong;
    Orientation vertical = Orientation.Vertical;
    boolean isVertical;
    // Only Vertical counts as vertical; any other orientation is treated as not vertical.
    if (orientation == vertical) {
      isVertical = true;
    } else {
      isVertical = false;
    }
    g.startReplaceableGroup(352210115);
    Boolean important = reverseLayout;
    Boolean verticalKey = isVertical;
    g.startReplaceableGroup(1618982084);
    boolean stateChanged3 = g.changed(state);
    // The semantics object is rebuilt when state, reverseLayout or verticality changes, and it is
    // constructed from state and isVertical.
    boolean semanticsInvalid = g.changed(important) | stateChanged3 | g.changed(verticalKey);
    Object strong2 = g.rememberedValue();
    if (semanticsInvalid || strong2 == empty) {
      strong2 = new PagerSemantics(state, isVertical, 1);
      g.updateRememberedValue(strong2);
    }
    g.end(false);
    SemanticState pagerSemanticState = (SemanticState) strong2;
    g.end(false);
    g.startReplaceableGroup(1157296644);
    boolean stateChanged4 = g.changed(state);
    Object strong3 = g.rememberedValue();
    if (stateChanged4 || strong3 == empty) {
      strong3 = new PagerScrollSpec(state);
      g.updateRememberedValue(strong3);
    }
    g.end(false);
    PagerScrollSpec beyondBoundsModifier = (PagerScrollSpec) strong3;
    // The chain starts from the caller's modifier, adds state's remeasurement and await-layout
    // modifiers, then semantics, then clipping along the orientation.
    Modifier clipped = ClipScrollable.clip(
        SemanticsModifiers.lazyLayoutSemantics(
            modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
            pagerStateWithTracking,
            pagerSemanticState,
            orientation,
            userScrollEnabled,
            reverseLayout,
            g),
        orientation);
    g.startReplaceableGroup(373558254);
    Integer pageCountKey = beyondBoundsPageCount;
    g.startReplaceableGroup(511388516);
    boolean stateChanged5 = g.changed(state);
    // The beyond-bounds state is built from the page count, so the count is a key beside state.
    boolean beyondInvalid = g.changed(pageCountKey) | stateChanged5;
    Object object3 = g.rememberedValue();
    if (beyondInvalid || object3 == empty) {
      object3 = new PagerBeyondBoundsState(state, beyondBoundsPageCount);
      g.updateRememberedValue(object3);
    }
    g.end(false);
    PagerBeyondBoundsState lazyLayoutBeyondBoundsInfo = (PagerBeyondBoundsState) object3;
    g.end(false);
    LocalKey layoutDirKey = CompositionLocals.localLayoutDirection;
    LayoutDirection layoutDir = (LayoutDirection) g.consume(layoutDirKey);
    // Scrolling wraps the remembered beyond-bounds modifier plus the overscroll modifier. The
    // direction flag is reverseLayout for an Rtl layout with a non-vertical orientation, and its
    // negation otherwise. Examples: Ltr, horizontal, reverseLayout false gives true; Rtl,
    // horizontal, false gives false.
    Modifier result = androidx.compose.foundation.gestures.a_2.b(
        ComposeUtils.rememberedModifier(clipped, lazyLayoutBeyondBoundsInfo, state.beyondBoundsInfo,
            reverseLayout, layoutDir, orientation, userScrollEnabled, g).then(density.effectModifier()),
        state,
        orientation,
        density,
        userScrollEnabled,
        (LayoutDirection) g.consume(layoutDirKey) == LayoutDirection.Rtl && orientation != vertical
            ? reverseLayout
            : !reverseLayout,
        pagerScrollScope,
        state.interactionSource,
        beyondBoundsModifier);
    // Pointer input is created fresh on each composition rather than remembered.
    PointerInputLambda pointerInput = new PointerInputLambda(state, null);
    // Pointer input and the nested scroll connection are added last. The layout gets the tracked
    // getter as item provider, together with state's prefetch state and the measure policy.
    LazyLayoutHost.layout(
        pagerStateWithTracking,
        androidx.compose.ui.input.nestedscroll.a_2.a(
            result.then(new SuspendPointerInputElement(state, null, pointerInput, 6)),
            nestedScrollDispatcher,
            null),
        state.prefetchState,
        pagerMeasurePolicy,
        g,
        0);
    // A null scope needs no restart; otherwise the block reruns the pager with every original
    // argument and both change masks.
    RecomposeScope v = g.endRestartGroup();
    if (v != null) {
      v.block = new PagerRestartLambda(modifier, state, contentPadding, reverseLayout, orientation, flingBehavior,
          userScrollEnabled, beyondBoundsPageCount, pageSpacing, pageSize, nestedScrollDispatcher, pageContent,
          verticalArrangement, horizontalAlignment, content, i, i2);
    }
  }

  /**
   * Returns the declared type, or the fallback when none is declared; throws when the declared
   * type differs from the fallback.
   */
  public static NavValueType resolveAttributeType(
      TypedValue value, NavValueType configMask, NavValueType density, String resourceName, String resourceType)
      throws XmlPullParserException {
    // A declared type passes only if it equals density. Example: a null configMask returns
    // density, a configMask equal to density returns it, and any other value throws with both
    // names and value.data.
    if (configMask != null && configMask != density) {
      throw new XmlPullParserException(new StringBuilder("Type is ").append(resourceName)
          .append(" but found ").append(resourceType).append(": ").append(value.data)
          .toString());
    }
    return configMask == null ? density : configMask;
  }
}
