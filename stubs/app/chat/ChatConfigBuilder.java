// Stand-in for the support-chat SDK's messaging screen builder (zendesk.classic.messaging's
// MessagingActivity.builder(); the SDK is not on Maven Central), under the name and fields the
// rebuilt code uses: the engines, the title, subtitle and avatar of the screen, and the intent
// that opens it (zendesk.classic.messaging.MessagingActivity, a plain stand-in screen).
package app.chat;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import zendesk.classic.messaging.MessagingActivity;
import zendesk.configurations.Configuration;

public class ChatConfigBuilder {
    public List<Object> items = new ArrayList<>();
    public List<ChatEngineBase> engines = new ArrayList<>();
    public int titleResId;
    public int subtitleResId;
    public int iconResId;

    /** The intent that opens the messaging screen with these settings. */
    public Intent createIntent(Context context, Configuration... configurations) {
        Intent intent = new Intent(context, MessagingActivity.class);
        intent.putExtra(MessagingActivity.EXTRA_TITLE, titleResId);
        intent.putExtra(MessagingActivity.EXTRA_SUBTITLE, subtitleResId);
        intent.putExtra(MessagingActivity.EXTRA_ICON, iconResId);
        ArrayList<String> engineIds = new ArrayList<>();
        for (ChatEngineBase engine : engines) {
            engineIds.add(engine.getId());
        }
        intent.putStringArrayListExtra(MessagingActivity.EXTRA_ENGINES, engineIds);
        return intent;
    }
}
