/*
 * Encodes a T_2 by writing its fields a, b and c, in that order, through the encoder context under
 * three field descriptors: logEventKey, eventCount and inferenceDurationStats.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.camera.compose.A_2;
import app.camera.compose.D_2;
import app.camera.compose.S_2;
import app.camera.compose.T_2;
import helpers.RememberHelper;
import java.io.IOException;
import java.util.HashMap;

public final class InferenceStatsEncoder implements J8.d_2 {
    public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();
    public static final J8.c_2 logEventKeyField;
    public static final J8.c_2 eventCountField;
    public static final J8.c_2 inferenceDurationStatsField;
    @Override // J8.d_2
    public final void a(Object value, Object context) throws IOException {
        T_2 target = (T_2)value;
        J8.e_2 encoderContext = (J8.e_2)context;
        S_2 logEventKey = target.a;
        encoderContext.e(logEventKeyField, logEventKey);
        encoderContext.e(eventCountField, target.b);
        encoderContext.e(inferenceDurationStatsField, target.c);
    }
    static {
        // Each descriptor is built once, at class load, from DescriptorFactory.of(D_2.class, new
        // A_2(n)) with n set to 1, 2 and 3 for the three fields. Each resulting map is passed
        // through RememberHelper.unmodifiableCopy.
        HashMap logEventKeyMap = DescriptorFactory.of(D_2.class, new A_2(1));
        logEventKeyField = new J8.c_2("logEventKey", RememberHelper.unmodifiableCopy(logEventKeyMap));
        HashMap eventCountMap = DescriptorFactory.of(D_2.class, new A_2(2));
        eventCountField = new J8.c_2("eventCount", RememberHelper.unmodifiableCopy(eventCountMap));
        HashMap durationStatsMap = DescriptorFactory.of(D_2.class, new A_2(3));
        inferenceDurationStatsField = new J8.c_2("inferenceDurationStats", RememberHelper.unmodifiableCopy(durationStatsMap));
    }
}
