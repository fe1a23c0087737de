package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

/**
 * The in-memory state of the stand-in server that every area shares: accounts, sessions (bearer
 * tokens), phone verification and the messages the server "sent" (an SMS outbox that a test or
 * the start command reads in place of a phone). An area keeps its own data in an object of its own,
 * got once through {@link #area(Class, Supplier)}.
 *
 * <p>All methods are synchronized on this object: the server answers on several threads.
 */
public final class ServerState {
    /** Seconds before a code can be requested again for the same phone. */
    public int resendSeconds = 60;
    /** Digits in a verification code. */
    public int codeLength = 4;
    /** Wrong codes allowed before a code request is dropped. */
    public int maxCodeAttempts = 5;
    /** Seconds that a sent code stays valid. */
    public int codeValiditySeconds = 600;
    /** Seconds that a session token stays valid. */
    public long tokenValiditySeconds = 24 * 3600;
    /** The expected App-Public-Key header; null takes any non-empty key. */
    public volatile String appPublicKey;
    /** Milliseconds of the server's clock; tests may replace it to let time pass. */
    public volatile LongSupplier clock = System::currentTimeMillis;

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, CodeRequest> codeRequests = new HashMap<>();
    private final Map<String, VerifiedPhone> verifiedPhones = new HashMap<>();
    private final Map<Integer, Fleet> fleets = new LinkedHashMap<>();
    private final List<Sms> outbox = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<Class<?>, Object> areaStates = new ConcurrentHashMap<>();
    private int nextAccountId = 1;
    private int nextFleetId = 1;

    public long now() {
        return clock.getAsLong();
    }

    /** The state object of one area, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type, Supplier<T> create) {
        return (T) areaStates.computeIfAbsent(type, key -> create.get());
    }

    void log(String line) {
        log.add(line);
    }

    /** "METHOD /path -> status" of each request answered, in order. */
    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public synchronized String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private synchronized String randomCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    // ----- accounts -----

    public static final class Account {
        public final int id;
        public final String phone;
        public String email;
        public String name;
        public String language;
        public boolean emailConfirmed;
        public boolean verified;
        public String referralCode;
        /** Money in cents. */
        public long balanceCents;
        public long bonusCents;
        public long debtCents;
        public String currency = "EUR";
        public boolean creditCardSaved;
        public boolean agreeMarketing;
        public boolean autoTopUp;
        public boolean documentVerificationRequired;
        public final List<Integer> fleetIds = new ArrayList<>();
        public final List<Integer> rentalFleetIds = new ArrayList<>();
        public final Map<String, byte[]> documents = new LinkedHashMap<>();
        public final long createdAt;

        Account(int id, String phone, long createdAt) {
            this.id = id;
            this.phone = phone;
            this.createdAt = createdAt;
        }
    }

    public synchronized Account createAccount(String phone, String email, String name, String language) {
        if (accountByPhone(phone) != null) {
            throw new IllegalStateException("phone already registered: " + phone);
        }
        Account account = new Account(nextAccountId++, phone, now());
        account.email = email;
        account.name = name;
        account.language = language;
        account.referralCode = "R" + Integer.toString(1000 + account.id, 36).toUpperCase();
        for (Fleet fleet : fleets.values()) {
            if (fleet.accessCode == null) {
                (fleet.rental ? account.rentalFleetIds : account.fleetIds).add(fleet.id);
            }
        }
        accounts.put(account.id, account);
        return account;
    }

    public synchronized Account account(int id) {
        return accounts.get(id);
    }

    public synchronized Account accountByPhone(String phone) {
        for (Account account : accounts.values()) {
            if (account.phone.equals(phone)) {
                return account;
            }
        }
        return null;
    }

    /** Deletes an account and ends all its sessions. */
    public synchronized void deleteAccount(int id) {
        accounts.remove(id);
        sessions.values().removeIf(session -> session.accountId == id);
    }

    // ----- fleets -----

    public static final class Fleet {
        public final int id;
        public final String title;
        /** Private fleets are joined with this code; public ones (null) hold every new account. */
        public final String accessCode;
        public final boolean rental;

        Fleet(int id, String title, String accessCode, boolean rental) {
            this.id = id;
            this.title = title;
            this.accessCode = accessCode;
            this.rental = rental;
        }
    }

    public synchronized Fleet addFleet(String title, String accessCode, boolean rental) {
        Fleet fleet = new Fleet(nextFleetId++, title, accessCode, rental);
        fleets.put(fleet.id, fleet);
        return fleet;
    }

    public synchronized Fleet fleet(int id) {
        return fleets.get(id);
    }

    public synchronized List<Fleet> fleetsByAccessCode(String accessCode) {
        List<Fleet> found = new ArrayList<>();
        for (Fleet fleet : fleets.values()) {
            if (accessCode.equals(fleet.accessCode)) {
                found.add(fleet);
            }
        }
        return found;
    }

    // ----- sessions -----

    private static final class Session {
        final int accountId;
        final long expiresAt;

        Session(int accountId, long expiresAt) {
            this.accountId = accountId;
            this.expiresAt = expiresAt;
        }
    }

    /** Opens a session for the account: the bearer token the app sends from now on. */
    public synchronized String openSession(int accountId) {
        String token = randomToken();
        sessions.put(token, new Session(accountId, now() + tokenValiditySeconds * 1000));
        return token;
    }

    public synchronized Account accountForToken(String token) {
        Session session = sessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt <= now()) {
            sessions.remove(token);
            return null;
        }
        return accounts.get(session.accountId);
    }

    /** Replaces a valid token with a new one; the old one stops working. Null if not valid. */
    public synchronized String refreshSession(String token) {
        Account account = accountForToken(token);
        if (account == null) {
            return null;
        }
        sessions.remove(token);
        return openSession(account.id);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    // ----- phone verification -----

    /** A text message that the server sent to a phone. */
    public static final class Sms {
        public final String phone;
        public final String code;
        public final long sentAt;

        Sms(String phone, String code, long sentAt) {
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    static final class CodeRequest {
        final String phoneToken;
        final String phone;
        final String flow;
        final String deviceId;
        String code;
        long sentAt;
        int attempts;

        CodeRequest(String phoneToken, String phone, String flow, String deviceId) {
            this.phoneToken = phoneToken;
            this.phone = phone;
            this.flow = flow;
            this.deviceId = deviceId;
        }
    }

    /** A phone whose code was entered right; its token signs in or registers once. */
    static final class VerifiedPhone {
        final String phone;
        final String flow;

        VerifiedPhone(String phone, String flow) {
            this.phone = phone;
            this.flow = flow;
        }
    }

    /** What a code request answers: the seconds until the next one and the request's token. */
    public static final class CodeSent {
        public final String phoneToken;
        public final int leftSeconds;

        CodeSent(String phoneToken, int leftSeconds) {
            this.phoneToken = phoneToken;
            this.leftSeconds = leftSeconds;
        }
    }

    /**
     * Sends a new code to the phone, unless one was sent less than {@link #resendSeconds} ago: then
     * the same request stands and only the seconds left are told.
     */
    synchronized CodeSent requestCode(String phone, String flow, String deviceId) {
        long now = now();
        for (CodeRequest request : codeRequests.values()) {
            if (request.phone.equals(phone) && request.flow.equals(flow)) {
                long waitMillis = request.sentAt + resendSeconds * 1000L - now;
                if (waitMillis > 0) {
                    return new CodeSent(request.phoneToken, (int) ((waitMillis + 999) / 1000));
                }
                request.code = randomCode();
                request.sentAt = now;
                request.attempts = 0;
                outbox.add(new Sms(phone, request.code, now));
                return new CodeSent(request.phoneToken, resendSeconds);
            }
        }
        CodeRequest request = new CodeRequest(randomToken(), phone, flow, deviceId);
        request.code = randomCode();
        request.sentAt = now;
        codeRequests.put(request.phoneToken, request);
        outbox.add(new Sms(phone, request.code, now));
        return new CodeSent(request.phoneToken, resendSeconds);
    }

    /** The outcome of entering a code. */
    enum CodeCheck { RIGHT, WRONG, TOO_MANY, EXPIRED, UNKNOWN }

    /** The phone of a code request, or null for an unknown token. */
    synchronized String phoneOfRequest(String phoneToken) {
        CodeRequest request = codeRequests.get(phoneToken);
        return request == null ? null : request.phone;
    }

    /**
     * Checks a code against the request of the token. A right code ends the request and gives a
     * verified-phone token through {@code verifiedToken[0]}.
     */
    synchronized CodeCheck checkCode(String phoneToken, String code, String[] verifiedToken) {
        CodeRequest request = codeRequests.get(phoneToken);
        if (request == null) {
            return CodeCheck.UNKNOWN;
        }
        if (request.sentAt + codeValiditySeconds * 1000L <= now()) {
            codeRequests.remove(phoneToken);
            return CodeCheck.EXPIRED;
        }
        if (!request.code.equals(code)) {
            request.attempts++;
            if (request.attempts >= maxCodeAttempts) {
                codeRequests.remove(phoneToken);
                return CodeCheck.TOO_MANY;
            }
            return CodeCheck.WRONG;
        }
        codeRequests.remove(phoneToken);
        String token = randomToken();
        verifiedPhones.put(token, new VerifiedPhone(request.phone, request.flow));
        verifiedToken[0] = token;
        return CodeCheck.RIGHT;
    }

    /** Takes a verified-phone token (it works once); null when unknown or already used. */
    synchronized VerifiedPhone takeVerifiedPhone(String token) {
        return verifiedPhones.remove(token);
    }

    /** Puts back a verified phone whose use failed for a reason the rider can mend. */
    synchronized void keepVerifiedPhone(String token, VerifiedPhone phone) {
        verifiedPhones.put(token, phone);
    }

    /** Every message sent, oldest first. */
    public synchronized List<Sms> outbox() {
        return new ArrayList<>(outbox);
    }

    /** The code last sent to the phone (full number, e.g. "+37120000000"), or null. */
    public synchronized String lastCodeSentTo(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).phone.equals(phone)) {
                return outbox.get(i).code;
            }
        }
        return null;
    }
}
