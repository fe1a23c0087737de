/*
 * Transformer that can also emit an object together with a MemberHolder.
 */
package app.transform;

import kotlin.reflect.impl.MemberHolder;

public interface SinkTransformer extends Transformer {
    void emit(Object obj, MemberHolder memberHolder);
}
