/*
 * Maps an input to a result according to kind. Kind 1 takes an EncoderConfig and returns the
 * EncoderInfo of a matching codec. Kind 2 takes a VideoProfile and returns it with its bitrate
 * clamped to what that codec supports. Both find a MediaCodec for the config's MediaFormat through
 * CodecFinder, read its MediaCodecInfo and release the codec at once, so only the info outlives
 * the call. A missing codec is logged and gives null; kinds 0, 3, 4 and any other kind return
 * fixed or simple values.
 */
package app.dispatch3;

import android.hardware.camera2.TotalCaptureResult;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.Size;

import builders.EncoderConfigBuilder;

import camera.VideoProfile;

import camera2.CaptureConstants;

import encoder.CodecNotFoundException;
import encoder.EncoderConfig;
import encoder.EncoderInfo;

import functions.MappingFunction;

import media.CodecFinder;

import util.Logger;

import java.util.List;

// Maps encoder and capture values; kind picks the mapping.
public final class CodecInfoFunction implements MappingFunction {

    /**
     * Chooses the branch in apply(); kinds 0 to 4 have their own case, and every other value uses
     * the default branch.
     */
    public final int kind;

    public CodecInfoFunction(int kind) {
       this.kind = kind;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
        case 0:
            List list = (List)t;
            ImageCaptureDefaults defaults = CameraController.DEFAULT_CONFIG;
            return null;
        case 1: {
            EncoderConfig request = (EncoderConfig)t;
            EncoderInfo encoderInfo = null;
            try {
                CodecFinder finder = new CodecFinder(7);
                MediaCodec codec = finder.findCodec(request.toMediaFormat());
                MediaCodecInfo mediaCodecInfo = codec.getCodecInfo();
                codec.release();
                encoderInfo = new EncoderInfo(mediaCodecInfo, request.mimeType);
            } catch (CodecNotFoundException e) {
                Logger.warn("VideoCapture", "Unable to find VideoEncoderInfo", e);
                encoderInfo = null;
            }
            return encoderInfo;
        }
        case 2: {
            VideoProfile t2 = (VideoProfile)t;
            // A null profile breaks out of the switch, so apply() returns null.
            if (t2 == null) {
                t = null;
                break;
            }
            EncoderConfigBuilder builder = EncoderConfig.builder();
            // mimeType is checked before the builder is filled, so a null one fails with
            // NullPointerException rather than a half-built config.
            if (t2.mimeType == null) {
                throw new NullPointerException("Null mimeType");
            }
            builder.mimeType = t2.mimeType;
            builder.profile = t2.profile;
            builder.resolution = new Size(t2.width, t2.height);
            builder.frameRate = t2.frameRate;
            builder.bitrate = t2.bitrate;
            builder.timebase = 1;
            EncoderConfig request = builder.build();
            try {
                CodecFinder factory = new CodecFinder(7);
                MediaCodec codec = factory.findCodec(request.toMediaFormat());
                MediaCodecInfo mediaCodecInfo = codec.getCodecInfo();
                codec.release();
                EncoderInfo encoderInfo = new EncoderInfo(mediaCodecInfo, request.mimeType);
                int i = request.bitrate;
                // Example: with a supported range of 1,000,000 to 40,000,000 and a bitrate of
                // 50,000,000, coerced is 40,000,000 and a copy is returned; a bitrate already in
                // range returns the same profile object.
                int coerced = (int) encoderInfo.videoCapabilities.getBitrateRange().clamp(i);
                if (coerced == i) {
                    return t2;
                }
                return new VideoProfile(t2.codec, t2.mimeType, coerced, t2.frameRate, t2.width, t2.height, t2.profile,
                        t2.bitDepth, t2.chromaSubsampling, t2.hdrFormat);
            } catch (CodecNotFoundException e) {
                // Without a codec the bitrate cannot be checked, so this branch also ends with a
                // null result.
                Logger.warn("VideoCapture", "Unable to find VideoEncoderInfo", e);
            }
            break;
        }
        case 3:
            Void v = (Void)t;
            return Boolean.TRUE;
        case 4:
            List l = (List)t;
            // True if any element equals Boolean.TRUE; an empty list gives false.
            return l.contains(Boolean.TRUE);
        default:
            TotalCaptureResult result = (TotalCaptureResult)t;
            int flag = CaptureConstants.FLAG;
            return false;
        }
        return null;
    }
}
