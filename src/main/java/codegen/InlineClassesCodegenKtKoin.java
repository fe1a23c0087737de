package codegen;

import app.payments2.CacheDirValidator;

/** The check on a value of a type the app no longer has (CacheDirValidator): only null passes. */
public final class InlineClassesCodegenKtKoin {
    private InlineClassesCodegenKtKoin() {
    }

    public static void verify(Object value) {
        CacheDirValidator.checkValue(value);
    }
}
