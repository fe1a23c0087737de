/*
 * A video media entry whose kind is always ContentKind.VIDEO and which adds a Uri to MediaEntry's
 * fields. It is built from a VideoBuilder or from a Parcel; in the Parcel case the Uri is read
 * after the parent's fields, matching writeToParcel, and creator type 2 routes here.
 */
package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class VideoItem extends MediaEntry {

    public static final Parcelable.Creator<VideoItem> CREATOR = new ParcelCreator(2);

    public final ContentKind kind = ContentKind.VIDEO;

    public final Uri uri;

    public VideoItem(VideoBuilder videoBuilder) {
        super(videoBuilder);
        this.uri = videoBuilder.uri;
    }

    @Override
    public final ContentKind getKind() {
        return this.kind;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // app.parcel.MediaEntry, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.uri, 0);
    }

    public VideoItem(Parcel parcel) {
        super(parcel);
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
    }
}
