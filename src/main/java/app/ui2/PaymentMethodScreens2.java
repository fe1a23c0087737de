package app.ui2;

/** The element index check of the collections here (see {@link WorkEnumConverters#checkElementIndex}). */
public final class PaymentMethodScreens2 {
    private PaymentMethodScreens2() {
    }

    public static void checkIndex(int index, int size) {
        WorkEnumConverters.checkElementIndex(index, size);
    }
}
