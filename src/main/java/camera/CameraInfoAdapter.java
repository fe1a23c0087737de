/*
 * Presents a capture result as frame info by forwarding tags, metadata and timestamp to it, while
 * rotation is fixed.
 */
package camera;

import device.CaptureResult;
import device.Tags;

import imaging.FrameInfo;

import metadata.MetadataBuilder;

/**
 * Adapts a {@link CaptureResult} to {@link FrameInfo}.
 */
public final class CameraInfoAdapter implements FrameInfo {

    public final CaptureResult mCameraInfoInternal;

    public CameraInfoAdapter(CaptureResult cameraInfoInternal) {
        this.mCameraInfoInternal = cameraInfoInternal;
    }

    @Override
    public final Tags getTags() {
        return mCameraInfoInternal.getTags();
    }

    @Override
    public final void populateMetadata(MetadataBuilder metadataBuilder) {
        mCameraInfoInternal.populateMetadata(metadataBuilder);
    }

    @Override
    public final int getRotation() {
        // Rotation is never taken from the capture result; every caller gets 0.
        return 0;
    }

    @Override
    public final long getTimestamp() {
        return mCameraInfoInternal.getTimestamp();
    }
}
