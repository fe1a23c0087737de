/*
 * Declares one accessor that returns an implementer's integer code.
 */
package app.ui2;

public interface Coded {
	int getCode();
}
