/*
 * One handler class serves three tag groups chosen by kind: 0 for blockquote, 1 for ol/ul, and any
 * other value for u/ins. supportedTags and handle switch on the same value, so the constructor
 * argument fixes both. Each branch first visits the tag's children so that nested content gets its
 * spans, then marks a range in the visitor's SpanBuilder. Blockquote and list item spans come from
 * factories registered in the configuration; underline uses a plain UnderlineSpan.
 */
package app.markup.tags;

import visitor.VisitorImpl;

import markup.MarkupConfiguration;
import markup.MarkupVisitor;
import markup.RenderProps;
import markup.SpanBuilder;
import markup.SpanFactory;

import html.FlatTagNode;
import html.HtmlTag;
import html.TagHandler;

import nodes.BlockQuoteNode;
import nodes.ListItemNode;

import core.CoreProps;
import core.ListItemType;

import android.text.style.UnderlineSpan;

import render.HtmlRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class MiscTagHandler extends TagHandler {
    /**
     * Selects the tag group; every value other than 0 and 1 falls through to underline.
     */
    public final int kind;

    public MiscTagHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void handle(MarkupVisitor visitor, HtmlRenderer output, HtmlTag tag) {
        SpanBuilder add;
        Object blockQuoteSpan;
        switch (this.kind) {
            case 0:
                // Children are rendered before the quote span is set, so nested content already
                // has its spans when the quote covers start..end.
                if (tag.isBlock()) {
                    TagHandler.visitChildren(visitor, output, tag.getAsBlock());
                }
                VisitorImpl visitor2 = (VisitorImpl) visitor;
                MarkupConfiguration configuration = (MarkupConfiguration) visitor2.config;
                SpanFactory tryFind = configuration.spanFactories.find(BlockQuoteNode.class);
                // Without a registered blockquote factory the content still renders, just without
                // the quote span.
                if (tryFind != null) {
                    blockQuoteSpan = tryFind.create(configuration, (RenderProps) visitor2.props);
                    add = (SpanBuilder) visitor2.builder;
                    int sr = tag.end;
                    SpanBuilder.setSpans(add, blockQuoteSpan, tag.start, sr);
                }
                return;
            case 1:
                // Only a block tag carries the child list needed to number items; a non-block tag
                // returns here without visiting anything.
                if (tag.isBlock()) {
                    FlatTagNode flatTagNode = tag.getAsBlock();
                    boolean equals = "ol".equals((String) flatTagNode.name);
                    boolean isListChildNode = "ul".equals((String) flatTagNode.name);
                    if (equals || isListChildNode) {
                        FlatTagNode node;
                        VisitorImpl visitor3 = (VisitorImpl) visitor;
                        MarkupConfiguration configuration2 = (MarkupConfiguration) visitor3.config;
                        SpanFactory dsVisitor = configuration2.spanFactories.find(ListItemNode.class);
                        // Nesting depth: number of enclosing list tags
                        int depth = 0;
                        // Counts list ancestors only, not this tag itself: a ul inside one ol gets
                        // depth 1, a top-level list gets depth 0.
                        for (node = flatTagNode.parent; node != null; node = node.parent) {
                            String tagName = (String) node.name;
                            if ("ul".equals(tagName) || "ol".equals(tagName)) {
                                depth++;
                            }
                        }
                        ArrayList children = flatTagNode.children;
                        // The ordinal advances only for li children of an ol, starting at 1; other
                        // children don't move it.
                        int number = 1;
                        Iterator childIterator = (children == null ? Collections.emptyList()
                                : Collections.unmodifiableList(children)).iterator();
                        while (childIterator.hasNext()) {
                            FlatTagNode child = (FlatTagNode) childIterator.next();
                            // Each child is visited even when no list item factory exists, so its
                            // content renders either way.
                            TagHandler.visitChildren(visitor, output, child);
                            if (dsVisitor != null) {
                                String tagName2 = (String) child.name;
                                if ("li".equals(tagName2)) {
                                    // The same RenderProps object serves every item; each li
                                    // writes its type and its number or level just before create
                                    // reads them.
                                    RenderProps properties = (RenderProps) visitor3.props;
                                    if (equals) {
                                        CoreProps.LIST_ITEM_TYPE.set(properties, ListItemType.ORDERED);
                                        CoreProps.ORDERED_NUMBER.set(properties, Integer.valueOf(number));
                                        number++;
                                    } else {
                                        CoreProps.LIST_ITEM_TYPE.set(properties, ListItemType.BULLET);
                                        CoreProps.BULLET_LEVEL.set(properties, Integer.valueOf(depth));
                                    }
                                    Object span = dsVisitor.create(configuration2, properties);
                                    add = (SpanBuilder) visitor3.builder;
                                    int sr2 = child.end;
                                    // The item span covers only this child's range, not the whole
                                    // list.
                                    SpanBuilder.setSpans(add, span, child.start, sr2);
                                }
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                if (tag.isBlock()) {
                    TagHandler.visitChildren(visitor, output, tag.getAsBlock());
                }
                // Underline needs no factory, so its span is set whether or not the tag is a
                // block.
                add = (SpanBuilder) ((VisitorImpl) visitor).builder;
                UnderlineSpan underlineSpan = new UnderlineSpan();
                int sr3 = tag.end;
                SpanBuilder.setSpans(add, underlineSpan, tag.start, sr3);
                return;
        }
    }

    @Override
    public final Collection supportedTags() {
        switch (this.kind) {
            case 0:
                return Collections.singleton("blockquote");
            case 1:
                return Arrays.asList("ol", "ul");
            default:
                return Arrays.asList("u", "ins");
        }
    }
}
