/*
 * Abstract BaseKind subtype with no members; ListKind extends it.
 */
package serialization.descriptors;

import app.ui2.BaseKind;

public abstract class PrimitiveKind extends BaseKind { }
