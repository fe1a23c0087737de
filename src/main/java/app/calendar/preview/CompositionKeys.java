/*
 * Holds one static T0.a_2 built around the preview content lambda.
 */
package app.calendar.preview;

public abstract class CompositionKeys {

    public static final T0.a_2 content = new T0.a_2(PreviewContentLambdaKt.getPreviewContentLambda(), false, 1775283901);
}
