/*
 * Formats a template by putting each argument's string form in place of successive "%s" markers,
 * and does not fail on an argument whose toString throws. Every argument is converted first and
 * written back into the caller's array, then spliced in order. Any arguments left over are
 * appended in brackets.
 */
package app.ui2;

import java.util.logging.Level;
import java.util.logging.Logger;

import text.StringConcat;

public abstract class FormatStrings {
    public static String lenientFormat(String template, Object... args) {
        String converted;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                converted = "null";
            } else {
                try {
                    converted = arg.toString();
                } catch (Exception e) {
                    String objectName = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectName), e);
                    converted = StringConcat.builderOf("<", objectName, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = converted;
        }
        // The capacity of 16 characters per argument plus the template length is only a starting
        // size; the builder grows as needed.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int start = 0;
        while (true) {
            int indexOf = template.indexOf("%s", start);
            // The loop stops at whichever runs out first, arguments or markers: template a%sb%s
            // with the single argument x yields axb%s.
            if (argIndex >= args.length || indexOf == -1) {
                break;
            }
            sb.append((CharSequence) template, start, indexOf);
            sb.append(args[argIndex]);
            start = indexOf + 2;
            argIndex++;
        }
        sb.append((CharSequence) template, start, template.length());
        // Extra arguments are listed after the template: template %s with arguments 1, 2, 3 yields
        // 1 [2, 3].
        if (argIndex < args.length) {
            sb.append(" [");
            sb.append(args[argIndex]);
            argIndex++;
            while (argIndex < args.length) {
                sb.append(", ");
                sb.append(args[argIndex]);
                argIndex++;
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
