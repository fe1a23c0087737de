// Part of the Google Maps renderer stand-in (see MapRendererStandIn): the shapes the app does not
// read back (circles, ground and tile overlays, feature layers, map capabilities). Each is an
// object of the renderer's interface that takes every setting, answers getters with the type's
// zero (its id for strings) and leaves the map when removed.
package com.google.android.gms.maps.standin;

import java.lang.reflect.Proxy;

final class StandInOverlay {
    private StandInOverlay() {
    }

    static <T> T create(Class<T> type, StandInMap map, String id) {
        Object[] self = new Object[1];
        Object proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            if (name.equals("asBinder")) return null;
            if (name.equals("hashCode")) return id.hashCode();
            if (name.equals("toString")) return type.getSimpleName() + " " + id;
            if (name.equals("equals")) return args[0] == p;
            if (returns == void.class) {
                if (args == null || args.length == 0) {
                    // the only argument-less void call of these shapes is remove()
                    map.removeShape(self[0]);
                }
                return null;
            }
            if (args != null && args.length == 1 && returns == boolean.class && method.getParameterTypes()[0] == type) {
                return args[0] == p;
            }
            if (returns == String.class) return id;
            if (returns == boolean.class) return Boolean.FALSE;
            if (returns == int.class) return 0;
            if (returns == float.class) return 0f;
            if (returns == double.class) return 0d;
            if (returns == long.class) return 0L;
            return null;
        });
        self[0] = proxy;
        return type.cast(proxy);
    }
}
