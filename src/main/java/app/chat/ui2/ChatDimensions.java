/*
 * Reads two pixel sizes from resources once at construction and maps conversation items to view
 * type numbers.
 */
package app.chat.ui2;

import android.content.res.Resources;

import conversation.ActionResponseMessage;
import conversation.ConversationItem;
import conversation.QueryMessage;
import conversation.ResponseMessage;

public final class ChatDimensions {
    public final int horizontalPadding;
    public final int verticalPadding;

    public ChatDimensions(Resources res) {
        // getDimensionPixelSize rounds the dimension to whole pixels and throws
        // Resources.NotFoundException if the id is missing.
        this.horizontalPadding = res.getDimensionPixelSize(2131166253);
        this.verticalPadding = res.getDimensionPixelSize(2131166254);
    }

    /**
     * QueryMessage gives 2, ResponseMessage or ActionResponseMessage gives 1, and anything else,
     * null included, gives 3.
     */
    public static int messageViewType(ConversationItem m) {
        if (m instanceof QueryMessage) {
            return 2;
        } else {
            return !(m instanceof ResponseMessage) && !(m instanceof ActionResponseMessage) ? 3 : 1;
        }
    }
}
