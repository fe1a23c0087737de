package descriptors;

import java.util.HashMap;
import ui.dropdown.DescriptorFactory;

/** Builds encoder field property maps one field after another (DescriptorFactory under this name). */
public final class DescriptorChain {
    private DescriptorChain() {
    }

    public static HashMap attach(Class type, Object property) {
        return DescriptorFactory.attach(type, property);
    }

    public static Object withTag(HashMap properties, int tag) {
        return DescriptorFactory.withTag(properties, tag);
    }
}
