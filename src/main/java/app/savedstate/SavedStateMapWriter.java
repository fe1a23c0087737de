/*
 * Builds a map element from a flat stream of elements by pairing each primitive key with the
 * element that follows it, storing the pairs in the inherited content map in insertion order.
 * putElement switches between key and value states through expectingKey, and pendingKey carries
 * the key from one call to the next. getCurrent wraps that same map, so it shows only the pairs
 * completed so far.
 */
package app.savedstate;

import errors.UnmatchedCaseException;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import tree.Element;
import tree.Format;
import tree.ListElement;
import tree.ListElementSerializer;
import tree.MapElement;
import tree.MapElementSerializer;
import tree.PrimitiveElement;

public final class SavedStateMapWriter extends FileWriteTask {
    public String pendingKey;
    /**
     * Starts true, so the first element received is treated as a key.
     */
    public boolean expectingKey = true;

    @Override
    public final Element getCurrent() {
        return new MapElement((LinkedHashMap) content);
    }

    // Elements arrive alternately as a key and then its value.
    @Override
    public final void putElement(Element element, String key) {
        if (expectingKey) {
            // Map and list keys raise an error naming their kind; any other non-primitive element
            // reaches the unmatched-case throw.
            if (!(element instanceof PrimitiveElement)) {
                if (element instanceof MapElement) {
                    throw KeyErrors.invalidKeyKind(MapElementSerializer.descriptor);
                }
                if (element instanceof ListElement) {
                    throw KeyErrors.invalidKeyKind(ListElementSerializer.descriptor);
                }
                throw new UnmatchedCaseException();
            }
            this.pendingKey = ((PrimitiveElement) element).getContent();
            expectingKey = false;
        } else {
            Map map = (LinkedHashMap) this.content;
            String pendingKey = this.pendingKey;
            // A repeated key replaces the earlier value but keeps the earlier position in the map.
            map.put(pendingKey, element);
            expectingKey = true;
        }
    }

    public SavedStateMapWriter(Format format, Function1 consumer, int flags) {
        super(format, consumer, flags);
    }
}
