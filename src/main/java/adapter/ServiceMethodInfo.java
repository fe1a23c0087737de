/*
 * Describes one service method call: the service class, target object, reflected method and its
 * parameter values; ContinuationCallback reads it back from the request tag to name the method in
 * its null-body error.
 */
package adapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceMethodInfo {

    public final Class serviceClass;

    public final Object target;

    public final Method method;
    public final List parameters;

    public ServiceMethodInfo(Class serviceClass, Object target, Method method, ArrayList parameters) {
        this.serviceClass = serviceClass;
        this.target = target;
        this.method = method;
        // unmodifiableList gives a read-only view, so later changes to the passed list still show
        // through it.
        this.parameters = Collections.unmodifiableList(parameters);
    }

    @Override
    public final String toString() {
        return String.format("%s.%s() %s", serviceClass.getName(), method.getName(), parameters);
    }
}
