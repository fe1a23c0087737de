/*
 * Dialog click listener that chooses a handler from the value fixed at construction, not from the
 * button that was clicked.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int which;

    public DialogDismissListener(int which) {
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Switches on the stored field, which shadows the parameter. A value of 0 goes to
        // onCancelled; any other value goes to onDismissed. Neither handler has a body.
        switch (this.which) {
            case 0:
                onCancelled(dialog, which);
                break;
            default:
                onDismissed(dialog, which);
                break;
        }
    }

    private void onCancelled(DialogInterface dialog, int which) {
        // Empty callback
    }

    private void onDismissed(DialogInterface dialog, int which) {
    }
}
