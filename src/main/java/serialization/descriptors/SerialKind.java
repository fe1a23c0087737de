/*
 * Abstract BaseKind subtype with no members; NumericKind extends it.
 */
package serialization.descriptors;

import app.ui2.BaseKind;

public abstract class SerialKind extends BaseKind { }
