package root;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The directories where a root ("su") binary is looked for: the usual system and data
 * directories, then every directory of the PATH environment variable that is not listed yet.
 */
public final class RootPaths {
    private static final String[] KNOWN = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/",
    };

    private RootPaths() {
    }

    public static List<String> getPaths() {
        List<String> paths = new ArrayList<>(Arrays.asList(KNOWN));
        String path = System.getenv("PATH");
        if (path == null || path.isEmpty()) {
            return paths;
        }
        for (String dir : path.split(":")) {
            String withSlash = dir.endsWith("/") ? dir : dir + "/";
            if (!paths.contains(withSlash)) {
                paths.add(withSlash);
            }
        }
        return paths;
    }
}
