/*
 * Holds fixed preview defaults, a 320x240 size and options built with false, plus a PreviewService
 * looked up from the service locator for each instance.
 */
package app;

import android.util.Size;

import camerautils.PreviewOptions;
import services.PreviewService;
import services.ServiceLocator;

public final class PreviewConfig {

    public static final Size PREVIEW_SIZE = new Size(320, 240);

    public static final PreviewOptions DEFAULT_OPTIONS = new PreviewOptions(false);

    public final PreviewService service = (PreviewService) ServiceLocator.INSTANCE.getService(PreviewService.class);
}
