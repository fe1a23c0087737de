package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The user area of the stand-in server (the app's UserApi): asking for a code by SMS, checking it,
 * signing in or registering with the verified phone, the session token and its refresh, the user
 * itself, and what the rider changes on it (profile, language, marketing, auto top-up, card,
 * promo code, private fleet, deleting the account).
 */
public final class UserArea implements Area {
    /** Seconds that the signed "token" of a code request may differ from the server's clock. */
    static final long SIGNATURE_SKEW_SECONDS = 300;

    /** Promo codes that the rider can apply once each, by code. */
    public static final class PromoCodes {
        private final Map<String, Long> bonusCents = new HashMap<>();
        private final Map<String, List<Integer>> usedBy = new HashMap<>();

        public synchronized void add(String code, long bonusCents) {
            this.bonusCents.put(code.toUpperCase(Locale.ROOT), bonusCents);
        }

        synchronized long apply(String code, int accountId) {
            String key = code.trim().toUpperCase(Locale.ROOT);
            Long bonus = bonusCents.get(key);
            if (bonus == null) {
                throw ApiError.of(400, "promo_not_found", "This promo code does not exist");
            }
            List<Integer> users = usedBy.computeIfAbsent(key, k -> new ArrayList<>());
            if (users.contains(accountId)) {
                throw ApiError.of(400, "promo_used", "You have already used this promo code");
            }
            users.add(accountId);
            return bonus;
        }
    }

    /**
     * The secret that the app's signed tokens are keyed with, when the server knows it; null checks
     * only what the token signs and when.
     */
    public static final class Signing {
        public volatile String secret;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/phone/code/request", this::requestCode);
        router.app("POST", "user/phone/code/verify", this::verifyCode);
        router.app("POST", "user/login", this::login);
        router.app("POST", "user/register", this::register);
        router.app("GET", "user/token/refresh", this::refreshToken);
        router.app("GET", "user", exchange -> userJson(exchange.state(), exchange.account()));
        router.app("PUT", "user", this::updateUser);
        router.app("DELETE", "user", this::deleteUser);
        router.app("PUT", "user/stripe/delete/card", this::deleteCard);
        router.app("POST", "user/promo", this::applyPromo);
        router.app("POST", "user/private-fleet/access-code", this::joinPrivateFleet);
    }

    // ----- phone, code, sign-in -----

    private Object requestCode(Exchange exchange) {
        ServerState state = exchange.state();
        String prefix = exchange.requireField("phone_prefix");
        String number = exchange.requireField("phone");
        String language = exchange.requireField("language");
        String flow = exchange.requireField("flow");
        String deviceId = exchange.requireField("device_id");
        String phone = fullPhone(prefix, number);
        if (!flow.equals("LOGIN") && !flow.equals("REGISTRATION")) {
            throw ApiError.of(400, "bad_flow", "Unknown flow " + flow);
        }
        checkSignature(exchange, prefix + new StringBuilder(number).reverse() + language + flow
                + nullToEmpty(exchange.field("device_os")) + nullToEmpty(exchange.field("device_os_version")) + deviceId);
        ServerState.Account account = state.accountByPhone(phone);
        if (flow.equals("LOGIN") && account == null) {
            // the app offers to register instead
            throw ApiError.badRequest(Json.object("code", "user_not_found",
                    "message", "There is no account with the phone number " + phone,
                    "add_action_register", Boolean.TRUE));
        }
        if (flow.equals("REGISTRATION") && account != null) {
            throw ApiError.of(400, "phone_taken", "The phone number " + phone + " is already registered");
        }
        ServerState.CodeSent sent = state.requestCode(phone, flow, deviceId);
        return Json.object("left_seconds", sent.leftSeconds, "phone_token", sent.phoneToken, "phone", phone);
    }

    private Object verifyCode(Exchange exchange) {
        ServerState state = exchange.state();
        String code = exchange.requireField("code").trim();
        String phoneToken = exchange.requireField("phone_token");
        String language = exchange.requireField("language");
        checkSignature(exchange, code + phoneToken + language + nullToEmpty(exchange.field("device_id")));
        String[] verified = new String[1];
        switch (state.checkCode(phoneToken, code, verified)) {
            case RIGHT:
                return Json.object("phone_token", verified[0]);
            case WRONG:
                throw ApiError.of(400, "wrong_code", "The code is wrong");
            case TOO_MANY:
                throw ApiError.of(400, "too_many_attempts", "Too many wrong codes: ask for a new one");
            case EXPIRED:
                throw ApiError.of(400, "code_expired", "The code has expired: ask for a new one");
            default:
                throw ApiError.of(400, "unknown_phone_token", "Ask for a code first");
        }
    }

    /** Signing in with a verified phone: answers the session token, or the app's login error. */
    private Object login(Exchange exchange) {
        ServerState state = exchange.state();
        String phoneToken = exchange.requireField("phone_token");
        exchange.requireField("device_id");
        String language = exchange.field("language");
        ServerState.VerifiedPhone phone = state.takeVerifiedPhone(phoneToken);
        if (phone == null) {
            throw ApiError.badRequest(Json.object("status", "phone_not_verified",
                    "message", "Confirm your phone number again", "clear_phone_token_session", Boolean.TRUE));
        }
        ServerState.Account account = state.accountByPhone(phone.phone);
        if (account == null) {
            throw ApiError.badRequest(Json.object("status", "user_not_found",
                    "message", "There is no account with the phone number " + phone.phone,
                    "clear_phone_token_session", Boolean.TRUE));
        }
        if (language != null && !language.isEmpty()) {
            account.language = language;
        }
        return Json.object("token", state.openSession(account.id));
    }

    private Object register(Exchange exchange) {
        ServerState state = exchange.state();
        String phoneToken = exchange.requireField("phone_token");
        ServerState.VerifiedPhone phone = state.takeVerifiedPhone(phoneToken);
        if (phone == null) {
            throw ApiError.badRequest(Json.object("message", "Confirm your phone number again",
                    "clear_phone_token_session", Boolean.TRUE));
        }
        String email = exchange.field("email");
        String name = exchange.field("name");
        String problem = null;
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            problem = "Enter a valid e-mail address";
        } else if (name == null || name.trim().isEmpty()) {
            problem = "Enter your name";
        } else if (state.accountByPhone(phone.phone) != null) {
            throw ApiError.badRequest(Json.object("message", "The phone number " + phone.phone + " is already registered",
                    "clear_phone_token_session", Boolean.TRUE));
        }
        if (problem != null) {
            // the rider can mend the form and send it again with the same phone
            state.keepVerifiedPhone(phoneToken, phone);
            throw ApiError.badRequest(Json.object("message", problem));
        }
        String language = exchange.field("language");
        ServerState.Account account = state.createAccount(phone.phone, email.trim(), name.trim(),
                language == null || language.isEmpty() ? "en" : language);
        Boolean marketing = exchange.booleanField("agree_marketing");
        account.agreeMarketing = marketing != null && marketing;
        account.documents.putAll(exchange.files());
        account.documentVerificationRequired = account.documents.isEmpty()
                && !Boolean.FALSE.equals(AppStartArea.settings(state).values.get("is_document_verification_enabled"));
        return Json.object("token", state.openSession(account.id));
    }

    private Object refreshToken(Exchange exchange) {
        exchange.account();
        String token = exchange.state().refreshSession(exchange.bearerToken());
        if (token == null) {
            throw ApiError.unauthorized("The session has expired");
        }
        return Json.object("token", token);
    }

    // ----- the user -----

    static Map<String, Object> userJson(ServerState state, ServerState.Account account) {
        long total = account.balanceCents + account.bonusCents - account.debtCents;
        return Json.object(
                "email", account.email,
                "user_id", account.id,
                "email_confirmed", account.emailConfirmed,
                "is_verified", account.verified,
                "language", account.language,
                "name", account.name,
                "phone", account.phone,
                "referral_code", account.referralCode,
                "share_url", "https://invite.invalid/" + account.referralCode,
                "balance_amount", money(account.balanceCents, account.currency),
                "total_amount", money(total, account.currency),
                "bonus_amount", money(account.bonusCents, account.currency),
                "total_amount_unformatted", total / 100.0,
                "debt", account.debtCents > 0 ? account.debtCents : null,
                "is_credit_card_saved", account.creditCardSaved,
                "is_document_verification_required", account.documentVerificationRequired,
                "show_document_verification_in_profile", account.documentVerificationRequired,
                "show_add_balance_bar", total <= 0,
                "fleets", fleetsJson(state, account.fleetIds),
                "rental_fleets", fleetsJson(state, account.rentalFleetIds),
                "agree_marketing", account.agreeMarketing,
                "prevent_remove_payment_method", account.debtCents > 0);
    }

    static List<Object> fleetsJson(ServerState state, List<Integer> ids) {
        List<Object> fleets = new ArrayList<>();
        for (Integer id : ids) {
            ServerState.Fleet fleet = state.fleet(id);
            if (fleet != null) {
                fleets.add(Json.object("id", fleet.id, "title", fleet.title));
            }
        }
        return fleets;
    }

    static String money(long cents, String currency) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs(cents);
        return String.format(Locale.ROOT, "%s%d.%02d %s", sign, abs / 100, abs % 100, currency);
    }

    private Object updateUser(Exchange exchange) {
        ServerState.Account account = exchange.account();
        String email = exchange.field("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.of(400, "bad_email", "Enter a valid e-mail address");
        }
        String name = exchange.field("name");
        if (name != null && name.trim().isEmpty()) {
            throw ApiError.of(400, "bad_name", "Enter your name");
        }
        synchronized (exchange.state()) {
            if (email != null && !email.equals(account.email)) {
                account.email = email;
                account.emailConfirmed = false;
            }
            if (name != null) {
                account.name = name.trim();
            }
            String language = exchange.field("language");
            if (language != null && !language.isEmpty()) {
                account.language = language;
            }
            Boolean marketing = exchange.booleanField("agree_marketing");
            if (marketing != null) {
                account.agreeMarketing = marketing;
            }
            Boolean autoTopUp = exchange.booleanField("is_auto_topup_enabled");
            if (autoTopUp != null) {
                if (autoTopUp && !account.creditCardSaved) {
                    throw ApiError.of(400, "no_card", "Add a card before turning on auto top-up");
                }
                account.autoTopUp = autoTopUp;
            }
        }
        return Json.object();
    }

    private Object deleteUser(Exchange exchange) {
        ServerState.Account account = exchange.account();
        if (account.debtCents > 0) {
            throw ApiError.of(400, "debt", "Pay your debt before deleting the account");
        }
        exchange.state().deleteAccount(account.id);
        return null;
    }

    private Object deleteCard(Exchange exchange) {
        ServerState.Account account = exchange.account();
        synchronized (exchange.state()) {
            if (!account.creditCardSaved) {
                return Json.object("message", "There is no saved card");
            }
            if (account.debtCents > 0) {
                return Json.object("message", "The card can not be removed while there is a debt");
            }
            account.creditCardSaved = false;
            account.autoTopUp = false;
        }
        return Json.object();
    }

    private Object applyPromo(Exchange exchange) {
        ServerState.Account account = exchange.account();
        String code = exchange.requireField("promo_code");
        exchange.requireField("type");
        PromoCodes promoCodes = exchange.state().area(PromoCodes.class, PromoCodes::new);
        long bonus = promoCodes.apply(code, account.id);
        synchronized (exchange.state()) {
            account.bonusCents += bonus;
        }
        return Json.object("message", "Promo code applied: " + money(bonus, account.currency) + " bonus");
    }

    private Object joinPrivateFleet(Exchange exchange) {
        ServerState.Account account = exchange.account();
        String code = exchange.field("private_fleet_access_code");
        String flow = exchange.requireField("flow");
        List<ServerState.Fleet> found = code == null ? new ArrayList<>() : exchange.state().fleetsByAccessCode(code.trim());
        boolean rental = flow.equalsIgnoreCase("RENTAL");
        List<ServerState.Fleet> joined = new ArrayList<>();
        for (ServerState.Fleet fleet : found) {
            if (fleet.rental == rental) {
                joined.add(fleet);
            }
        }
        if (joined.isEmpty()) {
            throw ApiError.badRequest(Json.object("input_error_message", "This access code is not valid"));
        }
        List<Integer> ids = rental ? account.rentalFleetIds : account.fleetIds;
        StringBuilder titles = new StringBuilder();
        synchronized (exchange.state()) {
            for (ServerState.Fleet fleet : joined) {
                if (!ids.contains(fleet.id)) {
                    ids.add(fleet.id);
                }
                titles.append(titles.length() == 0 ? "" : ", ").append(fleet.title);
            }
        }
        return Json.object("message", "You joined " + titles, "fleets", fleetsJson(exchange.state(), ids));
    }

    // ----- helpers -----

    static String fullPhone(String prefix, String number) {
        String digits = (prefix + number).replaceAll("[^0-9]", "");
        if (digits.length() < 6 || digits.length() > 15) {
            throw ApiError.of(400, "bad_phone", "Enter a valid phone number");
        }
        return "+" + digits;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The app signs what it sends in a JWT (field "token"): HS256, header "timestamp" (epoch
     * millis) and claim "data", the SHA-256 hex of the signed text, reversed. When sent, the server
     * checks the claim against the fields it got, the time against its clock, and the signature
     * when it knows the secret.
     */
    private static void checkSignature(Exchange exchange, String signedText) {
        String token = exchange.field("token");
        if (token == null || token.isEmpty()) {
            return;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw ApiError.of(400, "bad_signature", "The request signature is not readable");
        }
        Map<?, ?> header;
        Map<?, ?> claims;
        try {
            header = (Map<?, ?>) Json.read(new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8));
            claims = (Map<?, ?>) Json.read(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | ClassCastException e) {
            throw ApiError.of(400, "bad_signature", "The request signature is not readable");
        }
        if (!reversedSha256(signedText).equals(claims.get("data"))) {
            throw ApiError.of(400, "bad_signature", "The request signature does not match its fields");
        }
        Object timestamp = header.get("timestamp");
        if (!(timestamp instanceof Number)
                || Math.abs(((Number) timestamp).longValue() - exchange.state().now()) > SIGNATURE_SKEW_SECONDS * 1000) {
            throw ApiError.of(400, "clock_skew", "The device clock is off: the request is too old or too new");
        }
        String secret = exchange.state().area(Signing.class, Signing::new).secret;
        if (secret != null) {
            byte[] key = reversedSha256(new StringBuilder(secret).reverse().toString()).getBytes(StandardCharsets.UTF_8);
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key, "HmacSHA256"));
                byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
                if (!Base64.getUrlEncoder().withoutPadding().encodeToString(expected).equals(parts[2])) {
                    throw ApiError.of(400, "bad_signature", "The request signature is not valid");
                }
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static String reversedSha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.reverse().toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
