package app.payments2;

/**
 * A value identified by an integer code.
 */
public interface CodedValue {

	/**
	 * Returns the integer code of this value.
	 *
	 * @return the integer code.
	 */
	public int getCode();
}
