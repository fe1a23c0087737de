/*
 * Registers a JSON writer builder for TreeNode on class load by nesting builders five levels deep.
 * The innermost builder wraps a DepthProvider of 1, and each outer level passes the one inside it
 * through withDepth with 2, 3, 4 and then 5. A single shared encoder instance is exposed.
 */
package app.ui2;

import app.encoding.ObjectEncoder;
import app.encoding.ObjectEncoderContext;
import app.json.JsonWriterHelper;
import app.validation.Validators;

public final class DepthThreeEncoder implements ObjectEncoder {
    public static final DepthThreeEncoder INSTANCE = new DepthThreeEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        Validators.validate(obj);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
    static {
        Class<TreeNode> type4 = TreeNode.class;
        Class<TreeNode> type3 = TreeNode.class;
        Class<TreeNode> type2 = TreeNode.class;
        Class<TreeNode> type = TreeNode.class;
        // Read from the inside out: builderFor(type4, DepthProvider(1)) is wrapped by withDepth 2,
        // then builderFor(type3), withDepth 3, builderFor(type2), withDepth 4, builderFor(type),
        // withDepth 5, and finally builderFor(TreeNode.class). The four locals all hold
        // TreeNode.class.
        JsonWriterHelper.register(JsonWriterHelper.builderFor(TreeNode.class, JsonWriterHelper.withDepth(JsonWriterHelper.builderFor(type, JsonWriterHelper.withDepth(JsonWriterHelper.builderFor(type2, JsonWriterHelper.withDepth(JsonWriterHelper.builderFor(type3, JsonWriterHelper.withDepth(JsonWriterHelper.builderFor(type4, new DepthProvider(1)), 2)), 3)), 4)), 5)));
    }
}
