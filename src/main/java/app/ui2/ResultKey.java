/*
 * Serves as a value key built from a tagged holder's first and second items, compared by category
 * and count.
 */
package app.ui2;

import checks.Preconditions;
import io.sentry.TaggedValueHolder;
import java.util.Arrays;

public final class ResultKey {
    public final ResultCategory category;
    public final Integer count;

    /**
     * Both casts throw ClassCastException if the holder carries other types.
     */
    public ResultKey(TaggedValueHolder taggedValueHolder) {
        this.category = (ResultCategory) taggedValueHolder.first;
        this.count = (Integer) taggedValueHolder.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ResultKey)) {
            return false;
        }
        ResultKey issueResultKey = (ResultKey) obj;
        return Preconditions.equal(this.category, issueResultKey.category) && Preconditions.equal(this.count, issueResultKey.count) && Preconditions.equal(null, null) && Preconditions.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes the same category and count that equals compares, so equal keys hash alike; the
        // two null slots are the same for every key.
        return Arrays.hashCode(new Object[]{this.category, this.count, null, null});
    }
}
