/*
 * Gives each client type a fixed integer code, 0 through 3, which getCode returns.
 */
package app.ui2;

public enum ClientType implements Coded {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    public final int code;

    ClientType(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }
}
