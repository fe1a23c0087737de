/*
 * Built the same way as FirstErrorListener: loading the class registers a FieldTag descriptor
 * built from the inside out, starting with FieldTagValue(1), then withTag 2 and withTag 3, each
 * wrapped by annotate. handle runs Guards.check on its first argument and casts the event to
 * ErrorEvent.
 */
package app.ride.ui;

import annotations.AnnotationSupport;
import checks.Guards;
import descriptors.Descriptors;
import encoding.ErrorEvent;
import encoding.ErrorHandler;

public final class SecondErrorListener implements ErrorHandler {
    public static final SecondErrorListener instance = new SecondErrorListener();

    static {
        Class<FieldTag> tagType = FieldTag.class;
        Class<FieldTag> tagType2 = FieldTag.class;
        Descriptors.register(AnnotationSupport.annotate(FieldTag.class, AnnotationSupport.withTag(AnnotationSupport.annotate(tagType2, AnnotationSupport.withTag(AnnotationSupport.annotate(tagType, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object object, Object event) {
        Guards.check(object);
        ErrorEvent errorEvent = (ErrorEvent) event;
        throw null;
    }
}
