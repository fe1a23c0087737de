package F5;

/** One on-device model as the server describes it: use case, asset, optional rules, version, thresholds. */
public final class e_2 {
    public final String a;
    public final String b;
    public final String c;
    public final int d;
    public final float[] e;

    public e_2(String useCase, String assetUri, String rulesUri, int versionId, float[] thresholds) {
        this.a = useCase;
        this.b = assetUri;
        this.c = rulesUri;
        this.d = versionId;
        this.e = thresholds;
    }
}
