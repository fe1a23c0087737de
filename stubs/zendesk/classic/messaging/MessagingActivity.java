// Stand-in for the support-chat SDK's messaging screen (zendesk.classic.messaging.MessagingActivity;
// the SDK is not on Maven Central): a plain screen with the conversation, a text field and a send
// button, talking through zendesk.chat.Chat (itself a stand-in).
package zendesk.classic.messaging;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import zendesk.chat.Chat;
import zendesk.chat.ChatLog;
import zendesk.chat.ChatState;
import zendesk.chat.ObservationScope;
import zendesk.chat.Providers;

public class MessagingActivity extends Activity {
    public static final String EXTRA_TITLE = "zendesk.messaging.title";
    public static final String EXTRA_SUBTITLE = "zendesk.messaging.subtitle";
    public static final String EXTRA_ICON = "zendesk.messaging.icon";
    public static final String EXTRA_ENGINES = "zendesk.messaging.engines";

    private final ObservationScope observation = new ObservationScope();
    private TextView conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(text(getIntent().getIntExtra(EXTRA_TITLE, 0), "Support"));
        root.addView(title);
        ScrollView scroll = new ScrollView(this);
        conversation = new TextView(this);
        scroll.addView(conversation);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        EditText input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("Send");
        root.addView(send);
        setContentView(root);

        Providers providers = Chat.INSTANCE.providers();
        if (providers == null) {
            conversation.setText("The chat is not available.");
            input.setEnabled(false);
            send.setEnabled(false);
            return;
        }
        providers.chatProvider().observeChatState(observation, state -> runOnUiThread(() -> show(state)));
        show(providers.chatProvider().getChatState());
        send.setOnClickListener(view -> {
            String message = input.getText().toString().trim();
            if (!message.isEmpty()) {
                providers.chatProvider().sendMessage(message);
                input.setText("");
            }
        });
        providers.connectionProvider().connect();
    }

    private String text(int resId, String fallback) {
        try {
            return resId == 0 ? fallback : getString(resId);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }

    private void show(ChatState state) {
        StringBuilder text = new StringBuilder();
        for (ChatLog log : state.getChatLogs()) {
            String body = log instanceof ChatLog.Message ? ((ChatLog.Message) log).getMessage()
                    : log instanceof ChatLog.AttachmentMessage ? ((ChatLog.AttachmentMessage) log).getAttachment().getName()
                    : "";
            text.append(log.getDisplayName()).append(": ").append(body).append('\n');
        }
        conversation.setText(text);
    }

    /** The chat text shown, as the visitor reads it. */
    public CharSequence conversationText() {
        return conversation.getText();
    }

    @Override
    protected void onDestroy() {
        observation.cancel();
        super.onDestroy();
    }
}
