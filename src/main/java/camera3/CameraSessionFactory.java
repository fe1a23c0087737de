/*
 * Builds a V_2 from the context, the config and the enabled use cases, and turns a q_2 thrown
 * during that into an f0_2.
 */
package camera3;

import D.f0_2;
import D.q_2;

import android.content.Context;

import java.util.LinkedHashSet;

import s1.V_2;

public final class CameraSessionFactory {

    public static V_2 createSession(
            Context context,
            Object config,
            LinkedHashSet enabledUseCases) throws f0_2 {

        try {
            return new V_2(context, config, enabledUseCases);
        } catch (q_2 e) {
            throw new f0_2(e);
        }
    }
}
