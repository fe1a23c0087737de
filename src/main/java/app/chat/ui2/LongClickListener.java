/*
 * Shows a popup menu on a long press, choosing which of its three items are visible from the
 * message status in a ProfileUiState. The popup is anchored to the view given at construction, and
 * a MultiTypeAdapter built from the state's event source and message is set as the helper's
 * listener.
 */
package app.chat.ui2;

import android.content.Context;
import android.view.View;

import conversation.AppViewModel;

import java.util.HashSet;

import adapter.MultiTypeAdapter;

import app.camera.compose.ObjectHolder;

import menus.MenuInflaterImpl;

import popup.PopupHelper;
import popup.PopupMenuModel;

import popupmenu.ViewModelProviderHolder;

public final class LongClickListener implements View.OnLongClickListener {
    public final ProfileUiState holder;
    public final View anchor;

    public LongClickListener(View anchor, ProfileUiState holder) {
        this.anchor = anchor;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        ProfileUiState state = holder;
        AppViewModel status = state.status;
        // FAILED gives DELETE and RETRY, FAILED_NO_RETRY gives DELETE only, and every other status
        // leaves the set empty.
        HashSet actions = new HashSet(2);
        if (AppViewModel.FAILED == status) {
            actions.add(MessageAction.DELETE);
            actions.add(MessageAction.RETRY);
        } else if (AppViewModel.FAILED_NO_RETRY == status) {
            actions.add(MessageAction.DELETE);
        }

        ObjectHolder eventSource = state.eventSource;
        // With no event source, the helper's listener is set to null.
        MultiTypeAdapter dispatcher = null == eventSource ? null
                : new MultiTypeAdapter(eventSource, state.message);

        Context context = anchor.getContext();
        ViewModelProviderHolder menuHelper = new ViewModelProviderHolder(context, anchor);
        MenuInflaterImpl inflater = new MenuInflaterImpl(context);
        PopupMenuModel menu = (PopupMenuModel) menuHelper.menu;
        inflater.inflate(2131689474, menu);
        menuHelper.listener = dispatcher;
        PopupHelper popup = (PopupHelper) menuHelper.popupHelper;
        popup.gravity = 0x800005;
        // Items are matched by their position in the inflated menu, so the menu resource must list
        // copy, retry and delete in that order. COPY is never added above, so item 0 stays hidden.
        menu.getItem(0).setVisible(actions.contains(MessageAction.COPY));
        menu.getItem(1).setVisible(actions.contains(MessageAction.RETRY));
        menu.getItem(2).setVisible(actions.contains(MessageAction.DELETE));
        // A second long press while the popup is showing does not show it again, and showing it
        // without an anchor throws.
        if (!popup.isShowing()) {
            if (null == popup.anchorView) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }

            popup.show(0, 0, false, false);
        }

        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
