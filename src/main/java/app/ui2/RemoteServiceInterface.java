/*
 * Marker interface over IInterface, with no members, implemented by ServiceBase and ServiceProxy.
 */
package app.ui2;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
