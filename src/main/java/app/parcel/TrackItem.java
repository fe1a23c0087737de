/*
 * A Parcelable track with a title, a description, an optional image and a video, read after the
 * FlowActionSource fields in the order writeToParcel writes them. Reading rebuilds the image and
 * the video through builders rather than keeping the parcelled objects.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class TrackItem extends FlowActionSource {

    public static final Parcelable.Creator<TrackItem> CREATOR = new ParcelCreator(3);

    public final String title;

    public final String description;

    public final ImageRef imageRef;

    public final VideoItem video;

    public TrackItem(Parcel parcel) {
        super(parcel);
        this.title = parcel.readString();
        this.description = parcel.readString();
        // The parcelled ImageRef only seeds the builder; a new ImageRef is made from the builder.
        ImageBuilder imageBuilder = new ImageBuilder(3);
        imageBuilder.copyFrom((ImageRef) parcel.readParcelable(ImageRef.class.getClassLoader()));
        // No image is kept when the builder got neither of its sources
        this.imageRef = !((imageBuilder.imageData == null && imageBuilder.imageSource == null) ? false : true) ? null : new ImageRef(imageBuilder);
        // video is never null after reading: with no parcelled video, a VideoItem with a null uri
        // is still built, and only the uri of a parcelled one is carried over.
        VideoBuilder videoBuilder = new VideoBuilder(3);
        VideoItem videoItem = (VideoItem) parcel.readParcelable(VideoItem.class.getClassLoader());
        if (videoItem != null) {
            videoBuilder.uri = videoItem.uri;
        }
        this.video = new VideoItem(videoBuilder);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // media.FlowActionSource, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeParcelable(this.imageRef, 0);
        parcel.writeParcelable(this.video, 0);
    }
}
