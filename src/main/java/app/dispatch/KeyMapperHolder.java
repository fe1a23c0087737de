/*
 * Creates the shared KeyMapper once, during class initialization, wrapping a DispatchAdapter;
 * AltKeyMapper falls back to it.
 */
package app.dispatch;

import keymap.KeyMapper;
import app.DispatchAdapter;

public abstract class KeyMapperHolder {
    public static final KeyMapper keyMapper;

    static {
        CtrlPressedPropertyRef ctrlPressedPropertyRef = CtrlPressedPropertyRef.INSTANCE;
        DispatchAdapter remapper = new DispatchAdapter(1);
        keyMapper = new KeyMapper(3, remapper);
    }
}
