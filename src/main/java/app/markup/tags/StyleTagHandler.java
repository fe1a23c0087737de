/*
 * One SpanTagHandler covers six inline tag groups, picked by kind: emphasis, headings h1–h6,
 * links, strong, subscript and superscript. supportedTags and createSpan switch on the same kind,
 * so each instance only sees tags from its own group. Emphasis, heading, link and strong spans
 * come from factories registered for the matching node class; the heading level and the link
 * target are written into the shared RenderProps first. Sub and sup build a ScriptSpan directly,
 * and a null return leaves the tag unstyled.
 */
package app.markup.tags;

import markup.MarkupConfiguration;
import markup.RenderProps;
import markup.SpanFactory;

import html.HtmlTag;

import nodes.EmphasisNode;
import nodes.HeadingNode;
import nodes.LinkNode;
import nodes.StrongEmphasisNode;

import core.CoreProps;

import spans.ScriptSpan;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class StyleTagHandler extends SpanTagHandler {
    /**
     * 0 is emphasis, 1 headings, 2 links, 3 strong, 4 sub, and any other value sup.
     */
    public final int kind;

    public StyleTagHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Collection supportedTags() {
        switch (this.kind) {
            case 0:
                return Arrays.asList("i", "em", "cite", "dfn");
            case 1:
                return Arrays.asList("h1", "h2", "h3", "h4", "h5", "h6");
            case 2:
                return Collections.singleton("a");
            case 3:
                return Arrays.asList("b", "strong");
            case 4:
                return Collections.singleton("sub");
            default:
                return Collections.singleton("sup");
        }
    }

    @Override
    public final Object createSpan(MarkupConfiguration configuration, RenderProps properties, HtmlTag tag) {
        Object createNodes;
        switch (this.kind) {
            case 0:
                SpanFactory styleDsVisitor = configuration.spanFactories.find(EmphasisNode.class);
                if (styleDsVisitor == null) {
                    return null;
                }
                return styleDsVisitor.create(configuration, properties);
            case 1:
                SpanFactory tryFind = configuration.spanFactories.find(HeadingNode.class);
                if (tryFind != null) {
                    String tagName = (String) tag.name;
                    // The level comes from the tag name after its first character, so "h3" gives
                    // 3; if parsing throws, the level stays 0 and the range check below rejects
                    // it.
                    int level = 0;
                    try {
                        String substring = tagName.substring(1);
                        level = Integer.parseInt(substring);
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    // Only levels 1 to 6 reach HEADING_LEVEL; anything else produces no span.
                    if (level < 1 || level > 6) {
                        return null;
                    }
                    CoreProps.HEADING_LEVEL.set(properties, Integer.valueOf(level));
                    Object createNodes2 = tryFind.create(configuration, properties);
                    if (createNodes2 != null) {
                        return createNodes2;
                    }
                }
                return null;
            case 2:
                Map attributes = tag.attributes();
                String destination = (String) attributes.get("href");
                // An a tag with a missing or empty href gets no link span, though its children are
                // still rendered.
                if (TextUtils.isEmpty(destination)) {
                    return null;
                }
                SpanFactory linkDsVisitor = configuration.spanFactories.find(LinkNode.class);
                if (linkDsVisitor == null) {
                    createNodes = null;
                } else {
                    // The destination is written only when a factory exists, right before create
                    // reads it.
                    CoreProps.LINK_DESTINATION.set(properties, destination);
                    createNodes = linkDsVisitor.create(configuration, properties);
                }
                return createNodes;
            case 3:
                SpanFactory tryFind2 = configuration.spanFactories.find(StrongEmphasisNode.class);
                if (tryFind2 != null && (createNodes = tryFind2.create(configuration, properties)) != null) {
                    return createNodes;
                }
                return null;
            case 4:
                // Sub and sup need no factory, so these spans are built whatever the configuration
                // holds.
                return new ScriptSpan(2);
            default:
                return new ScriptSpan(3);
        }
    }
}
