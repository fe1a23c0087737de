/*
 * One Parcelable.Creator serves many types: the kind given to the constructor picks which type
 * createFromParcel builds and which array type newArray allocates. Kinds 0–14 and 23–28 read
 * values by position, so the read order must match the order the matching writer used, as
 * CodedLabel.writeToParcel does for kind 3. Kinds 15–22 read a framed layout instead: a header
 * gives the end position, each field carries its own id, unhandled ids are skipped and fields that
 * never appear keep the defaults set before the loop. Any other kind consumes one int and yields
 * UnknownValue.INSTANCE.
 */
package app.payments2;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import app.ui2.ParcelUtil;

import app.util.JsonWriterHelper;

import app.client.ParcelInfo;
import app.location.LastLocationQuery;
import app.location.LocationAvailabilityEntry;
import app.location.LocationRequestBatch;
import app.location.LocationStateFlags;
import app.location.LocationStatusResult;
import app.parcel2.CompositeRecord;
import app.parcel2.EnumCodeValue;
import app.parcel2.FormHandler;
import app.parcel2.ParcelableBase;
import app.parcel2.ParcelableRefHolder;
import app.parcel2.StringObjectHolder;
import app.parcel2.TypedRefHolder;
import app.parcel2.UnknownValue;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Parcel creator shared by several parcelable types; {@link #kind} selects the type.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

	/**
	 * Fixed at construction and read by both createFromParcel and newArray, so one instance always
	 * pairs a parcel layout with its array type; CodedLabel.CREATOR, for example, uses 3.
	 */
	public final int kind;

	public TypedParcelCreator(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// The parcel carries no type tag here; the kind of this creator alone decides how the
		// bytes are read.
		switch (kind) {
			case 0:
				return new SingleStringHolder(parcel.readString());
			case 1:
				// Java evaluates arguments left to right, so the parcel is read in constructor
				// order: a parcelable via ListedLabelHolder's class loader, a string list, then
				// two strings.
				return new ListedLabelHolder((ParcelableCodedValue) parcel.readParcelable(ListedLabelHolder.class.getClassLoader()), parcel.createStringArrayList(), parcel.readString(), parcel.readString());
			case 2:
			{
				long time = parcel.readLong();
				String label = parcel.readString();
				// An int flag precedes the optional code: 0 gives code 0 and leaves the string
				// unread, any other value reads the string and parses it.
				int code = parcel.readInt() == 0 ? 0 : CacheDirValidator.parseCode(parcel.readString());
				String methodName = parcel.readString();
				if (methodName == null) {
					throw new NullPointerException("Name is null");
				}
				int captureMethod;
				// Maps the name to a number: "Automatic" gives 1, "AutomaticAsync" gives 2,
				// "Manual" gives 3; any other name throws IllegalArgumentException, and a null
				// name already threw above.
				if (methodName.equals("Automatic")) {
					captureMethod = 1;
				} else if (methodName.equals("AutomaticAsync")) {
					captureMethod = 2;
				} else {
					if (!methodName.equals("Manual")) {
						throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.IntentConfiguration.CaptureMethod."
							.concat(methodName));
					}
					captureMethod = 3;
				}
				// The constructor takes the values in a different order from the reads: code,
				// capture method, label, time.
				return new TimedCaptureConfig(code, captureMethod, label, time);
			}
			case 3:
				return new CodedLabel(parcel.readString(), CacheDirValidator.parseCode(parcel.readString()));
			case 4:
				// The four parts are read inline through their creators rather than
				// readParcelable, so they sit back to back in the order IntQuintet, IntQuintet,
				// NullableFloatPair, NullableIntFloatPair.
				return new ParcelPairHolder((IntQuintet) IntQuintet.CREATOR.createFromParcel(parcel),
				                            (IntQuintet) IntQuintet.CREATOR.createFromParcel(parcel),
				                            (NullableFloatPair) NullableFloatPair.CREATOR.createFromParcel(parcel),
				                            (NullableIntFloatPair) NullableIntFloatPair.CREATOR.createFromParcel(parcel));
			case 5:
				// A leading int flags the optional first value: the stream 0,5,6,7,8 gives
				// (null,5,6,7,8), while 1,9,5,6,7,8 gives (9,5,6,7,8); when the flag is 0 no value
				// is read for it.
				return new IntQuintet(parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
			case 6:
				// Each float has its own presence flag, so either, both or neither may come back
				// null.
				return new NullableFloatPair(parcel.readInt() == 0 ? null : parcel.readFloat(), parcel.readInt() == 0 ? null : parcel.readFloat());
			case 7:
				return new NullableIntFloatPair(parcel.readInt() == 0 ? null : parcel.readInt(), parcel.readInt() == 0 ? null : parcel.readFloat());
			case 8:
				return new FloatPair(parcel.readFloat(), parcel.readFloat());
			case 9:
				// The float is always present; only the int is behind a presence flag.
				return new FloatIntPair(parcel.readFloat(), parcel.readInt() == 0 ? null : parcel.readInt());
			case 10:
				// The trailing int is a boolean: any nonzero value gives true; the int before it
				// is an optional value behind its own flag.
				return new ParcelableItemHolder((ParcelableAction) parcel.readParcelable(ParcelableItemHolder.class.getClassLoader()),
				                               (ThemeOption) ThemeOption.CREATOR.createFromParcel(parcel),
				                               parcel.readInt() == 0 ? null : parcel.readInt(),
				                               parcel.readInt() != 0);
			case 11:
				return new ParcelableWrapper((KeyInputHandler) parcel.readParcelable(ParcelableWrapper.class.getClassLoader()));
			case 12:
				// The int is read only to move past it; the same shared instance is returned each
				// time, as in kind 13 below.
				parcel.readInt();
				return EmptyTokenA.INSTANCE;
			case 13:
				parcel.readInt();
				return EmptyTokenB.INSTANCE;
			case 14:
				// The throwable is restored by Java serialization from the parcel.
				return new ThrowableHolder((Throwable) parcel.readSerializable());
			case 15:
			{
				// validateObjectHeader returns the end position of this object; the loop then
				// reads field after field until that position, and fields absent from the parcel
				// keep these defaults, such as a maximum age of Long.MAX_VALUE.
				int end = ParcelUtil.validateObjectHeader(parcel);
				ParcelInfo impersonation = null;
				long maxAgeMillis = Long.MAX_VALUE;
				int granularity = 0;
				boolean bypass = false;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					// Casting to char keeps the low 16 bits of the header as the field id; id 4
					// and any other id not listed go to skipUnknownField.
					switch ((char) header) {
						case 1:
							maxAgeMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 2:
							granularity = ParcelUtil.readInt(parcel, header);
							break;
						case 3:
							bypass = ParcelUtil.readBoolean(parcel, header);
							break;
						case 5:
							impersonation = (ParcelInfo) ParcelUtil.createParcelable(parcel, header, ParcelInfo.CREATOR);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				// Called after the loop with the end position taken from the header.
				ParcelUtil.ensureAtEnd(parcel, end);
				return new LastLocationQuery(maxAgeMillis, granularity, bypass, impersonation);
			}
			case 16:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				LocationAvailabilityEntry[] entries = null;
				long elapsedTime = 0L;
				// Defaults used when a field is missing: both statuses 1, availability 1000,
				// elapsed time 0 and no entries.
				int firstStatus = 1;
				int availabilityStatus = 1000;
				int secondStatus = 1;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							firstStatus = ParcelUtil.readInt(parcel, header);
							break;
						case 2:
							secondStatus = ParcelUtil.readInt(parcel, header);
							break;
						case 3:
							elapsedTime = ParcelUtil.readLong(parcel, header);
							break;
						case 4:
							availabilityStatus = ParcelUtil.readInt(parcel, header);
							break;
						case 5:
							entries = (LocationAvailabilityEntry[]) ParcelUtil.createTypedArray(parcel, header, LocationAvailabilityEntry.CREATOR);
							break;
						case 6:
							// read and discarded
							ParcelUtil.readBoolean(parcel, header);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				// The argument order does not follow the field ids: availability (id 4) comes
				// first, then ids 1, 2, 3 and 5.
				return new LocationAvailability(availabilityStatus, firstStatus, secondStatus, elapsedTime, entries);
			}
			case 17:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				// When field 16 is absent the request gets this new WorkSource rather than null.
				WorkSource workSource = new WorkSource();
				ParcelInfo impersonation = null;
				long maxAgeMillis = -1L;
				long expirationMillis = Long.MAX_VALUE;
				long durationMillis = Long.MAX_VALUE;
				long maxWaitMillis = 0L;
				// Defaults in milliseconds: fastest interval 600000 is 10 minutes and interval
				// 3600000 is 1 hour; ids 4 and 14 are not read and fall to skipUnknownField.
				long fastestIntervalMillis = 600000L;
				long intervalMillis = 3600000L;
				int priority = 102;
				int maxUpdates = Integer.MAX_VALUE;
				float smallestDisplacement = 0.0F;
				boolean waitForAccurate = false;
				int granularity = 0;
				int throttleBehavior = 0;
				boolean bypass = false;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							priority = ParcelUtil.readInt(parcel, header);
							break;
						case 2:
							intervalMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 3:
							fastestIntervalMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 5:
							expirationMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 6:
							maxUpdates = ParcelUtil.readInt(parcel, header);
							break;
						case 7:
							smallestDisplacement = ParcelUtil.readFloat(parcel, header);
							break;
						case 8:
							maxWaitMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 9:
							waitForAccurate = ParcelUtil.readBoolean(parcel, header);
							break;
						case 10:
							durationMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 11:
							maxAgeMillis = ParcelUtil.readLong(parcel, header);
							break;
						case 12:
							granularity = ParcelUtil.readInt(parcel, header);
							break;
						case 13:
							throttleBehavior = ParcelUtil.readInt(parcel, header);
							break;
						case 15:
							bypass = ParcelUtil.readBoolean(parcel, header);
							break;
						case 16:
							workSource = (WorkSource) ParcelUtil.createParcelable(parcel, header, WorkSource.CREATOR);
							break;
						case 17:
							impersonation = (ParcelInfo) ParcelUtil.createParcelable(parcel, header, ParcelInfo.CREATOR);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				// Fields are matched by id, so they may arrive in any order; the constructor order
				// is fixed here.
				return new LocationRequest(priority, intervalMillis, fastestIntervalMillis, maxWaitMillis, expirationMillis,
				                           durationMillis, maxUpdates, smallestDisplacement, waitForAccurate,
				                           maxAgeMillis, granularity, throttleBehavior, bypass, workSource, impersonation);
			}
			case 18:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				List locations = LocationResult.b;

				// Only field 1, a typed list of Location, replaces the starting value; any other
				// id is skipped.
				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							locations = ParcelUtil.createTypedList(parcel, header, Location.CREATOR);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				return new LocationResult(locations);
			}
			case 19:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				boolean alwaysShow = false;
				// Stays null if field 1 never appears; both booleans default to false.
				ArrayList requests = null;
				boolean needBle = false;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							requests = ParcelUtil.createTypedList(parcel, header, LocationRequest.CREATOR);
							break;
						case 2:
							alwaysShow = ParcelUtil.readBoolean(parcel, header);
							break;
						case 3:
							needBle = ParcelUtil.readBoolean(parcel, header);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				return new LocationRequestBatch(requests, alwaysShow, needBle);
			}
			case 20:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				// Either result stays null when its field id is absent from the parcel.
				Status status = null;
				LocationStateFlags states = null;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							status = (Status) ParcelUtil.createParcelable(parcel, header, Status.CREATOR);
							break;
						case 2:
							states = (LocationStateFlags) ParcelUtil.createParcelable(parcel, header, LocationStateFlags.CREATOR);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				return new LocationStatusResult(status, states);
			}
			case 21:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				// All six flags default to false, and ids 1 to 6 set them in that order.
				boolean flag1 = false, flag2 = false, flag3 = false, flag4 = false, flag5 = false, flag6 = false;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							flag1 = ParcelUtil.readBoolean(parcel, header);
							break;
						case 2:
							flag2 = ParcelUtil.readBoolean(parcel, header);
							break;
						case 3:
							flag3 = ParcelUtil.readBoolean(parcel, header);
							break;
						case 4:
							flag4 = ParcelUtil.readBoolean(parcel, header);
							break;
						case 5:
							flag5 = ParcelUtil.readBoolean(parcel, header);
							break;
						case 6:
							flag6 = ParcelUtil.readBoolean(parcel, header);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				return new LocationStateFlags(flag1, flag2, flag3, flag4, flag5, flag6);
			}
			case 22:
			{
				int end = ParcelUtil.validateObjectHeader(parcel);
				// Defaults: both values 1 and both times -1 when their fields are absent.
				int firstValue = 1, secondValue = 1;
				long firstTime = -1;
				long secondTime = -1;

				while (parcel.dataPosition() < end) {
					int header = parcel.readInt();
					switch ((char) header) {
						case 1:
							firstValue = ParcelUtil.readInt(parcel, header);
							break;
						case 2:
							secondValue = ParcelUtil.readInt(parcel, header);
							break;
						case 3:
							firstTime = ParcelUtil.readLong(parcel, header);
							break;
						case 4:
							secondTime = ParcelUtil.readLong(parcel, header);
							break;
						default:
							ParcelUtil.skipUnknownField(parcel, header);
					}
				}

				ParcelUtil.ensureAtEnd(parcel, end);
				return new LocationAvailabilityEntry(firstValue, secondValue, firstTime, secondTime);
			}
			case 23:
				// The last argument is a nullable Boolean with two ints: a 0 flag gives null,
				// otherwise the next int decides, so 1,0 gives false and 1,2 gives true.
				return new FormHandler(parcel.readString(),
				                       (PricingSummary) (parcel.readInt() == 0 ? null : PricingSummary.CREATOR.createFromParcel(parcel)), parcel
					                       .readString(),
				                       parcel.readInt() == 0 ? null : parcel.readInt() != 0);
			case 24:
				// The record follows the string only when its presence flag is nonzero; otherwise
				// it is null.
				return new StringObjectHolder(parcel.readString(),
				                              (CompositeRecord) (parcel.readInt() == 0 ? null : CompositeRecord.CREATOR
					                              .createFromParcel(parcel)));
			case 25:
				return new ParcelableRefHolder((ParcelableBase) parcel.readParcelable(ParcelableRefHolder.class.getClassLoader()));
			case 26:
				// The EnumCodeValue is read inline through its creator, and the string follows it.
				return new TypedRefHolder((EnumCodeValue) EnumCodeValue.CREATOR.createFromParcel(parcel), parcel.readString());
			case 27:
				// Looks the value up by the name read from the parcel.
				return EnumCodeValue.valueOf(parcel.readString());
			case 28:
			{
				// Reads in fixed order: option set, optional handler, first set, text, optional
				// holder, two texts, second set.
				OptionSetHolder optionSetHolder = (OptionSetHolder) OptionSetHolder.CREATOR.createFromParcel(parcel);
				FormHandler formHandler = parcel.readInt() == 0 ? null : (FormHandler) FormHandler.CREATOR.createFromParcel(parcel);
				int firstCount = parcel.readInt();
				// A negative count makes the LinkedHashSet constructor throw
				// IllegalArgumentException; a count of 0 reads nothing. Each addFromParcel call
				// gets the current index and its return value becomes the next one, the loop
				// stopping once that equals firstCount; the set keeps insertion order and drops
				// duplicates.
				LinkedHashSet firstSet = new LinkedHashSet<>(firstCount);
				for (int index = 0; index != firstCount; index = JsonWriterHelper.addFromParcel(parcel, firstSet, index, 1)) {
				}

				String firstText = parcel.readString();
				TypedRefHolder typedRefHolder = parcel.readInt() == 0 ? null : (TypedRefHolder) TypedRefHolder.CREATOR.createFromParcel(parcel);
				String secondText = parcel.readString();
				String thirdText = parcel.readString();
				int secondCount = parcel.readInt();
				LinkedHashSet secondSet = new LinkedHashSet<>(secondCount);
				// Same reading pattern as the first set, driven by secondCount.
				for (int index = 0; index != secondCount; index = JsonWriterHelper.addFromParcel(parcel, secondSet, index, 1)) {
				}

				return new CompositeRecord(optionSetHolder, formHandler, firstSet, firstText, typedRefHolder, secondText, thirdText, secondSet);
			}
			default:
				// Consumes one int so the position advances before the shared UnknownValue
				// instance is returned.
				parcel.readInt();
				return UnknownValue.INSTANCE;
		}
	}

	@Override
	public final Object[] newArray(int count) {
		switch (kind) {
			case 0:
				return new SingleStringHolder[count];
			case 1:
				return new ListedLabelHolder[count];
			case 2:
				return new TimedCaptureConfig[count];
			case 3:
				return new CodedLabel[count];
			case 4:
				return new ParcelPairHolder[count];
			case 5:
				return new IntQuintet[count];
			case 6:
				return new NullableFloatPair[count];
			case 7:
				return new NullableIntFloatPair[count];
			case 8:
				return new FloatPair[count];
			case 9:
				return new FloatIntPair[count];
			case 10:
				return new ParcelableItemHolder[count];
			case 11:
				return new ParcelableWrapper[count];
			case 12:
				return new EmptyTokenA[count];
			case 13:
				return new EmptyTokenB[count];
			case 14:
				return new ThrowableHolder[count];
			case 15:
				return new LastLocationQuery[count];
			case 16:
				return new LocationAvailability[count];
			case 17:
				return new LocationRequest[count];
			case 18:
				return new LocationResult[count];
			case 19:
				return new LocationRequestBatch[count];
			case 20:
				return new LocationStatusResult[count];
			case 21:
				return new LocationStateFlags[count];
			case 22:
				return new LocationAvailabilityEntry[count];
			case 23:
				return new FormHandler[count];
			case 24:
				return new StringObjectHolder[count];
			case 25:
				return new ParcelableRefHolder[count];
			case 26:
				return new TypedRefHolder[count];
			case 27:
				return new EnumCodeValue[count];
			case 28:
				return new CompositeRecord[count];
			default:
				// Any kind outside 0–28 gets UnknownValue arrays, matching the default branch of
				// createFromParcel.
				return new UnknownValue[count];
		}
	}
}
