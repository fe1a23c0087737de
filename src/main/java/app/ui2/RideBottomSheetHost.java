/*
 * Holds two unrelated groups of helpers. In the first, MapOverlaySet builds seven property
 * references over the applier's MapClickListeners and passes each one, with a matching setter
 * singleton and adapter, through MapLayerWithState to MapLayer, which emits a
 * ClickListenerNodeFactory node only while the referenced listener is non-null. The static helpers
 * choose among six encoding modes for text (0 ascii, 1 c40, 2 text, 3 x12, 4 edifact, 5 base256,
 * as the local names have it). chooseEncoding builds a fractional cost per mode over upcoming
 * chars using the character tests, and minimumCost rounds those costs and marks the cheapest
 * modes.
 */
package app.ui2;

import app.functional.BinaryFunction;
import app.map.marker.ClickListenerNodeFactory;
import app.map.marker.IndoorListenerSetter;
import app.map.marker.IndoorStateListenerAdapter;
import app.map.marker.MapApplier;
import app.map.marker.MapClickListenerAdapter;
import app.map.marker.MapClickListeners;
import app.map.marker.MapClickSetter;
import app.map.marker.MapLoadedListenerAdapter;
import app.map.marker.MapLoadedSetter;
import app.map.marker.MapLongClickListenerAdapter;
import app.map.marker.MapLongClickSetter;
import app.map.marker.MyLocationButtonClickListenerAdapter;
import app.map.marker.MyLocationButtonClickSetter;
import app.map.marker.MyLocationClickListenerAdapter;
import app.map.marker.MyLocationClickSetter;
import app.map.marker.PoiClickListenerAdapter;
import app.map.marker.PoiClickSetter;
import app.map.marker.RideAdapterModel;
import app.paging.IntRestartLambda;
import app.ride.flow.LambdaBody;
import java.util.Arrays;
import lambdas.PairRestartLambda;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import runtime.RecomposeScope;

public abstract class RideBottomSheetHost {
    // Emits a map node for the listener only while the property holds a value.
    public static final void MapLayer(RideAdapterModel rideAdapterModel, LambdaBody lambdaBody, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1042600347);
        int dirty;
        // Without caller info for the model (mask 14 clear), it is compared by instance, giving 4
        // if changed and 2 if not; lambdaBody likewise gets 32 or 16 under mask 112.
        if ((changed & 14) == 0) {
            dirty = (composerImpl.changedInstance(rideAdapterModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 91 (64|16|8|2|1) equals 18 only when both arguments are reported unchanged (2|16)
        // and the other masked bits are clear; then the whole body is skipped.
        if ((((changed & 112) == 0 ? dirty | (composerImpl.changedInstance(lambdaBody) ? 32 : 16) : dirty) & 91) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (rideAdapterModel.get() != null) {
            composerImpl.startReplaceableGroup(1886828752);
            // Only a MapApplier can hold these nodes; any other applier is handed to
            // ComposerKt.invalidApplier.
            if (!(composerImpl.applier instanceof MapApplier)) {
                ComposerKt.invalidApplier();
                throw null;
            }
            composerImpl.start(125, null, null, 1);
            composerImpl.nodeExpected = true;
            // A node is created from lambdaBody only while inserting; on later passes the existing
            // node is reused, and no update step follows here.
            if (composerImpl.inserting) {
                composerImpl.createNode(new ClickListenerNodeFactory(lambdaBody, 0));
            } else {
                composerImpl.useNode();
            }
            composerImpl.end(true);
            composerImpl.end(false);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PairRestartLambda(rideAdapterModel, lambdaBody, changed, 26);
        }
    }

    /**
     * Casting the applier to MapApplier makes a different applier fail here with
     * ClassCastException, before MapLayer's own check. The applier, setter and state are then
     * bundled into a LambdaBody, and a fixed 8 is passed on in place of the caller's changed
     * value.
     */
    public static final void MapLayerWithState(RideAdapterModel rideAdapterModel, BinaryFunction binaryFunction, Object obj, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-649632125);
        MapApplier mapApplier = (MapApplier) composerImpl.applier;
        MapLayer(rideAdapterModel, new LambdaBody(mapApplier, binaryFunction, obj, 17), composerImpl, 8);
        composerImpl.end(false);
    }

    public static final void MapOverlaySet(Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1792062778);
        if (changed == 0 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Each block below reads the same MapClickListeners from the applier and names one of
            // its listener properties by name and getter signature. It passes that property with
            // the setter and adapter for the same listener, inside its own replaceable group so
            // the seven stay apart across passes.
            MapApplier mapApplier = (MapApplier) composerImpl.applier;
            composerImpl.startReplaceableGroup(-918933839);
            MapClickListeners clickListeners = mapApplier.mapClickListeners;
            RideAdapterModel rideAdapterModel = new RideAdapterModel(0, 2, MapClickListeners.class, clickListeners, "indoorStateChangeListener", "getIndoorStateChangeListener()Lcom/google/maps/android/compose/IndoorStateChangeListener;");
            MapLayerWithState(rideAdapterModel, IndoorListenerSetter.INSTANCE, new IndoorStateListenerAdapter(rideAdapterModel), composerImpl, 8);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-918933301);
            RideAdapterModel rideAdapterModel2 = new RideAdapterModel(0, 3, MapClickListeners.class, clickListeners, "onMapClick", "getOnMapClick()Lkotlin/jvm/functions/Function1;");
            MapLayerWithState(rideAdapterModel2, MapClickSetter.INSTANCE, new MapClickListenerAdapter(rideAdapterModel2), composerImpl, 520);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-918933054);
            RideAdapterModel rideAdapterModel3 = new RideAdapterModel(0, 4, MapClickListeners.class, clickListeners, "onMapLongClick", "getOnMapLongClick()Lkotlin/jvm/functions/Function1;");
            MapLayerWithState(rideAdapterModel3, MapLongClickSetter.INSTANCE, new MapLongClickListenerAdapter(rideAdapterModel3), composerImpl, 520);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-918932802);
            RideAdapterModel rideAdapterModel4 = new RideAdapterModel(0, 5, MapClickListeners.class, clickListeners, "onMapLoaded", "getOnMapLoaded()Lkotlin/jvm/functions/Function0;");
            MapLayerWithState(rideAdapterModel4, MapLoadedSetter.INSTANCE, new MapLoadedListenerAdapter(rideAdapterModel4), composerImpl, 520);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-918932546);
            RideAdapterModel rideAdapterModel5 = new RideAdapterModel(0, 6, MapClickListeners.class, clickListeners, "onMyLocationButtonClick", "getOnMyLocationButtonClick()Lkotlin/jvm/functions/Function0;");
            MapLayerWithState(rideAdapterModel5, MyLocationButtonClickSetter.INSTANCE, new MyLocationButtonClickListenerAdapter(rideAdapterModel5), composerImpl, 520);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-918932263);
            RideAdapterModel rideAdapterModel6 = new RideAdapterModel(0, 0, MapClickListeners.class, clickListeners, "onMyLocationClick", "getOnMyLocationClick()Lkotlin/jvm/functions/Function1;");
            MapLayerWithState(rideAdapterModel6, MyLocationClickSetter.INSTANCE, new MyLocationClickListenerAdapter(rideAdapterModel6), composerImpl, 520);
            composerImpl.end(false);
            composerImpl.startReplaceableGroup(-918932006);
            RideAdapterModel rideAdapterModel7 = new RideAdapterModel(0, 1, MapClickListeners.class, clickListeners, "onPOIClick", "getOnPOIClick()Lkotlin/jvm/functions/Function1;");
            MapLayerWithState(rideAdapterModel7, PoiClickSetter.INSTANCE, new PoiClickListenerAdapter(rideAdapterModel7), composerImpl, 520);
            composerImpl.end(false);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new IntRestartLambda(changed, 12);
        }
    }

    // Rounds the costs up and marks every mode that shares the lowest cost.
    public static int minimumCost(float[] dmax, int[] dmin, byte[] dcount) {
        // dcount is cleared first so stale entries never count, and cleared again whenever a
        // strictly lower cost appears; each mode is visited once, so every entry ends as 0 or 1.
        Arrays.fill(dcount, (byte) 0);
        int minimum = Integer.MAX_VALUE;
        // All three arrays need at least six elements. Example: costs {1.2, 2, 3.5, 2, 1, 2.25}
        // round to {2, 2, 4, 2, 1, 3}; the marks at 0, 1 and 3 are wiped when mode 4's 1 appears,
        // so only mode 4 is marked and 1 is returned.
        for (int mode = 0; mode < 6; mode++) {
            int ceil = (int) Math.ceil(dmax[mode]);
            dmin[mode] = ceil;
            if (minimum > ceil) {
                Arrays.fill(dcount, (byte) 0);
                minimum = dmin[mode];
            }
            if (minimum == dmin[mode]) {
                dcount[mode] = (byte) (dcount[mode] + 1);
            }
        }
        return minimum;
    }

    public static void throwIllegalCharacter(char c5) {
        // Pads the hex code to four digits; a char never exceeds 0xFFFF, so the substring end
        // stays within 0..4. For the char 0xE9 the hex is e9 and the message ends with (0x00e9).
        String hexString = Integer.toHexString(c5);
        throw new IllegalArgumentException("Illegal character: " + c5 + " (0x" + ("0000".substring(0, 4 - hexString.length()) + hexString) + ')');
    }

    public static final boolean isDigit(char c5) {
        if (c5 >= '0' && c5 <= '9') {
            return true;
        }
        return false;
    }

    public static final boolean isHighLatin1(char c5) {
        // Covers 0x80 through 0xFF inclusive.
        if ('\u0080' <= c5 && c5 < 256) {
            return true;
        }
        return false;
    }

    public static final boolean isAlphanumericOrSpecial(char c5) {
        if (c5 == '\r' || c5 == '*' || c5 == '>') {
            return true;
        }
        if (c5 == ' ') {
            return true;
        }
        if (c5 >= '0' && c5 <= '9') {
            return true;
        }
        // '[' follows 'Z', so this accepts uppercase A to Z only; lowercase falls through to
        // false.
        if ('A' <= c5 && c5 < '[') {
            return true;
        }
        return false;
    }

    // Looks ahead from startPos and picks the encoding mode with the lowest accumulated cost.
    public static int chooseEncoding(CharSequence str, int startPos, int currentMode) {
        // With no chars left, the current mode is kept.
        if (startPos >= str.length()) {
            return currentMode;
        }
        float[] charCounts;
        // Starting costs: from mode 0, every other mode costs 1 to enter and mode 5 costs 1.25.
        // From any other mode, mode 0 costs 1, modes 1 to 4 cost 2, mode 5 costs 2.25, and the
        // current mode is reset to 0. currentMode must lie in 0..5.
        if (currentMode == 0) {
            charCounts = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            charCounts = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            charCounts[currentMode] = 0.0f;
        }
        int charsProcessed = 0;
        // Each pass reads one char and then either returns or continues; once position reaches the
        // length, the end branch returns, so the loop always ends.
        while (true) {
            int position = startPos + charsProcessed;
            // At the end of input, mode 0 wins any tie it is part of. Otherwise a sole minimum at
            // 5, 4, 2 or 3 is returned, checked in that order, and anything else, such as a sole
            // minimum at 1 or a tie without mode 0, yields 1.
            if (position == str.length()) {
                byte[] minCounts = new byte[6];
                int[] intCounts = new int[6];
                int minimumCost = minimumCost(charCounts, intCounts, minCounts);
                int minCount = 0;
                for (int mode = 0; mode < 6; mode++) {
                    minCount += minCounts[mode];
                }
                if (intCounts[0] == minimumCost) {
                    return 0;
                }
                if (minCount == 1 && minCounts[5] > 0) {
                    return 5;
                }
                if (minCount == 1 && minCounts[4] > 0) {
                    return 4;
                }
                if (minCount == 1 && minCounts[2] > 0) {
                    return 2;
                }
                if (minCount == 1 && minCounts[3] > 0) {
                    return 3;
                }
                return 1;
            }
            char current = str.charAt(position);
            charsProcessed++;
            // Mode 0: digits add 0.5, so two digits share a unit; any other char first rounds the
            // running cost up, then adds 1, or 2 for 0x80 to 0xFF. From mode 0, "12A" gives 0.5,
            // then 1.0, then 2.
            if (!isDigit(current)) {
                if (isHighLatin1(current)) {
                    charCounts[0] = (float) Math.ceil(charCounts[0]);
                    charCounts[0] = charCounts[0] + 2.0f;
                } else {
                    charCounts[0] = (float) Math.ceil(charCounts[0]);
                    charCounts[0] = charCounts[0] + 1.0f;
                }
            } else {
                charCounts[0] = charCounts[0] + 0.5f;
            }
            // Mode 1 adds 2/3 for space, digits and uppercase, 8/3 for 0x80 to 0xFF and 4/3
            // otherwise; mode 2 matches it with lowercase in place of uppercase.
            if (current == ' ' || (current >= '0' && current <= '9')) {
                charCounts[1] = charCounts[1] + 0.6666667f;
            } else if ('A' <= current && current < '[') {
                charCounts[1] = charCounts[1] + 0.6666667f;
            } else if (isHighLatin1(current)) {
                charCounts[1] = charCounts[1] + 2.6666667f;
            } else {
                charCounts[1] = charCounts[1] + 1.3333334f;
            }
            if (current == ' ' || (current >= '0' && current <= '9')) {
                charCounts[2] = charCounts[2] + 0.6666667f;
            } else if ('a' <= current && current < '{') {
                charCounts[2] = charCounts[2] + 0.6666667f;
            } else if (isHighLatin1(current)) {
                charCounts[2] = charCounts[2] + 2.6666667f;
            } else {
                charCounts[2] = charCounts[2] + 1.3333334f;
            }
            // Mode 3 adds 2/3 for chars passing isAlphanumericOrSpecial, 13/3 for 0x80 to 0xFF and
            // 10/3 otherwise. Mode 4 adds 3/4 for 0x20 to 0x5E, 17/4 for 0x80 to 0xFF and 13/4
            // otherwise, and mode 5 adds 1 for any char.
            if (isAlphanumericOrSpecial(current)) {
                charCounts[3] = charCounts[3] + 0.6666667f;
            } else if (isHighLatin1(current)) {
                charCounts[3] = charCounts[3] + 4.3333335f;
            } else {
                charCounts[3] = charCounts[3] + 3.3333333f;
            }
            if (' ' <= current && current <= '^') {
                charCounts[4] = charCounts[4] + 0.75f;
            } else if (isHighLatin1(current)) {
                charCounts[4] = charCounts[4] + 4.25f;
            } else {
                charCounts[4] = charCounts[4] + 3.25f;
            }
            charCounts[5] = charCounts[5] + 1.0f;
            // Decisions start after four chars. Example: "ABCD" from mode 0 rounds to {4, 4, 7, 4,
            // 4, 6}; modes 0, 1, 3 and 4 tie, and mode 1's cost plus one (5) is not below mode 0's
            // 4, so the loop goes on and the end branch returns 0.
            if (charsProcessed >= 4) {
                int[] intCounts = new int[6];
                byte[] minCounts = new byte[6];
                minimumCost(charCounts, intCounts, minCounts);
                int minCount = 0;
                for (int mode = 0; mode < 6; mode++) {
                    minCount += minCounts[mode];
                }
                int asciiCount = intCounts[0];
                int base256Count = intCounts[5];
                // Mode 0 returns early only when its rounded cost is strictly below all five
                // others.
                if (asciiCount < base256Count && asciiCount < intCounts[1] && asciiCount < intCounts[2] && asciiCount < intCounts[3] && asciiCount < intCounts[4]) {
                    return 0;
                }
                // The final return of 5 is reached when mode 5 is strictly cheaper than mode 0, or
                // when no mode from 1 to 4 is among the cheapest.
                if (base256Count >= asciiCount) {
                    byte c40Min = minCounts[1];
                    byte textMin = minCounts[2];
                    byte x12Min = minCounts[3];
                    byte edifactMin = minCounts[4];
                    if (c40Min + textMin + x12Min + edifactMin != 0) {
                        if (minCount == 1 && edifactMin > 0) {
                            return 4;
                        }
                        if (minCount == 1 && textMin > 0) {
                            return 2;
                        }
                        if (minCount == 1 && x12Min > 0) {
                            return 3;
                        }
                        // Mode 1 needs a margin: its cost plus one must beat modes 0, 5, 4 and 2,
                        // and its cost must not exceed mode 3's. When either test fails, the loop
                        // reads another char.
                        int c40Count = intCounts[1];
                        int c40CountPlusOne = c40Count + 1;
                        if (c40CountPlusOne < asciiCount && c40CountPlusOne < base256Count && c40CountPlusOne < intCounts[4] && c40CountPlusOne < intCounts[2]) {
                            int x12Count = intCounts[3];
                            if (c40Count < x12Count) {
                                return 1;
                            }
                            if (c40Count == x12Count) {
                                // On a tie with mode 3, chars further ahead decide. A CR, '*' or
                                // '>' found before any char outside the isAlphanumericOrSpecial
                                // set picks 3; such a char, or the end of input, picks 1.
                                for (int next = startPos + charsProcessed + 1; next < str.length(); next++) {
                                    char charAt = str.charAt(next);
                                    if (charAt == '\r' || charAt == '*' || charAt == '>') {
                                        return 3;
                                    }
                                    if (!isAlphanumericOrSpecial(charAt)) {
                                        break;
                                    }
                                }
                                return 1;
                            }
                        }
                        continue;
                    }
                }
                return 5;
            }
        }
    }
}
