/*
 * Builds the default image-capture options once, at class initialization: surface priority 4,
 * aspect ratio 0, a ResizeSpec with the DEFAULT aspect rule and HIGHEST resolution rule, the
 * image-capture type and SDR dynamic range. The filled container is then wrapped as
 * ImageOptionKeys in defaultConfig.
 */
package app.dispatch3;

import camera.CaptureKind;
import camera.ConfigKeys;
import camera.Container;
import camera.DynamicRangeKeys;
import camera.ImageOptionKeys;
import camera.Scopes;
import camera.UseCaseKeys;

import resolution.AspectRatioRule;
import resolution.ResizeSpec;
import resolution.ResolutionRule;

public final class ImageCaptureDefaults {

    public static final ImageOptionKeys defaultConfig;

    static {
        final ResizeSpec defaultResizeSpec = new ResizeSpec(
            AspectRatioRule.DEFAULT, ResolutionRule.HIGHEST, null, 0);
        final CaptureRequestHolder defaultDynamicRange = CaptureRequestHolder.SDR;


        ImageOptionsBuilder imageCaptureOptions = new ImageOptionsBuilder(1);
        final Container mutableConfig = imageCaptureOptions.mutableConfig;
        mutableConfig.insertOption(UseCaseKeys.SURFACE_PRIORITY, 4);
        mutableConfig.insertOption(ConfigKeys.ASPECT_RATIO, 0);
        mutableConfig.insertOption(ConfigKeys.RESOLUTION_SELECTOR, defaultResizeSpec);
        mutableConfig.insertOption(UseCaseKeys.CAPTURE_TYPE, CaptureKind.IMAGE_CAPTURE);
        // This throw would happen during class initialization, so a dynamic range other than SDR
        // would leave the whole class unusable.
        if (!defaultDynamicRange.equals(CaptureRequestHolder.SDR)) {
            throw new UnsupportedOperationException(
                    "ImageCapture currently only supports SDR");
        }
        mutableConfig.insertOption(DynamicRangeKeys.DYNAMIC_RANGE, defaultDynamicRange);
        defaultConfig = new ImageOptionKeys(Scopes.from(mutableConfig));
    }
}
