/*
 * Typing interface for shape delegate binders; it adds nothing to IInterface.
 */
package app.maps.internal;

import android.os.IInterface;

public interface ShapeDelegate extends IInterface {
}
