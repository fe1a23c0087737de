/*
 * Singleton-style BaseKind subtype with no members of its own, exposed through INSTANCE.
 */
package serialization.descriptors;

import app.ui2.BaseKind;

public final class ByteKind extends BaseKind {

    public static final ByteKind INSTANCE = new ByteKind();
}
