// Stand-in for the support-chat SDK's (Zendesk Chat) entries of a conversation: text messages and
// attachments, by the visitor or an agent.
package zendesk.chat;

public abstract class ChatLog {
    public enum Participant { VISITOR, AGENT, SYSTEM }

    private final String id;
    private final long timestamp;
    private final String displayName;
    private final Participant participant;

    ChatLog(String id, long timestamp, String displayName, Participant participant) {
        this.id = id;
        this.timestamp = timestamp;
        this.displayName = displayName;
        this.participant = participant;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Participant getChatParticipant() {
        return participant;
    }

    public static final class Message extends ChatLog {
        private final String message;

        public Message(String id, long timestamp, String displayName, Participant participant, String message) {
            super(id, timestamp, displayName, participant);
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class AttachmentMessage extends ChatLog {
        private final Attachment attachment;

        public AttachmentMessage(String id, long timestamp, String displayName, Participant participant, Attachment attachment) {
            super(id, timestamp, displayName, participant);
            this.attachment = attachment;
        }

        public Attachment getAttachment() {
            return attachment;
        }
    }

    public static final class Attachment {
        private final String name;
        private final String url;

        public Attachment(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
