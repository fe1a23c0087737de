/*
 * Mutable holder for the Uri that VideoItem(VideoBuilder) copies.
 */
package app.parcel;

import factory.ComponentFactoryBase;

import android.net.Uri;

public final class VideoBuilder extends ComponentFactoryBase {

    public Uri uri;

    public VideoBuilder(int type) {
        super(type);
    }
}
