package C0;

import java.util.LinkedHashMap;

import k8.g0_2;

/**
 * A map builder under its shortened name: made with the expected size, H(key, value) puts an
 * entry, h() returns the finished map (entries keep the order they were put in).
 */
public final class g_2 {
    private final LinkedHashMap<Object, Object> entries;

    public g_2(int expectedSize) {
        this.entries = new LinkedHashMap<>(Math.max(16, expectedSize * 2));
    }

    public g_2 H(Object key, Object value) {
        if (entries.put(key, value) != null) {
            throw new IllegalArgumentException("Multiple entries with the same key: " + key);
        }
        return this;
    }

    public g0_2 h() {
        return new g0_2(entries);
    }
}
