/*
 * Holds named long constants, each made once during class initialisation by passing one small int
 * to LorneNorDialogKt.packIntPair. The class is abstract and declares no other members, so it only
 * works as a namespace for these static values.
 */
package app.dispatch;

import app.ride.ui.LorneNorDialogKt;

/**
 * Packed long keys built by LorneNorDialogKt.packIntPair from the small ints shown. The values
 * are fixed when the class loads.
 */
public abstract class CaptureKeys {
    /**
     * All twenty-four fields pass different ints, and the ints are not in ascending order. For
     * example, zoomKey uses 52 but sits between colorKey (53) and focusKey (54), so the order of
     * the fields says nothing about their numbers.
     */
    public static final long timestampKey = LorneNorDialogKt.packIntPair(29);
    public static final long exposureKey = LorneNorDialogKt.packIntPair(31);
    public static final long sensorKey = LorneNorDialogKt.packIntPair(36);
    public static final long lensKey = LorneNorDialogKt.packIntPair(50);
    public static final long colorKey = LorneNorDialogKt.packIntPair(53);
    public static final long zoomKey = LorneNorDialogKt.packIntPair(52);
    public static final long focusKey = LorneNorDialogKt.packIntPair(54);
    public static final long hdrKey = LorneNorDialogKt.packIntPair(73);
    public static final long aeModeKey = LorneNorDialogKt.packIntPair(21);
    public static final long afModeKey = LorneNorDialogKt.packIntPair(22);
    public static final long awbKey = LorneNorDialogKt.packIntPair(19);
    public static final long awbModeKey = LorneNorDialogKt.packIntPair(20);
    public static final long stabKey = LorneNorDialogKt.packIntPair(92);
    public static final long noiseKey = LorneNorDialogKt.packIntPair(93);
    public static final long edgeKey = LorneNorDialogKt.packIntPair(122);
    public static final long tonemapKey = LorneNorDialogKt.packIntPair(123);
    public static final long shadingKey = LorneNorDialogKt.packIntPair(124);
    public static final long faceKey = LorneNorDialogKt.packIntPair(66);
    public static final long cropKey = LorneNorDialogKt.packIntPair(67);
    public static final long sceneKey = LorneNorDialogKt.packIntPair(112);
    public static final long jpegKey = LorneNorDialogKt.packIntPair(279);
    public static final long thumbKey = LorneNorDialogKt.packIntPair(277);
    public static final long logicalKey = LorneNorDialogKt.packIntPair(278);
    public static final long flashKey = LorneNorDialogKt.packIntPair(61);
}
