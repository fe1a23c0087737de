/*
 * Runs a text mapping and wraps its state handle in an ObjectWrapper that records the source and
 * mapped lengths, so later offset conversions are range-checked; EMPTY wraps the empty state with
 * both lengths 0.
 */
package app.dispatch;

import input.EmptyStateHandle;
import input.MappingResult;
import input.TextMapper;
import text.AnnotatedString;

public abstract class MappedTextFactory {
    public static final ObjectWrapper EMPTY = new ObjectWrapper(EmptyStateHandle.INSTANCE, 0, 0);

    public static final MappingResult buildMapping(TextMapper mapper, AnnotatedString source) {
        MappingResult mapping = mapper.map(source);
        int sourceLength = source.text.length();
        AnnotatedString annotatedString = mapping.mappedText;
        int mappedLength = annotatedString.text.length();
        return new MappingResult(annotatedString, new ObjectWrapper(mapping.stateHandle, sourceLength, mappedLength));
    }
}
