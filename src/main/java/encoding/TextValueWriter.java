/*
 * Writes plain string or boolean values, each call returning a writer for further calls.
 */
package encoding;

import java.io.IOException;

public interface TextValueWriter {
    TextValueWriter add(String value) throws IOException;

    TextValueWriter addBooleanValue(boolean value) throws IOException;
}
