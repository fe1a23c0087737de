/*
 * One click listener class that serves two actions, chosen by the action number given at
 * construction.
 */
package app.chat.ui2;

import android.view.View;

import app.camera.compose.ObjectHolder;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final ChatController owner;

    public ClickHandler(ChatController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 dispatches the owner's event source; every other value applies the owner's item
        // text to the clicked view through ViewUtils.
        switch (action) {
            case 0:
                ChatController controller = owner;

                // Read at click time rather than at construction, so an event source set later is
                // still used; with none set, the click does nothing.
                ObjectHolder eventSource = controller.eventSource;
                if (null != eventSource) {
                    eventSource.dispatchEvent();
                }
                break;

            default:
                ViewUtils.apply(v, owner.item.text);
                break;
        }
    }
}
