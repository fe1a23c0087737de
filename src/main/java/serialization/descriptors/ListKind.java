/*
 * PrimitiveKind subtype with two shared instances, which are distinct objects.
 */
package serialization.descriptors;

public final class ListKind extends PrimitiveKind {

    public static final ListKind INSTANCE_1 = new ListKind();
    public static final ListKind INSTANCE_2 = new ListKind();
}
