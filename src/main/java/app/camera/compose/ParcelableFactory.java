package app.camera.compose;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui2.ParcelUtil;

import java.util.ArrayList;

public final class ParcelableFactory implements Parcelable.Creator {
    public final int type;

    public ParcelableFactory(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                int end = ParcelUtil.enforceHeader(parcel);
                PointF[] field2 = null;
                int field3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            ParcelUtil.skipUnknownField(parcel, header);
                            continue;
                        }
                        field3 = ParcelUtil.readInt(parcel, header);
                        continue;
                    }
                    field2 = (PointF[]) ParcelUtil.readTypedArray(parcel, header, PointF.CREATOR);
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new PointsParcelable(field2, field3);
            }
            case 1: {
                int end = ParcelUtil.enforceHeader(parcel);
                PathInfo[] field9 = null;
                PointsParcelable[] field13 = null;
                int field1 = 0;
                int field2 = 0;
                float field3 = 0.0f;
                float field4 = 0.0f;
                float field5 = 0.0f;
                float field6 = 0.0f;
                float field7 = Float.MAX_VALUE;
                float field8 = Float.MAX_VALUE;
                float field14 = Float.MAX_VALUE;
                float field10 = 0.0f;
                float field11 = 0.0f;
                float field12 = 0.0f;
                float field15 = -1.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0002':
                            field2 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0003':
                            field3 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0004':
                            field4 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0005':
                            field5 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0006':
                            field6 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0007':
                            field7 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\b':
                            field8 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\t':
                            field9 = (PathInfo[]) ParcelUtil.readTypedArray(parcel, header, PathInfo.CREATOR);
                            continue;
                        case '\n':
                            field10 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u000b':
                            field11 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\f':
                            field12 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\r':
                            field13 = (PointsParcelable[]) ParcelUtil.readTypedArray(parcel, header, PointsParcelable.CREATOR);
                            continue;
                        case '\u000e':
                            field14 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u000f':
                            field15 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new SafeParcelData(field1, field2, field3, field4, field5, field6, field7, field8, field14, field9, field10, field11, field12, field13, field15);
            }
            case 2: {
                int end = ParcelUtil.enforceHeader(parcel);
                int field1 = 0;
                int field4 = 0;
                float field2 = 0.0f;
                float field3 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            if (fieldId != '\u0003') {
                                if (fieldId != '\u0004') {
                                    ParcelUtil.skipUnknownField(parcel, header);
                                    continue;
                                }
                                field4 = ParcelUtil.readInt(parcel, header);
                                continue;
                            }
                            field3 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        }
                        field2 = ParcelUtil.readFloat(parcel, header);
                        continue;
                    }
                    field1 = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new PathInfo(field1, field2, field3, field4);
            }
            case 3: {
                int end = ParcelUtil.enforceHeader(parcel);
                int field1 = 0;
                ArrayList field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelUtil.skipUnknownField(parcel, header);
                            continue;
                        }
                        field2 = ParcelUtil.readTypedList(parcel, header, PointF.CREATOR);
                        continue;
                    }
                    field1 = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new ListInfo(field1, field2);
            }
            case 4: {
                int end = ParcelUtil.enforceHeader(parcel);
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                boolean field5 = false;
                float field6 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0002':
                            field2 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0003':
                            field3 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0004':
                            field4 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0005':
                            field5 = ParcelUtil.readBoolean(parcel, header);
                            continue;
                        case '\u0006':
                            field6 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new ConfigParcelable(field1, field2, field3, field4, field5, field6);
            }
            case 5: {
                int end = ParcelUtil.enforceHeader(parcel);
                Rect field2 = null;
                ArrayList field10 = null;
                ArrayList field11 = null;
                int field1 = 0;
                float field3 = 0.0f;
                float field4 = 0.0f;
                float field5 = 0.0f;
                float field6 = 0.0f;
                float field7 = 0.0f;
                float field8 = 0.0f;
                float field9 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            field1 = ParcelUtil.readInt(parcel, header);
                            continue;
                        case '\u0002':
                            field2 = (Rect) ParcelUtil.readTypedParcelable(parcel, header, Rect.CREATOR);
                            continue;
                        case '\u0003':
                            field3 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0004':
                            field4 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0005':
                            field5 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0006':
                            field6 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\u0007':
                            field7 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\b':
                            field8 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\t':
                            field9 = ParcelUtil.readFloat(parcel, header);
                            continue;
                        case '\n':
                            field10 = ParcelUtil.readTypedList(parcel, header, PointParcel.CREATOR);
                            continue;
                        case '\u000b':
                            field11 = ParcelUtil.readTypedList(parcel, header, ListInfo.CREATOR);
                            continue;
                        default:
                            ParcelUtil.skipUnknownField(parcel, header);
                            continue;
                    }
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new OverlayParcelable(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
            }
            case 6: {
                int end = ParcelUtil.enforceHeader(parcel);
                int field1 = 0;
                PointF field2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0001') {
                        if (fieldId != '\u0002') {
                            ParcelUtil.skipUnknownField(parcel, header);
                            continue;
                        }
                        field2 = (PointF) ParcelUtil.readTypedParcelable(parcel, header, PointF.CREATOR);
                        continue;
                    }
                    field1 = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new PointParcel(field1, field2);
            }
            default: {
                int end = ParcelUtil.enforceHeader(parcel);
                long field5 = 0L;
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                int field6 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId != '\u0002') {
                        if (fieldId != '\u0003') {
                            if (fieldId != '\u0004') {
                                if (fieldId != '\u0005') {
                                    if (fieldId != '\u0006') {
                                        ParcelUtil.skipUnknownField(parcel, header);
                                        continue;
                                    }
                                    field6 = ParcelUtil.readInt(parcel, header);
                                    continue;
                                }
                                field5 = ParcelUtil.readLong(parcel, header);
                                continue;
                            }
                            field4 = ParcelUtil.readInt(parcel, header);
                            continue;
                        }
                        field3 = ParcelUtil.readInt(parcel, header);
                        continue;
                    }
                    field2 = ParcelUtil.readInt(parcel, header);
                }
                ParcelUtil.validateObjectHeader(parcel, end);
                return new ParcelableMetrics(field2, field3, field4, field6, field5);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new PointsParcelable[i];
            case 1:
                return new SafeParcelData[i];
            case 2:
                return new PathInfo[i];
            case 3:
                return new ListInfo[i];
            case 4:
                return new ConfigParcelable[i];
            case 5:
                return new OverlayParcelable[i];
            case 6:
                return new PointParcel[i];
            default:
                return new ParcelableMetrics[i];
        }
    }
}
