/*
 * Turns an img tag into an image span. The src attribute becomes the destination, and width and
 * height come first from the inline style, then from the plain attributes. It writes the
 * destination, the size and a non-link flag into the shared RenderProps, then hands them to the
 * span factory registered for ImageNode. SpanTagHandler then places the result over the tag's
 * range.
 */
package app.markup.tags;

import sizing.ImageSizeParser;

import markup.MarkupConfiguration;
import markup.RenderProps;
import markup.SpanFactory;

import html.HtmlTag;
import html.InlineStyle;
import html.InlineStyleIterator;
import html.StyleProperty;

import image.Dimension;
import image.ImageProps;

import nodes.ImageNode;

import util.TaggedPair;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class ImageTagHandler extends SpanTagHandler {
    public final ImageSizeParser dimensionParser;

    public ImageTagHandler(ImageSizeParser dimensionParser) {
        this.dimensionParser = dimensionParser;
    }

    @Override
    public final Collection supportedTags() {
        return Collections.singleton("img");
    }

    @Override
    public final Object createSpan(MarkupConfiguration configuration, RenderProps properties, HtmlTag tag) {
        String imageUrl = (String) tag.attributes().get("src");
        // With no source there is no span: returning null makes SpanTagHandler skip setSpans for
        // this tag.
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        SpanFactory imageDsVisitor = configuration.spanFactories.find(ImageNode.class);
        // Without an ImageNode factory the image is dropped, but the tag's children have already
        // been visited by SpanTagHandler.
        if (imageDsVisitor == null) {
            return null;
        }
        Map attributes = tag.attributes();
        String style = (String) attributes.get("style");
        Dimension styleWidth = null;
        Dimension styleHeight = null;
        // Width and height from the inline style take precedence over the attributes
        if (!TextUtils.isEmpty(style)) {
            InlineStyle inlineStyle = new InlineStyle(style);
            InlineStyleIterator iterator = new InlineStyleIterator(inlineStyle);
            while (iterator.hasNext()) {
                StyleProperty parameter = (StyleProperty) iterator.next();
                String name = parameter.key;
                if ("width".equals(name)) {
                    styleWidth = ImageSizeParser.parseDimension(parameter.value);
                } else if ("height".equals(name)) {
                    styleHeight = ImageSizeParser.parseDimension(parameter.value);
                }
                // Once both values are set the loop stops, so repeats after that point are
                // ignored; a repeat seen before that point overwrites the earlier value.
                if (styleWidth != null && styleHeight != null) {
                    break;
                }
            }
        }
        // Attributes fill only the side the style left null, e.g. style "width:50%" with height
        // "20" takes its width from the style and its height from the attribute.
        if (styleWidth == null) {
            styleWidth = ImageSizeParser.parseDimension((String) attributes.get("width"));
        }
        if (styleHeight == null) {
            styleHeight = ImageSizeParser.parseDimension((String) attributes.get("height"));
        }
        TaggedPair imageSize = null;
        // A size pair is built only if at least one side parsed; otherwise SIZE is set to null in
        // the shared props.
        if (styleWidth != null || styleHeight != null) {
            imageSize = new TaggedPair(9, styleWidth, styleHeight);
        }
        ImageProps.DESTINATION.set(properties, imageUrl);
        ImageProps.SIZE.set(properties, imageSize);
        ImageProps.IS_LINK.set(properties, Boolean.FALSE);
        return imageDsVisitor.create(configuration, properties);
    }
}
