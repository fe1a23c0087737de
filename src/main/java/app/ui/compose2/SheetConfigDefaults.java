package app.ui.compose2;

public abstract class SheetConfigDefaults {
    /**
     * Default animation spec used as the remember key for sheet state.
     */
    public static final n0.V_2 defaultConfig = new n0.V_2(7, null);
}
