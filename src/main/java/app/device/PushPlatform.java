/*
 * Push platforms with fixed integer codes from getValue(), independent of declaration order.
 */
package app.device;

public enum PushPlatform {
    Fire(2),
    Android(1),
    Huawei(13);

    private final int value;

    private PushPlatform(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
