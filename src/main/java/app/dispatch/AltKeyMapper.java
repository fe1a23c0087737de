/*
 * Maps a key event to a command code. With Alt held, four capture keys are checked by their packed
 * key code, and each returns its own code. A separate set of codes applies when Shift is also
 * held. Any other event, including an unmatched key, goes to the shared KeyMapperHolder mapper.
 */
package app.dispatch;

import android.view.KeyEvent;

import app.ride.ui.LorneNorDialogKt;
import keys.KeyMetaUtils;

public final class AltKeyMapper implements Resolver {
    @Override
    public final int mapKeyCode(KeyEvent keyEvent) {
        // Shift+Alt must be tested before Alt alone, or the Shift codes could never be returned.
        if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
            long value = LorneNorDialogKt.packIntPair(keyEvent.getKeyCode());
            if (KeyMetaUtils.matches(value, CaptureKeys.aeModeKey)) {
                return 41;
            } else if (KeyMetaUtils.matches(value, CaptureKeys.afModeKey)) {
                return 42;
            } else if (KeyMetaUtils.matches(value, CaptureKeys.awbKey)) {
                return 33;
            } else if (KeyMetaUtils.matches(value, CaptureKeys.awbModeKey)) {
                return 34;
            }
        } else if (keyEvent.isAltPressed()) {
            long value = LorneNorDialogKt.packIntPair(keyEvent.getKeyCode());
            if (KeyMetaUtils.matches(value, CaptureKeys.aeModeKey)) {
                return 9;
            } else if (KeyMetaUtils.matches(value, CaptureKeys.afModeKey)) {
                return 10;
            } else if (KeyMetaUtils.matches(value, CaptureKeys.awbKey)) {
                return 15;
            } else if (KeyMetaUtils.matches(value, CaptureKeys.awbModeKey)) {
                return 16;
            }
        }
        return KeyMapperHolder.keyMapper.mapKeyCode(keyEvent);
    }
}
