/*
 * StructureKind subtype with four shared instances created at class load.
 */
package serialization.descriptors;

public final class MapKind extends StructureKind {

    public static final MapKind INSTANCE_4;
    public static final MapKind INSTANCE_3;
    public static final MapKind INSTANCE_1;
    public static final MapKind INSTANCE_2;

    static {
        // Each field gets its own new object, so code comparing kinds by identity can tell all
        // four apart.
        MapKind mapKind = new MapKind();
        INSTANCE_1 = mapKind;
        MapKind mapKind2 = new MapKind();
        INSTANCE_2 = mapKind2;
        MapKind mapKind3 = new MapKind();
        INSTANCE_3 = mapKind3;
        MapKind mapKind4 = new MapKind();
        INSTANCE_4 = mapKind4;
    }
}
