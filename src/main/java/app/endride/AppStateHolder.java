/*
 * Keeps one static, shared a_2 built once from EndRideComposableLambda.INSTANCE.
 */
package app.endride;

import T0.a_2;

public abstract class AppStateHolder {
	public static final a_2 holder = new a_2(EndRideComposableLambda.INSTANCE, false, 334708277);
}
