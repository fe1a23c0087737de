package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The support chat's side of the stand-in server (what the support-chat SDK's stand-in,
 * zendesk.chat.Chat, talks to; not the app's own API, so no app headers): one conversation per
 * chat account and visitor. The visitor's messages come in with POST, the agents answer with
 * {@link Conversations#answer} (a test, or the start command's console), and GET returns the
 * messages after a given id.
 *
 * <p>Routes: chat/{account}/visitors/{visitor}/messages (GET ?after=id, POST {"text", "name",
 * "email", "phone"}).
 */
public final class ChatArea implements Area {

    /** One message: who wrote it, when, and its text. */
    public static final class Message {
        public final long id;
        public final String author;
        public final String name;
        public final String text;
        public final long time;

        Message(long id, String author, String name, String text, long time) {
            this.id = id;
            this.author = author;
            this.name = name;
            this.text = text;
            this.time = time;
        }
    }

    /** The conversations, by account and visitor. */
    public static final class Conversations {
        private final ServerState state;
        private final Map<String, List<Message>> byVisitor = new LinkedHashMap<>();
        private final Map<String, String> visitorNames = new LinkedHashMap<>();
        private long nextId = 1;

        Conversations(ServerState state) {
            this.state = state;
        }

        synchronized Message add(String account, String visitor, String author, String name, String text) {
            Message message = new Message(nextId++, author, name, text, state.now());
            byVisitor.computeIfAbsent(account + "/" + visitor, key -> new ArrayList<>()).add(message);
            if (author.equals("visitor") && name != null) {
                visitorNames.put(account + "/" + visitor, name);
            }
            return message;
        }

        /** An agent's answer to [visitor] of chat [account]. */
        public Message answer(String account, String visitor, String agentName, String text) {
            return add(account, visitor, "agent", agentName, text);
        }

        /** The messages of one conversation, oldest first. */
        public synchronized List<Message> messages(String account, String visitor) {
            return new ArrayList<>(byVisitor.getOrDefault(account + "/" + visitor, List.of()));
        }

        /** The visitors of chat [account] who wrote, in the order they first wrote. */
        public synchronized List<String> visitors(String account) {
            List<String> visitors = new ArrayList<>();
            for (String key : byVisitor.keySet()) {
                if (key.startsWith(account + "/")) {
                    visitors.add(key.substring(account.length() + 1));
                }
            }
            return visitors;
        }

        /** The name a visitor gave, or null. */
        public synchronized String visitorName(String account, String visitor) {
            return visitorNames.get(account + "/" + visitor);
        }
    }

    public static Conversations conversations(ServerState state) {
        return state.area(Conversations.class, () -> new Conversations(state));
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.open("GET", "chat/{account}/visitors/{visitor}/messages", this::messages);
        router.open("POST", "chat/{account}/visitors/{visitor}/messages", this::send);
    }

    private Object messages(Exchange exchange) {
        long after = 0;
        String value = exchange.query("after");
        if (value != null && !value.isEmpty()) {
            try {
                after = Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw ApiError.of(400, "bad_field", "The parameter after must be a number");
            }
        }
        List<Object> list = new ArrayList<>();
        for (Message message : conversations(exchange.state()).messages(exchange.pathParam("account"), exchange.pathParam("visitor"))) {
            if (message.id > after) {
                list.add(Json.object("id", message.id, "author", message.author, "name", message.name,
                        "text", message.text, "time", message.time));
            }
        }
        return list;
    }

    private Object send(Exchange exchange) {
        if (!(exchange.json() instanceof Map)) {
            throw ApiError.of(400, "bad_json", "The body must be a JSON object");
        }
        Map<?, ?> body = (Map<?, ?>) exchange.json();
        Object text = body.get("text");
        if (text == null || text.toString().trim().isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field text is required");
        }
        Object name = body.get("name");
        Message message = conversations(exchange.state()).add(exchange.pathParam("account"), exchange.pathParam("visitor"),
                "visitor", name == null ? null : name.toString(), text.toString());
        return Json.object("id", message.id);
    }
}
