package A0;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Small shared steps that several callers repeat: joining a message from parts, and running a
 * composable's content before closing its groups.
 */
public final class A_2 {
    private A_2() {
    }

    /**
     * Builds prefix + first + middle + second, e.g. "index: 5, size: 3".
     */
    public static String B(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    /**
     * Appends first and second to builder and returns the whole text.
     */
    public static String F(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Runs content with the composer and the changed flags, then closes two groups: for each flag,
     * true ends a node and false ends a replaceable group.
     */
    public static void I(int changed, Function2 content, Composer composer, boolean firstIsNode, boolean secondIsNode) {
        content.invoke(composer, Integer.valueOf(changed));
        end(composer, firstIsNode);
        end(composer, secondIsNode);
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }
}
