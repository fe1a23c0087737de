/*
 * Registers a JSON writer builder for TreeNode on class load by nesting two builders. The inner
 * one wraps a DepthProvider of 1 and goes through withDepth 2 before the outer builder wraps it. A
 * single shared encoder instance is exposed.
 */
package app.ui2;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.json.JsonWriterHelper;
import app.validation.Validators;

public final class DepthTwoEncoder implements ObjectEncoder {
    public static final DepthTwoEncoder INSTANCE = new DepthTwoEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        Validators.validate(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
    static {
        Class<TreeNode> type1 = TreeNode.class;
        Class<TreeNode> type = TreeNode.class;
        JsonWriterHelper.register(JsonWriterHelper.builderFor(type, JsonWriterHelper.withDepth(JsonWriterHelper.builderFor(type1, new DepthProvider(1)), 2)));
    }
}
