package app.parcel2;

import alerts.AlertData;
import alerts.AlertType;
import alerts.IconType;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import tags.Primary;
import tags.Secondary;
import tags.Tag;

import parcelutil.ByteBooleans;
import parcelutil.SafeParcelReader;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import dynamic.IObjectWrapper;
import dynamic.WrapperStub;

import java.util.ArrayList;

import mapmodel.CameraUpdateData;
import mapmodel.Dimension;
import mapmodel.HeatmapOptions;
import mapmodel.Holder;
import mapmodel.ImageHolder;
import mapmodel.LabelledPoint;
import mapmodel.MarkerIcon;
import mapmodel.MarkerOptions;
import mapmodel.Region;
import mapmodel.ShapeOptions;
import mapmodel.TextHolder;
import mapmodel.Weighted;

import app.ui4.IndexedTimestamp;
import app.ui4.ListSavedState;

import helpers.RememberHelper;

import state.CameraController;
import state.Combined;
import state.DataResult;
import state.Empty;
import state.ErrorResult;
import state.KeyInputHandler;
import state.Options;
import state.Pair;
import state.Settings;
import state.Wrapper;

import tokens.Token;
import tokens.TokenPair;

public final class ParcelableTypeCreator implements Parcelable.Creator {
    public final int kind;
    public ParcelableTypeCreator(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        switch (kind) {
            default:
            case 29:
                return new KeyInputHandler(Primary.CREATOR.createFromParcel(parcel), Secondary.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            case 28:
                return new Combined((Token) parcel.readParcelable(Combined.class.getClassLoader()), parcel.readParcelable(Combined.class.getClassLoader()));
            case 27: {
                Parcelable saved = parcel.readParcelable(CameraController.class.getClassLoader());
                return new CameraController(parcel.readInt() != 0, saved);
            }
            case 26: {
                boolean first = parcel.readInt() != 0;
                boolean second = parcel.readInt() != 0;
                boolean third = parcel.readInt() != 0;
                IconType icon = IconType.valueOf(parcel.readString());
                IconType optionalIcon = (parcel.readInt() == 0) ? null : IconType.valueOf(parcel.readString());
                int count = parcel.readInt();
                ArrayList icons = new ArrayList<>(count);
                for (int index = 0; index != count; index++) {
                    icons.add(IconType.valueOf(parcel.readString()));
                }
                int otherCount = parcel.readInt();
                ArrayList otherIcons = new ArrayList<>(otherCount);
                for (int index = 0; index != otherCount; index++) {
                    otherIcons.add(IconType.valueOf(parcel.readString()));
                }
                boolean fourth = parcel.readInt() != 0;
                boolean fifth = parcel.readInt() != 0;
                int last = parcel.readInt();
                return new Options(first, second, third, icon, optionalIcon, icons, otherIcons, fourth, fifth, last);
            }
            case 25:
                return new Wrapper(parcel.readParcelable(Wrapper.class.getClassLoader()), Options.CREATOR.createFromParcel(parcel));
            case 24:
                return new Pair(parcel.readString(), parcel.readString());
            case 23:
                return new DataResult(AlertData.CREATOR.createFromParcel(parcel));
            case 22:
                return new ErrorResult((Throwable) parcel.readSerializable());
            case 21:
                parcel.readInt();
                return Empty.INSTANCE;
            case 20:
                return new Settings(RememberHelper.parseCode(parcel.readString()), parcel.readInt() != 0, parcel.readInt() != 0, AlertType.CREATOR.createFromParcel(parcel), (parcel.readInt() == 0) ? null : Tag.CREATOR.createFromParcel(parcel), parcel.readInt(), (parcel.readInt() == 0) ? null : Integer.valueOf(parcel.readInt()));
            case 19:
                return new Token(parcel.readString());
            case 18:
                return new TokenPair(Token.CREATOR.createFromParcel(parcel), parcel.readString());
            case 17:
                return new IndexedTimestamp(parcel);
            case 16:
                return new ListSavedState(parcel);
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        binder = SafeParcelReader.readIBinder(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Holder(binder);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList points = null;
                MarkerIcon startIcon = null;
                MarkerIcon endIcon = null;
                ArrayList dimensions = null;
                ArrayList weights = null;
                float width = 0.0f;
                int color = 0;
                float zIndex = 0.0f;
                boolean visible = false;
                boolean geodesic = false;
                boolean clickable = false;
                int jointType = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            points = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            width = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0004':
                            color = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0006':
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0007':
                            geodesic = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\b':
                            clickable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            startIcon = (MarkerIcon) SafeParcelReader.createParcelable(parcel, header, MarkerIcon.CREATOR);
                            break;
                        case '\n':
                            endIcon = (MarkerIcon) SafeParcelReader.createParcelable(parcel, header, MarkerIcon.CREATOR);
                            break;
                        case '\u000b':
                            jointType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\f':
                            dimensions = SafeParcelReader.createTypedList(parcel, header, Dimension.CREATOR);
                            break;
                        case '\r':
                            weights = SafeParcelReader.createTypedList(parcel, header, Weighted.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ShapeOptions(points, width, color, zIndex, visible, geodesic, clickable, startIcon, endIcon, jointType, dimensions, weights);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                String label = null;
                String detail = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            label = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            detail = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LabelledPoint(latLng, label, detail);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Float length = null;
                int type = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            length = SafeParcelReader.readFloatObject(parcel, header);
                        }
                    } else {
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Dimension(type, length);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                String title = null;
                String snippet = null;
                IBinder iconBinder = null;
                float anchorU = 0.0f;
                float anchorV = 0.0f;
                boolean draggable = false;
                boolean visible = false;
                IBinder viewBinder = null;
                boolean flat = false;
                float rotation = 0.0f;
                float infoWindowAnchorU = 0.5f;
                float infoWindowAnchorV = 0.0f;
                float alpha = 1.0f;
                float zIndex = 0.0f;
                int behavior = 0;
                int markerType = 0;
                String description = null;
                float altitude = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            title = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            snippet = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            iconBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0006':
                            anchorU = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0007':
                            anchorV = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            draggable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            flat = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u000b':
                            rotation = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\f':
                            infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\r':
                            infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000e':
                            alpha = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u000f':
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0011':
                            behavior = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0012':
                            viewBinder = SafeParcelReader.readIBinder(parcel, header);
                            break;
                        case '\u0013':
                            markerType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0014':
                            description = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0015':
                            altitude = SafeParcelReader.readFloat(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                MarkerOptions markerOptions = new MarkerOptions(0);
                markerOptions.anchorU = 0.5f;
                markerOptions.anchorV = 1.0f;
                markerOptions.visible = true;
                markerOptions.flat = false;
                markerOptions.rotation = 0.0f;
                markerOptions.infoWindowAnchorU = 0.5f;
                markerOptions.infoWindowAnchorV = 0.0f;
                markerOptions.alpha = 1.0f;
                markerOptions.behavior = 0;
                markerOptions.position = latLng;
                markerOptions.title = title;
                markerOptions.snippet = snippet;
                if (iconBinder == null) {
                    markerOptions.icon = null;
                } else {
                    markerOptions.icon = new ImageHolder(WrapperStub.asInterface(iconBinder));
                }
                markerOptions.anchorU = anchorU;
                markerOptions.anchorV = anchorV;
                markerOptions.draggable = draggable;
                markerOptions.visible = visible;
                markerOptions.flat = flat;
                markerOptions.rotation = rotation;
                markerOptions.infoWindowAnchorU = infoWindowAnchorU;
                markerOptions.infoWindowAnchorV = infoWindowAnchorV;
                markerOptions.alpha = alpha;
                markerOptions.zIndex = zIndex;
                markerOptions.markerType = markerType;
                markerOptions.behavior = behavior;
                IObjectWrapper wrapper = WrapperStub.asInterface(viewBinder);
                View view = (wrapper == null) ? null : (View) WrapperStub.unwrap(wrapper);
                markerOptions.iconView = view;
                markerOptions.contentDescription = description;
                markerOptions.altitude = altitude;
                return markerOptions;
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TextHolder(text);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                double latitude = 0.0;
                double longitude = 0.0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            longitude = SafeParcelReader.readDouble(parcel, header);
                        }
                    } else {
                        latitude = SafeParcelReader.readDouble(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LatLng(latitude, longitude);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng southwest = null;
                LatLng northeast = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            northeast = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                        }
                    } else {
                        southwest = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LatLngBounds(southwest, northeast);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng latLng = null;
                ArrayList pattern = null;
                double radius = 0.0;
                int strokeColor = 0;
                int fillColor = 0;
                boolean visible = false;
                boolean clickable = false;
                float strokeWidth = 0.0f;
                float zIndex = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            radius = SafeParcelReader.readDouble(parcel, header);
                            break;
                        case '\u0004':
                            strokeWidth = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0005':
                            strokeColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0006':
                            fillColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            zIndex = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\b':
                            visible = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\t':
                            clickable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            pattern = SafeParcelReader.createTypedList(parcel, header, Dimension.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                HeatmapOptions heatmapOptions = new HeatmapOptions();
                heatmapOptions.center = latLng;
                heatmapOptions.radius = radius;
                heatmapOptions.strokeWidth = strokeWidth;
                heatmapOptions.strokeColor = strokeColor;
                heatmapOptions.fillColor = fillColor;
                heatmapOptions.zIndex = zIndex;
                heatmapOptions.visible = visible;
                heatmapOptions.clickable = clickable;
                heatmapOptions.strokePattern = pattern;
                return heatmapOptions;
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ImageHolder image = null;
                int type = 0;
                IBinder binder = null;
                Float width = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                width = SafeParcelReader.readFloatObject(parcel, header);
                            }
                        } else {
                            binder = SafeParcelReader.readIBinder(parcel, header);
                        }
                    } else {
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                if (binder != null) {
                    image = new ImageHolder(WrapperStub.asInterface(binder));
                }
                return new MarkerIcon(type, image, width);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LatLng nearLeft = null;
                LatLng nearRight = null;
                LatLng farLeft = null;
                LatLng farRight = null;
                LatLngBounds bounds = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            nearLeft = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0003':
                            nearRight = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0004':
                            farLeft = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0005':
                            farRight = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            break;
                        case '\u0006':
                            bounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Region(nearLeft, nearRight, farLeft, farRight, bounds);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                double weight = 0.0;
                CameraUpdateData data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            weight = SafeParcelReader.readDouble(parcel, header);
                        }
                    } else {
                        data = (CameraUpdateData) SafeParcelReader.createParcelable(parcel, header, CameraUpdateData.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Weighted(data, weight);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Holder holder = null;
                float width = 0.0f;
                int fromColor = 0;
                int toColor = 0;
                boolean enabled = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            width = SafeParcelReader.readFloat(parcel, header);
                            break;
                        case '\u0003':
                            fromColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0004':
                            toColor = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            enabled = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            holder = (Holder) SafeParcelReader.createParcelable(parcel, header, Holder.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CameraUpdateData(width, fromColor, toColor, enabled, holder);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                float zoom = 0.0f;
                LatLng latLng = null;
                float tilt = 0.0f;
                float bearing = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                if (c != 5) {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    bearing = SafeParcelReader.readFloat(parcel, header);
                                }
                            } else {
                                tilt = SafeParcelReader.readFloat(parcel, header);
                            }
                        } else {
                            zoom = SafeParcelReader.readFloat(parcel, header);
                        }
                    } else {
                        latLng = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new CameraPosition(latLng, zoom, tilt, bearing);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int mapType = 0;
                byte zOrderOnTop = -1;
                byte useViewLifecycle = -1;
                CameraPosition camera = null;
                byte zoomControls = -1;
                byte compass = -1;
                byte scrollGestures = -1;
                byte zoomGestures = -1;
                byte tiltGestures = -1;
                byte rotateGestures = -1;
                byte liteMode = -1;
                byte mapToolbar = -1;
                byte ambientEnabled = -1;
                byte scrollDuringRotateOrZoom = -1;
                Float minZoom = null;
                Float maxZoom = null;
                LatLngBounds bounds = null;
                Integer backgroundColor = null;
                String mapId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            zOrderOnTop = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0003':
                            useViewLifecycle = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0004':
                            mapType = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            camera = (CameraPosition) SafeParcelReader.createParcelable(parcel, header, CameraPosition.CREATOR);
                            break;
                        case '\u0006':
                            zoomControls = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0007':
                            compass = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\b':
                            scrollGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\t':
                            zoomGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\n':
                            tiltGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u000b':
                            rotateGestures = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\f':
                            liteMode = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u000e':
                            mapToolbar = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u000f':
                            ambientEnabled = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0010':
                            minZoom = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0011':
                            maxZoom = SafeParcelReader.readFloatObject(parcel, header);
                            break;
                        case '\u0012':
                            bounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                            break;
                        case '\u0013':
                            scrollDuringRotateOrZoom = SafeParcelReader.readByte(parcel, header);
                            break;
                        case '\u0014': {
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size == 0) {
                                backgroundColor = null;
                            } else {
                                SafeParcelReader.checkSize(parcel, size, 4);
                                backgroundColor = Integer.valueOf(parcel.readInt());
                            }
                            break;
                        }
                        case '\u0015':
                            mapId = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                GoogleMapOptions googleMapOptions = new GoogleMapOptions(0);
                googleMapOptions.c = -1;
                googleMapOptions.n = null;
                googleMapOptions.o = null;
                googleMapOptions.p = null;
                googleMapOptions.r = null;
                googleMapOptions.s = null;
                googleMapOptions.a = ByteBooleans.toBoolean(zOrderOnTop);
                googleMapOptions.b = ByteBooleans.toBoolean(useViewLifecycle);
                googleMapOptions.c = mapType;
                googleMapOptions.d = camera;
                googleMapOptions.e = ByteBooleans.toBoolean(zoomControls);
                googleMapOptions.f = ByteBooleans.toBoolean(compass);
                googleMapOptions.g = ByteBooleans.toBoolean(scrollGestures);
                googleMapOptions.h = ByteBooleans.toBoolean(zoomGestures);
                googleMapOptions.i = ByteBooleans.toBoolean(tiltGestures);
                googleMapOptions.j = ByteBooleans.toBoolean(rotateGestures);
                googleMapOptions.k = ByteBooleans.toBoolean(liteMode);
                googleMapOptions.l = ByteBooleans.toBoolean(mapToolbar);
                googleMapOptions.m = ByteBooleans.toBoolean(ambientEnabled);
                googleMapOptions.n = minZoom;
                googleMapOptions.o = maxZoom;
                googleMapOptions.p = bounds;
                googleMapOptions.q = ByteBooleans.toBoolean(scrollDuringRotateOrZoom);
                googleMapOptions.r = backgroundColor;
                googleMapOptions.s = mapId;
                return googleMapOptions;
            }
            case 0:
                return new WrappedEnvelope(Envelope.CREATOR.createFromParcel(parcel));
        }
    }

    @Override
    public final Object[] newArray(final int size) {
        switch (kind) {
            default:
            case 29:
                return new KeyInputHandler[size];
            case 28:
                return new Combined[size];
            case 27:
                return new CameraController[size];
            case 26:
                return new Options[size];
            case 25:
                return new Wrapper[size];
            case 24:
                return new Pair[size];
            case 23:
                return new DataResult[size];
            case 22:
                return new ErrorResult[size];
            case 21:
                return new Empty[size];
            case 20:
                return new Settings[size];
            case 19:
                return new Token[size];
            case 18:
                return new TokenPair[size];
            case 17:
                return new IndexedTimestamp[size];
            case 16:
                return new ListSavedState[size];
            case 15:
                return new Holder[size];
            case 14:
                return new ShapeOptions[size];
            case 13:
                return new LabelledPoint[size];
            case 12:
                return new Dimension[size];
            case 11:
                return new MarkerOptions[size];
            case 10:
                return new TextHolder[size];
            case 9:
                return new LatLng[size];
            case 8:
                return new LatLngBounds[size];
            case 7:
                return new HeatmapOptions[size];
            case 6:
                return new MarkerIcon[size];
            case 5:
                return new Region[size];
            case 4:
                return new Weighted[size];
            case 3:
                return new CameraUpdateData[size];
            case 2:
                return new CameraPosition[size];
            case 1:
                return new GoogleMapOptions[size];
            case 0:
                return new WrappedEnvelope[size];
        }
    }
}
