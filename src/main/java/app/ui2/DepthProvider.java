package app.ui2;

/** The protobuf tag of an encoder's field, as a {@link TreeNode} annotation value. */
public final class DepthProvider extends TagValue implements TreeNode {
    public DepthProvider(int tag) {
        super(tag);
    }

    @Override
    public Class annotationType() {
        return TreeNode.class;
    }
}
