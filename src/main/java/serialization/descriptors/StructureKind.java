/*
 * Abstract BaseKind subtype with no members; MapKind extends it.
 */
package serialization.descriptors;

import app.ui2.BaseKind;

public abstract class StructureKind extends BaseKind { }
