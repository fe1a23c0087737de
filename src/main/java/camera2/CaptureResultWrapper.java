/*
 * Adapts an optional FormStateOption delegate into a complete FormStateOption. Record, state code,
 * mode, value and timestamp come from the delegate when there is one. Without a delegate they fall
 * back to the UNKNOWN constants, state code 1 or the stored timestamp. The tag bundle always comes
 * from the stored metadata, and the capture result always comes from CaptureUtils.
 */
package camera2;

import app.dispatch.CaptureUtils;

import constants.TimeConstants;

import core.FormStateMode;
import core.FormStateOption;
import core.FormStateRecord;
import core.FormStateValue;
import core.TagBundle;

import metadata.MetadataBuilder;

import android.hardware.camera2.CaptureResult;

import java.util.LinkedHashMap;

/**
 * Wraps a {@link FormStateOption} and falls back to default values when there is none.
 */
public final class CaptureResultWrapper implements FormStateOption {
    public final Object delegate;
    public long timestamp;
    public Object metadata;

    public CaptureResultWrapper(FormStateOption step, TagBundle metadata, long timestamp) {
        this.delegate = step;
        this.metadata = metadata;
        this.timestamp = timestamp;
    }

    /**
     * This form leaves metadata null, so getTagBundle returns null, and it stores
     * TimeConstants.UNSET as the timestamp.
     */
    public CaptureResultWrapper() {
        delegate = null;
        timestamp = TimeConstants.UNSET;
    }

    @Override
    public TagBundle getTagBundle() {
        // The cast works only while metadata holds a TagBundle or null; the field is public and
        // typed Object, so any other assigned value fails here with ClassCastException.
        return ((TagBundle) metadata);
    }

    @Override
    public void populate(MetadataBuilder mapper) {
        CaptureUtils.populate(this, mapper);
    }

    @Override
    public FormStateRecord getRecord() {
        FormStateOption captureResult = ((FormStateOption) delegate);
        return captureResult != null ? captureResult.getRecord() : FormStateRecord.UNKNOWN;
    }

    @Override
    public int getStateCode() {
        FormStateOption captureResult = ((FormStateOption) delegate);
        return captureResult != null ? captureResult.getStateCode() : 1;
    }

    @Override
    public FormStateMode getMode() {
        FormStateOption captureResult = ((FormStateOption) delegate);
        return captureResult != null ? captureResult.getMode() : FormStateMode.UNKNOWN;
    }

    @Override
    public CaptureResult getCaptureResult() {
        return CaptureUtils.getCaptureResult();
    }

    @Override
    public FormStateValue getValue() {
        FormStateOption captureResult = ((FormStateOption) delegate);
        return captureResult != null ? captureResult.getValue() : FormStateValue.UNKNOWN;
    }

    @Override
    public long getTimestamp() {
        FormStateOption captureResult = ((FormStateOption) delegate);
        if (captureResult != null) {
            return captureResult.getTimestamp();
        }

        // Reached only when there is no delegate, so a wrapper built with timestamp -1 and no
        // delegate always throws here.
        long ts = timestamp;
        // -1 means no timestamp was set.
        if (ts == -1) {
            throw new IllegalStateException("No timestamp is available.");
        }

        return ts;
    }
}
