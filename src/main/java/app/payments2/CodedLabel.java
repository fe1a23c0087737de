/*
 * Holds a label with an integer code and moves it through a Parcel: writeToParcel writes the label
 * and then the code as text from CacheDirValidator.formatCode, and TypedParcelCreator kind 3 reads
 * both back in that order.
 */
package app.payments2;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodedLabel
	extends ParcelableCodedValue
{
	public static final Parcelable.Creator<CodedLabel> CREATOR = new TypedParcelCreator(3);
	public final String label;

	public final int code;

	/**
	 * @param label the label text.
	 * @param code the integer code of this value.
	 */
	public CodedLabel(String label, int code) {
		super();

		this.label = label;
		this.code = code;
	}

	@Override
	public final int getCode()
	{
		return code;
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out,
	                          int flags)
	{
		out.writeString(this.label);
		// The code travels as a string, so the kind-3 read only rebuilds it if
		// CacheDirValidator.parseCode accepts what formatCode produced.
		out.writeString(CacheDirValidator.formatCode(this.code));
	}
}
