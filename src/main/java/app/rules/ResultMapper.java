/*
 * Contract that turns a list into a kotlinx serialization KSerializer.
 */
package app.rules;

import java.util.List;

public abstract class ResultMapper {
    public abstract kotlinx.serialization.KSerializer map(List list);
}
