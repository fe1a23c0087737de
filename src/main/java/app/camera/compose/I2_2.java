package app.camera.compose;

/**
 * The name under which suspend lambdas check the result they are resumed with: a failed Result has
 * its exception rethrown, any other value passes.
 */
public final class I2_2 {
    private I2_2() {
    }

    public static void b(Object result) {
        ResultUtils.rethrowFailure(result);
    }
}
