/*
 * Singleton-style BaseKind subtype with no members of its own, exposed through INSTANCE.
 */
package serialization.descriptors;

import app.ui2.BaseKind;

public final class CharKind extends BaseKind {

    public static final CharKind INSTANCE = new CharKind();
}
