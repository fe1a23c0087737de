package app.camera.compose;

/** The key of a logged inference event, written as its number. */
public final class S_2 implements IntSupplier {
    public final int a;

    public S_2(int number) {
        this.a = number;
    }

    @Override
    public int get() {
        return a;
    }
}
