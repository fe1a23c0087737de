/*
 * Holds two shared values, built at class load from ImageContent.defaultContent and
 * ImageContent.fallbackContent.
 */
package app.image;

public abstract class ImageSpecs {
    public static final T0.a_2 defaultSpec;
    public static final T0.a_2 fallbackSpec;

    static {
        defaultSpec = new T0.a_2(ImageContent.defaultContent, false, 1484985836);
        fallbackSpec = new T0.a_2(ImageContent.fallbackContent, false, -941834464);
    }
}
