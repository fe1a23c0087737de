package camera;

import android.util.Size;

/** The size of one camera stream's buffers, as the viewport crop computation takes them. */
public final class PreviewFrame {
    public final Size size;

    public PreviewFrame(Size size) {
        this.size = size;
    }
}
