package converters;

/**
 * The type converter that the database requires for its support screen table
 * (SupportScreenItemEntity); the database builder is handed one instance. kind tells which
 * conversion an instance stands for; 0 is the support screen's.
 */
public final class DefaultTypeConverter {
    public final int kind;

    public DefaultTypeConverter(int kind) {
        this.kind = kind;
    }
}
