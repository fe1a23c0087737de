/*
 * Renders s and del tags as strikethrough. When the commonmark strikethrough class can be loaded,
 * the span comes from the factory registered for it; otherwise a platform StrikethroughSpan is
 * used. Children are visited first, then the span covers the tag's range.
 */
package app.markup.tags;

import visitor.VisitorImpl;

import markup.MarkupConfiguration;
import markup.MarkupVisitor;
import markup.SpanBuilder;
import markup.SpanFactory;

import html.HtmlTag;
import html.TagHandler;

import android.text.style.StrikethroughSpan;

import render.HtmlRenderer;

import java.util.Arrays;
import java.util.Collection;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;

public final class StrikethroughTagHandler extends TagHandler {
    /**
     * Computed once at class load; it decides which span source handle uses for every tag.
     */
    public static final boolean hasStrikethrough;

    // Whether the commonmark strikethrough extension is on the classpath
    static {
        boolean found;
        try {
            Class.forName("org.commonmark.ext.gfm.strikethrough.Strikethrough");
            found = true;
        } catch (Throwable th) {
            found = false;
        }
        hasStrikethrough = found;
    }

    public static Object createStrikethroughSpan(MarkupVisitor visitor) {
        VisitorImpl visitorImpl = (VisitorImpl) visitor;
        MarkupConfiguration configuration = visitorImpl.getConfiguration();
        SpanFactory factory = configuration.getSpanFactories().find(Strikethrough.class);
        // Returns null when no factory is registered; handle does not fall back to
        // StrikethroughSpan in that case.
        if (factory == null) {
            return null;
        }
        return factory.create(configuration, visitorImpl.getRenderProps());
    }

    @Override
    public final void handle(MarkupVisitor visitor, HtmlRenderer output, HtmlTag tag) {
        if (tag.isBlock()) {
            TagHandler.visitChildren(visitor, output, tag.getAsBlock());
        }
        SpanBuilder builder = (SpanBuilder) ((VisitorImpl) visitor).builder;
        Object span = hasStrikethrough ? createStrikethroughSpan(visitor) : new StrikethroughSpan();
        int end = tag.end;
        SpanBuilder.setSpans(builder, span, tag.start, end);
    }

    @Override
    public final Collection supportedTags() {
        return Arrays.asList("s", "del");
    }
}
