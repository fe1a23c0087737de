/*
 * Copies the bytes at a URL into a destination file on a new thread named model-download, then
 * passes the file to the callback; on any failure the partial file is deleted and the callback is
 * not called.
 */
package E5;

import F5.d_2;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads a file (a model's asset) in the background, then hands it to the callback. */
public final class j_2 {
    private final String a;
    private final File b;
    private final d_2 c;

    public j_2(String uri, File destination, d_2 callback) {
        this.a = uri;
        this.b = destination;
        this.c = callback;
    }

    public void execute() {
        new Thread(() -> {
            try (InputStream in = new URL(a).openStream(); OutputStream out = new FileOutputStream(b)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (Exception e) {
                // After deletion, the callback's exists check cannot find a half-written file.
                b.delete();
                return;
            }
            c.c(b);
        }, "model-download").start();
    }
}
