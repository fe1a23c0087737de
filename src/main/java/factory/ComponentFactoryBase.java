package factory;

/**
 * Base of the builders that are made with a type number; the number tells which kind of item the
 * builder assembles.
 */
public abstract class ComponentFactoryBase {
    public final int type;

    public ComponentFactoryBase(int type) {
        this.type = type;
    }
}
