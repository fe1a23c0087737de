package app.rules;

import java.util.List;

/**
 * Maps a list to a serializer.
 */
public abstract class ResultMapper {
    public abstract query.KSerializer map(List list);
}
