/*
 * Value key built from a TaggedDelegate, whose primary becomes kind and whose secondary becomes
 * tag through casts. equals compares kind and tag with z_2.k. hashCode runs Arrays.hashCode over
 * kind, tag and two null entries, and the two nulls add the same amount to every hash.
 */
package app.camera.compose;

import H6.z_2;
import app.multiplex.TaggedDelegate;
import java.util.Arrays;

public final class TaggedKey {

    public final KeyKind kind;
    public final Integer tag;

    public TaggedKey(TaggedDelegate taggedDelegate) {
        this.kind = (KeyKind) taggedDelegate.primary;
        this.tag = (Integer) taggedDelegate.secondary;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TaggedKey)) {
            return false;
        }
        TaggedKey taggedKey = (TaggedKey) obj;
        return z_2.k(this.kind, taggedKey.kind) && z_2.k(this.tag, taggedKey.tag) && z_2.k(null, null) && z_2.k(null, null);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.kind, this.tag, null, null});
    }
}
