/*
 * Static pass-throughs to android.media.ImageWriter, plus a helper that copies one layer's layout
 * settings between two LayerDrawables. The writer calls follow the platform order: create a writer
 * on a Surface, dequeue an input image, fill it, queue it back, and close the writer when done.
 */
package imaging;

import android.graphics.drawable.LayerDrawable;
import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

public abstract class ImageWriterUtils {
    public static void closeWriter(ImageWriter imageWriter) {
        imageWriter.close();
    }

    public static Image dequeueInputImage(ImageWriter imageWriter) {
        return imageWriter.dequeueInputImage();
    }

    /**
     * The int is the writer's maximum image count. It comes first here but second in
     * ImageWriter.newInstance.
     */
    public static ImageWriter newImageWriter(int i, Surface surface) {
        return ImageWriter.newInstance(surface, i);
    }

    public static void queueInputImage(ImageWriter imageWriter, Image image) {
        imageWriter.queueInputImage(image);
    }

    /**
     * Both drawables need a layer at index. Gravity, width, height and all six insets, including
     * the relative start and end ones, are read from source and set on target at that same index.
     */
    public static void copyLayerProperties(LayerDrawable source, LayerDrawable target, int index) {
        target.setLayerGravity(index, source.getLayerGravity(index));
        target.setLayerWidth(index, source.getLayerWidth(index));
        target.setLayerHeight(index, source.getLayerHeight(index));
        target.setLayerInsetLeft(index, source.getLayerInsetLeft(index));
        target.setLayerInsetRight(index, source.getLayerInsetRight(index));
        target.setLayerInsetTop(index, source.getLayerInsetTop(index));
        target.setLayerInsetBottom(index, source.getLayerInsetBottom(index));
        target.setLayerInsetStart(index, source.getLayerInsetStart(index));
        target.setLayerInsetEnd(index, source.getLayerInsetEnd(index));
    }
}
