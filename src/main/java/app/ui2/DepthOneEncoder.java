/*
 * Registers a JSON writer builder for TreeNode, built around a DepthProvider of 1, with
 * JsonWriterHelper once when the class is first loaded, and exposes one shared encoder instance.
 */
package app.ui2;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.json.JsonWriterHelper;
import app.validation.Validators;

public final class DepthOneEncoder implements ObjectEncoder {
    public static final DepthOneEncoder INSTANCE = new DepthOneEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        Validators.validate(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
    static {
        Class<TreeNode> type = TreeNode.class;
        // The registration runs in the static initializer, so it happens once per class loader, on
        // first use of INSTANCE or the class.
        JsonWriterHelper.register(JsonWriterHelper.builderFor(type, new DepthProvider(1)));
    }
}
