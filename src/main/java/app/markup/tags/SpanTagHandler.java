/*
 * Base for handlers that add one span per tag. handle visits block children first, then asks the
 * subclass's createSpan for a span built from the visitor's configuration and shared props, and
 * sets it over the tag's start..end range. A null span means nothing is added, though the children
 * have already been rendered.
 */
package app.markup.tags;

import visitor.VisitorImpl;

import markup.MarkupConfiguration;
import markup.MarkupVisitor;
import markup.RenderProps;
import markup.SpanBuilder;

import html.HtmlTag;
import html.TagHandler;

import render.HtmlRenderer;

public abstract class SpanTagHandler extends TagHandler {
    public abstract Object createSpan(MarkupConfiguration configuration, RenderProps props, HtmlTag tag);

    @Override
    public final void handle(MarkupVisitor visitor, HtmlRenderer output, HtmlTag tag) {
        if (tag.isBlock()) {
            TagHandler.visitChildren(visitor, output, tag.getAsBlock());
        }
        VisitorImpl visitorImpl = (VisitorImpl) visitor;
        Object spannable = createSpan((MarkupConfiguration) visitorImpl.config, (RenderProps) visitorImpl.props, tag);
        if (spannable != null) {
            SpanBuilder builder = (SpanBuilder) visitorImpl.builder;
            int end = tag.end;
            SpanBuilder.setSpans(builder, spannable, tag.start, end);
        }
    }
}
