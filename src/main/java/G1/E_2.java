package G1;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;

/**
 * The plain visual transformations of text fields, by kind: 3 shows the text after a plus sign
 * (a phone number of unknown region); any other kind shows the text as it is.
 */
public final class E_2 implements G_2 {
    public final int kind;

    public E_2(int kind) {
        this.kind = kind;
    }

    @Override
    public TransformedText filter(AnnotatedString text) {
        if (kind != 3) {
            return new TransformedText(text, OffsetMapping.Companion.getIdentity());
        }
        return new TransformedText(new AnnotatedString("+" + text.getText(), java.util.Collections.emptyList(), java.util.Collections.emptyList()), new OffsetMapping() {
            @Override
            public int originalToTransformed(int offset) {
                return offset + 1;
            }

            @Override
            public int transformedToOriginal(int offset) {
                return Math.max(offset - 1, 0);
            }
        });
    }
}
