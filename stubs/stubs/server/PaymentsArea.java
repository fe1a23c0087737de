package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The payments area of the stand-in server, on both of the app's base URLs.
 *
 * <p>On the main API ({@code app/api/v1/}, the app's PaymentApi and stripe key service): the
 * rider's payment methods (saved cards and corporate accounts), the one selected for rides, adding
 * a card (or paying by iDEAL or Bancontact) through a payment intent, charging a saved card, confirming an intent after the card
 * payment SDK's step, the wallet's top-up options, and corporate accounts.
 *
 * <p>On the payments API ({@code payments/api/v1/}, the app's GatewayApi): a payment request
 * paid on a web page ({@code payment_page_url}); the page itself is the card processor's, so a
 * test (or the start command) pays it through {@link Payments#payWebPayment}.
 *
 * <p>Nothing is paid by itself: an intent stays unpaid until {@link Payments#payIntent} (what the
 * card processor would tell this server once the rider paid) is called; then it takes effect at once.
 */
public final class PaymentsArea implements Area {
    static final String CARD_PROVIDER = "STRIPE";
    static final String CORPORATE_PROVIDER = "CORPORATE";

    /** A card saved by a rider (what the card processor keeps; the server knows its id and label). */
    public static final class Card {
        public final String id;
        public final String brand;
        public final String last4;
        /** Charges on this card need the rider's confirmation (3-D Secure) through the SDK. */
        public boolean requiresAction;

        Card(String id, String brand, String last4) {
            this.id = id;
            this.brand = brand;
            this.last4 = last4;
        }

        String title() {
            return brand + " •••• " + last4;
        }
    }

    /** A corporate account: its form fields and the card that pays for it. */
    public static final class CorporateAccount {
        public final int id;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String paymentMethodId;
        public String paymentMethodTitle;

        CorporateAccount(int id) {
            this.id = id;
        }

        String title() {
            String name = fields.get("company_name");
            return name == null || name.isEmpty() ? "Corporate account " + id : name;
        }
    }

    /** A payment intent: an amount the rider pays through the card payment SDK. */
    public static final class Intent {
        public final String id;
        public final String secret;
        public final int accountId;
        final ServerState.Account account;
        public final long amountCents;
        /** What it pays for: "SAVE_CARD" adds the card, anything else tops the wallet up. */
        public final String type;
        public String status = "requires_payment_method";
        /** The card it was paid with, set by {@link Payments#payIntent}. */
        public Card paidWith;
        boolean applied;

        Intent(String id, String secret, ServerState.Account account, long amountCents, String type) {
            this.id = id;
            this.secret = secret;
            this.accountId = account.id;
            this.account = account;
            this.amountCents = amountCents;
            this.type = type;
        }
    }

    /** A payment request paid on a web page. */
    public static final class WebPayment {
        public final String id;
        public final int accountId;
        public final long amountCents;
        public boolean paid;

        WebPayment(String id, int accountId, long amountCents) {
            this.id = id;
            this.accountId = accountId;
            this.amountCents = amountCents;
        }
    }

    /** The payment data of all riders, and the settings that tests change. */
    public static final class Payments {
        /** Top-up amounts offered in the wallet, in cents. */
        public final List<Long> topUpCents = new ArrayList<>(Arrays.asList(500L, 1000L, 2000L, 5000L));
        /** Bonus cents given with a top-up of exactly this amount. */
        public final Map<Long, Long> topUpBonusCents = new LinkedHashMap<>();
        /** What saving a card costs (charged and kept as wallet balance). */
        public long saveCardCents = 100;
        /** "STRIPE" pays in the app through the card SDK, anything else ("WEB") on a web page. */
        public String paymentProvider = CARD_PROVIDER;
        public boolean externalBrowserFlow;
        /** Whether the web provider charges the rider's saved means at once (payment/request answers with a message, no page). */
        public boolean webPaymentsSettledAtOnce;
        public String merchantName = "Rider";
        public String countryCode = "LV";
        public String publishableKey = "pk_test_standin";
        /** Whether the wallet tops up through the payment methods screen (the rider picks the card there). */
        public boolean paymentMethodFlow = true;
        /** Whether riders may add corporate accounts. */
        public boolean corporateEnabled = true;
        /** The banks an iDEAL payment is paid from (key, name); iDEAL and Bancontact, paid through the card SDK, are offered to riders paying in euros. */
        public final Map<String, String> idealBanks = new LinkedHashMap<>();

        final Map<Integer, List<Card>> cards = new LinkedHashMap<>();
        final Map<Integer, String> selected = new LinkedHashMap<>();
        final Map<Integer, List<CorporateAccount>> corporate = new LinkedHashMap<>();
        final Map<String, Intent> intents = new LinkedHashMap<>();
        final Map<String, WebPayment> webPayments = new LinkedHashMap<>();
        private int nextCard = 4242;
        private int nextCorporate = 1;
        private int nextIntent = 1;

        public Payments() {
            topUpBonusCents.put(5000L, 500L);
            idealBanks.put("abn_amro", "ABN AMRO");
            idealBanks.put("ing", "ING");
            idealBanks.put("rabobank", "Rabobank");
        }

        /** The saved cards of a rider; a card removed through the user API is gone here too. */
        public synchronized List<Card> cards(ServerState.Account account) {
            List<Card> list = cards.computeIfAbsent(account.id, k -> new ArrayList<>());
            if (!account.creditCardSaved) {
                list.clear();
            }
            return list;
        }

        /** Saves a card for the rider (as the card processor reports it) and selects it if none is. */
        public synchronized Card addCard(ServerState.Account account, String brand, String last4) {
            Card card = new Card("pm_" + (nextCard++), brand, last4);
            account.creditCardSaved = true;
            cards(account).add(card);
            if (selected.get(account.id) == null) {
                selected.put(account.id, card.id);
            }
            return card;
        }

        public synchronized List<CorporateAccount> corporateAccounts(ServerState.Account account) {
            return corporate.computeIfAbsent(account.id, k -> new ArrayList<>());
        }

        public synchronized String selectedId(ServerState.Account account) {
            String id = selected.get(account.id);
            return id != null && methodTitle(account, id) != null ? id : null;
        }

        synchronized String methodTitle(ServerState.Account account, String id) {
            for (Card card : cards(account)) {
                if (card.id.equals(id)) {
                    return card.title();
                }
            }
            for (CorporateAccount corporateAccount : corporateAccounts(account)) {
                if (corporateId(corporateAccount).equals(id)) {
                    return corporateAccount.title();
                }
            }
            return null;
        }

        synchronized Intent newIntent(ServerState state, int accountId, long amountCents, String type) {
            String id = "pi_" + (nextIntent++);
            Intent intent = new Intent(id, id + "_secret_" + state.randomToken().substring(0, 12), state.account(accountId), amountCents, type);
            intents.put(id, intent);
            return intent;
        }

        public synchronized Intent intent(String idOrSecret) {
            String id = idOrSecret.contains("_secret_") ? idOrSecret.substring(0, idOrSecret.indexOf("_secret_")) : idOrSecret;
            return intents.get(id);
        }

        /**
         * What the card processor tells the server once the rider paid an intent in the SDK: it
         * is paid with a card of this brand and number end (saved when the intent saves a card).
         * With {@code requiresAction} the bank still asks for a confirmation.
         */
        public synchronized Intent payIntent(String idOrSecret, String brand, String last4, boolean requiresAction) {
            Intent intent = intent(idOrSecret);
            if (intent == null) {
                throw new IllegalArgumentException("no payment intent " + idOrSecret);
            }
            intent.paidWith = new Card(null, brand, last4);
            intent.status = requiresAction ? "requires_action" : "succeeded";
            settle(intent);
            return intent;
        }

        /** The bank confirmed an intent that asked for it (the 3-D Secure step). */
        public synchronized void confirmAction(String idOrSecret) {
            Intent intent = intent(idOrSecret);
            if (intent != null && intent.status.equals("requires_action")) {
                intent.status = "succeeded";
                settle(intent);
            }
        }

        /** A paid intent takes effect once: the card it saves is added and chosen, the amount is credited. */
        synchronized void settle(Intent intent) {
            if (intent.status.equals("succeeded") && !intent.applied) {
                intent.applied = true;
                if (intent.type.equals("SAVE_CARD")) {
                    selected.put(intent.accountId, addCard(intent.account, intent.paidWith.brand, intent.paidWith.last4).id);
                }
                credit(intent.account, intent.amountCents);
                if (intent.type.equals("TOP_UP")) {
                    intent.account.bonusCents += topUpBonusCents.getOrDefault(intent.amountCents, 0L);
                }
            }
        }

        public synchronized WebPayment webPayment(String id) {
            return webPayments.get(id);
        }

        /** The rider paid the web payment page: the amount reaches the wallet. */
        public synchronized void payWebPayment(ServerState state, String id) {
            WebPayment payment = webPayments.get(id);
            if (payment == null || payment.paid) {
                return;
            }
            payment.paid = true;
            ServerState.Account account = state.account(payment.accountId);
            if (account != null) {
                credit(account, payment.amountCents);
            }
        }

        synchronized WebPayment newWebPayment(ServerState state, int accountId, long amountCents) {
            WebPayment payment = new WebPayment("wp_" + state.randomToken().substring(0, 16), accountId, amountCents);
            webPayments.put(payment.id, payment);
            return payment;
        }

        synchronized CorporateAccount newCorporate(ServerState.Account account) {
            CorporateAccount corporateAccount = new CorporateAccount(nextCorporate++);
            corporateAccounts(account).add(corporateAccount);
            return corporateAccount;
        }

        /** A corporate account of the rider named [companyName], paid by [card]. */
        public synchronized CorporateAccount addCorporateAccount(ServerState.Account account, String companyName, Card card) {
            CorporateAccount corporateAccount = newCorporate(account);
            corporateAccount.fields.put("company_name", companyName);
            corporateAccount.fields.put("invoice_email", "invoices@example.com");
            corporateAccount.paymentMethodId = card.id;
            corporateAccount.paymentMethodTitle = card.title();
            return corporateAccount;
        }
    }

    /** Money paid in: it settles a debt first, the rest is balance. */
    static void credit(ServerState.Account account, long cents) {
        long toDebt = Math.min(account.debtCents, cents);
        account.debtCents -= toDebt;
        account.balanceCents += cents - toDebt;
    }

    static String corporateId(CorporateAccount account) {
        return "corporate_" + account.id;
    }

    static Payments payments(Exchange exchange) {
        return exchange.state().area(Payments.class, Payments::new);
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/payment/methods", this::paymentMethods);
        router.app("POST", "user/payment/methods/default", this::selectMethod);
        router.app("POST", "user/payment/methods/detach", this::detachMethod);
        router.app("GET", "user/topup/options", this::topUpOptions);
        router.app("POST", "user/stripe/charge", this::stripeCharge);
        router.app("POST", "user/stripe/key", this::stripeKey);
        router.app("POST", "user/corporate/accounts", this::corporateAccounts);
        router.app("POST", "user/corporate/account", this::corporateAccount);
        router.app("POST", "user/corporate/account/save", this::saveCorporateAccount);
        router.app("POST", "user/corporate/account/delete", this::deleteCorporateAccount);
        router.payments("POST", "payment/request", this::paymentRequest);
        router.payments("GET", "payment/request/{id}", this::paymentRequestStatus);
        router.open("GET", "payments/pay/{id}", this::paymentPage);
        router.open("POST", "payments/pay/{id}", this::payOnPage);
    }

    // ----- payment methods -----

    private Object paymentMethods(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        String flow = flow(body);
        Number amount = (Number) body.get("amount");
        Payments payments = payments(exchange);
        synchronized (payments) {
            List<Object> methods = new ArrayList<>();
            for (Card card : payments.cards(account)) {
                methods.add(Json.object("id", card.id, "title", card.title(), "is_editable", Boolean.TRUE,
                        "payment_provider", CARD_PROVIDER));
            }
            boolean selectCorporate = Boolean.TRUE.equals(body.get("select_corporate"));
            if (!selectCorporate) {
                for (CorporateAccount corporateAccount : payments.corporateAccounts(account)) {
                    methods.add(Json.object("id", corporateId(corporateAccount), "title", corporateAccount.title(),
                            "is_editable", Boolean.TRUE, "payment_provider", CORPORATE_PROVIDER,
                            "payment_info", corporateAccount.paymentMethodTitle,
                            "corporate_account_name", corporateAccount.title()));
                }
            }
            List<Object> add = new ArrayList<>();
            long addAmount = amount != null ? amount.longValue() : payments.saveCardCents;
            add.add(Json.object("title", "Add a card", "payment_provider", payments.paymentProvider,
                    "action", "ADD_CARD", "amount", addAmount,
                    "amount_formatted", UserArea.money(addAmount, account.currency), "icon", "card"));
            if (payments.paymentProvider.equals(CARD_PROVIDER) && account.currency.equals("EUR")) {
                List<Object> banks = new ArrayList<>();
                payments.idealBanks.forEach((key, name) -> banks.add(Json.object("key", key, "value", name)));
                add.add(Json.object("title", "iDEAL", "payment_provider", CARD_PROVIDER, "action", "ADD_IDEAL", "amount", addAmount,
                        "amount_formatted", UserArea.money(addAmount, account.currency), "icon", "ideal",
                        "selection", Json.object("title", "Choose your bank", "options", banks)));
                add.add(Json.object("title", "Bancontact", "payment_provider", CARD_PROVIDER, "action", "ADD_BANCONTACT", "amount", addAmount,
                        "amount_formatted", UserArea.money(addAmount, account.currency), "icon", "bancontact"));
            }
            return Json.object(
                    "payment_methods", methods,
                    "selected_payment_method_id", payments.selectedId(account),
                    "add_payment_methods", add,
                    "merchant_name", payments.merchantName,
                    "payment_country_code", payments.countryCode,
                    "payment_currency_code", account.currency,
                    "stripe_public_key", payments.publishableKey,
                    "corporate_method", payments.corporateEnabled && !selectCorporate
                            ? Json.object("title", "Corporate account", "action",
                                    payments.corporateAccounts(account).isEmpty() ? "CREATE" : "EDIT", "icon", "corporate")
                            : null,
                    "selected_payment_method", selectedJson(payments, account, flow));
        }
    }

    /** The method that pays the rides of the flow: the selected one, or the wallet when none is. */
    static Map<String, Object> selectedJson(Payments payments, ServerState.Account account, String flow) {
        String id = payments.selectedId(account);
        if (id == null) {
            return Json.object("title", "Wallet", "action", "OPEN_WALLET",
                    "payment_info", UserArea.money(account.balanceCents + account.bonusCents - account.debtCents, account.currency));
        }
        String corporateName = null;
        String info = null;
        for (CorporateAccount corporateAccount : payments.corporateAccounts(account)) {
            if (corporateId(corporateAccount).equals(id)) {
                corporateName = corporateAccount.title();
                info = corporateAccount.paymentMethodTitle;
            }
        }
        return Json.object("title", payments.methodTitle(account, id), "action", "OPEN_PAYMENT_METHOD",
                "payment_method_id", id, "payment_info", info, "corporate_account_name", corporateName);
    }

    private Object selectMethod(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        String id = requireString(body, "payment_method_id");
        String flow = flow(body);
        Payments payments = payments(exchange);
        synchronized (payments) {
            if (payments.methodTitle(account, id) == null) {
                throw ApiError.of(400, "unknown_payment_method", "This payment method is not yours");
            }
            payments.selected.put(account.id, id);
            // 1: the method now pays the rides of the flow
            return Json.object("status", 1, "selected_payment_method", selectedJson(payments, account, flow));
        }
    }

    private Object detachMethod(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        String id = requireString(body, "payment_method_id");
        String flow = flow(body);
        Payments payments = payments(exchange);
        synchronized (payments) {
            List<Card> cards = payments.cards(account);
            Card card = null;
            for (Card candidate : cards) {
                if (candidate.id.equals(id)) {
                    card = candidate;
                }
            }
            if (card == null) {
                throw ApiError.of(400, "unknown_payment_method", "This payment method is not yours");
            }
            for (CorporateAccount corporateAccount : payments.corporateAccounts(account)) {
                if (id.equals(corporateAccount.paymentMethodId)) {
                    throw ApiError.of(400, "card_in_use", "This card pays for the corporate account " + corporateAccount.title());
                }
            }
            if (account.debtCents > 0 && cards.size() == 1) {
                throw ApiError.of(400, "debt", "The card can not be removed while there is a debt");
            }
            cards.remove(card);
            account.creditCardSaved = !cards.isEmpty();
            boolean wasSelected = id.equals(payments.selected.get(account.id));
            if (wasSelected) {
                payments.selected.put(account.id, cards.isEmpty() ? null : cards.get(0).id);
            }
            // 0: removed; 1: removed and another method (or the wallet) pays the rides now
            return Json.object("status", wasSelected ? 1 : 0, "selected_payment_method_id", payments.selectedId(account),
                    "selected_payment_method", selectedJson(payments, account, flow));
        }
    }

    // ----- wallet -----

    private Object topUpOptions(Exchange exchange) {
        ServerState.Account account = exchange.account();
        String flow = exchange.query("flow");
        if (flow == null || flow.isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field flow is required");
        }
        Payments payments = payments(exchange);
        synchronized (payments) {
            List<Object> options = new ArrayList<>();
            for (Long cents : payments.topUpCents) {
                Long bonus = payments.topUpBonusCents.get(cents);
                options.add(Json.object("price", UserArea.money(cents, account.currency),
                        "bonus", bonus == null ? null : UserArea.money(bonus, account.currency),
                        "value", cents.intValue(), "payment_currency_code", account.currency,
                        "payment_country_code", payments.countryCode));
            }
            String selectedId = payments.selectedId(account);
            return Json.object(
                    "options", options,
                    "default_option", options.isEmpty() ? null : Math.min(1, options.size() - 1),
                    "auto_topup_value", UserArea.money(payments.topUpCents.isEmpty() ? 0 : payments.topUpCents.get(0), account.currency),
                    "auto_topup_end_value", UserArea.money(0, account.currency),
                    "is_auto_topup_enabled", account.autoTopUp,
                    "google_pay_save_card_amount", payments.saveCardCents,
                    "google_pay_save_card_amount_formatted", UserArea.money(payments.saveCardCents, account.currency),
                    "merchant_name", payments.merchantName,
                    "is_topup_flow_enabled", Boolean.TRUE,
                    "payment_provider", payments.paymentProvider,
                    "stripe_public_key", payments.publishableKey,
                    "is_save_card_required_to_enter_code", Boolean.TRUE,
                    "in_app_google_pay_enabled", Boolean.FALSE,
                    "stripe_save_card_amount", payments.saveCardCents,
                    "stripe_save_card_amount_formatted", UserArea.money(payments.saveCardCents, account.currency),
                    "payment_method_flow", payments.paymentMethodFlow,
                    "selected_payment_method_info", selectedId == null ? "" : payments.methodTitle(account, selectedId));
        }
    }

    /**
     * One path, three requests told apart by their fields: confirming an intent
     * ({@code payment_intent_id}), charging a saved card ({@code payment_method_id}, {@code amount})
     * and creating an intent ({@code amount}, {@code type}).
     */
    private Object stripeCharge(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Payments payments = payments(exchange);
        String intentId = exchange.field("payment_intent_id");
        if (intentId != null) {
            return confirmIntent(exchange, account, payments, intentId);
        }
        long amount = amount(exchange);
        String methodId = exchange.field("payment_method_id");
        if (methodId != null) {
            return chargeCard(exchange, account, payments, methodId, amount);
        }
        String type = exchange.requireField("type");
        Intent intent = payments.newIntent(exchange.state(), account.id, amount, type);
        return Json.object("secret", intent.secret);
    }

    private Object confirmIntent(Exchange exchange, ServerState.Account account, Payments payments, String intentId) {
        synchronized (payments) {
            Intent intent = payments.intent(intentId);
            if (intent == null || intent.accountId != account.id) {
                throw ApiError.of(400, "unknown_payment_intent", "There is no such payment");
            }
            switch (intent.status) {
                case "succeeded":
                    payments.settle(intent);
                    return Json.object("message", "Payment of " + UserArea.money(intent.amountCents, account.currency) + " received",
                            "secret", intent.secret, "requires_action", Boolean.FALSE);
                case "requires_action":
                    return Json.object("secret", intent.secret, "requires_action", Boolean.TRUE);
                default:
                    throw ApiError.of(400, "payment_not_paid", "The payment was not completed");
            }
        }
    }

    private Object chargeCard(Exchange exchange, ServerState.Account account, Payments payments, String methodId, long amount) {
        synchronized (payments) {
            Card card = null;
            for (Card candidate : payments.cards(account)) {
                if (candidate.id.equals(methodId)) {
                    card = candidate;
                }
            }
            if (card == null) {
                throw ApiError.of(400, "unknown_payment_method", "This payment method is not yours");
            }
            if (card.requiresAction) {
                // the bank asks the rider to confirm: the app finishes it with the SDK, then confirms
                Intent intent = payments.newIntent(exchange.state(), account.id, amount, "TOP_UP");
                intent.paidWith = card;
                intent.status = "requires_action";
                return Json.object("secret", intent.secret, "requires_action", Boolean.TRUE);
            }
            credit(account, amount);
            account.bonusCents += payments.topUpBonusCents.getOrDefault(amount, 0L);
            return Json.object("message", "Your wallet was topped up with " + UserArea.money(amount, account.currency),
                    "requires_action", Boolean.FALSE);
        }
    }

    /** The SDK's ephemeral key for the rider's customer object (raw JSON, as the card processor gives it). */
    private Object stripeKey(Exchange exchange) {
        ServerState.Account account = exchange.account();
        String apiVersion = exchange.requireField("api_version");
        long now = exchange.state().now() / 1000;
        return Json.object("id", "ephkey_" + exchange.state().randomToken().substring(0, 16), "object", "ephemeral_key",
                "secret", "ek_test_" + exchange.state().randomToken().substring(0, 24), "created", now, "expires", now + 3600,
                "livemode", Boolean.FALSE, "api_version", apiVersion,
                "associated_objects", List.of(Json.object("id", "cus_" + account.id, "type", "customer")));
    }

    // ----- corporate accounts -----

    private Object corporateAccounts(Exchange exchange) {
        ServerState.Account account = exchange.account();
        flow(jsonBody(exchange));
        Payments payments = payments(exchange);
        synchronized (payments) {
            List<Object> list = new ArrayList<>();
            for (CorporateAccount corporateAccount : payments.corporateAccounts(account)) {
                list.add(Json.object("corporate_account_id", corporateAccount.id, "title", corporateAccount.title(),
                        "payment_info", corporateAccount.paymentMethodTitle, "corporate_account_name", corporateAccount.title()));
            }
            return Json.object("corporate_accounts", list, "corporate_method", payments.corporateEnabled
                    ? Json.object("title", "Add a corporate account", "action", "ADD_CORPORATE_ACCOUNT", "icon", "corporate")
                    : null);
        }
    }

    /** The form of the corporate account fields (the company's name, its VAT number, the invoice e-mail). */
    static List<Object> fieldsJson(CorporateAccount account) {
        List<Object> fields = new ArrayList<>();
        fields.add(field("company_name", "Company name", account, 2, 100, true));
        fields.add(field("vat_number", "VAT number", account, 8, 15, false));
        fields.add(field("invoice_email", "E-mail for invoices", account, 5, 100, true));
        return fields;
    }

    private static Map<String, Object> field(String key, String label, CorporateAccount account, int min, int max, boolean required) {
        String value = account == null ? "" : account.fields.getOrDefault(key, "");
        return Json.object("key", key, "label", label, "value", value, "min_length", min, "max_length", max, "required", required);
    }

    private Object corporateAccount(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Payments payments = payments(exchange);
        synchronized (payments) {
            CorporateAccount corporateAccount = findCorporate(payments, account, jsonBody(exchange).get("corporate_account_id"), false);
            return Json.object("input_fields", fieldsJson(corporateAccount),
                    "payment_method", corporateAccount == null || corporateAccount.paymentMethodId == null ? null
                            : Json.object("id", corporateAccount.paymentMethodId, "title", corporateAccount.paymentMethodTitle));
        }
    }

    private Object saveCorporateAccount(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        Payments payments = payments(exchange);
        synchronized (payments) {
            if (!payments.corporateEnabled) {
                throw ApiError.of(400, "corporate_disabled", "Corporate accounts are not available");
            }
            CorporateAccount existing = findCorporate(payments, account, body.get("corporate_account_id"), true);
            Object inputs = body.get("input_fields");
            if (!(inputs instanceof Map)) {
                throw ApiError.of(400, "missing_field", "The field input_fields is required");
            }
            Map<String, String> values = new LinkedHashMap<>();
            for (Object field : fieldsJson(null)) {
                Map<?, ?> spec = (Map<?, ?>) field;
                String key = (String) spec.get("key");
                Object raw = ((Map<?, ?>) inputs).get(key);
                String value = raw == null ? "" : raw.toString().trim();
                int min = ((Number) spec.get("min_length")).intValue();
                int max = ((Number) spec.get("max_length")).intValue();
                if (value.isEmpty() ? Boolean.TRUE.equals(spec.get("required")) : value.length() < min || value.length() > max) {
                    throw ApiError.of(400, "invalid_field", spec.get("label") + " is not valid");
                }
                values.put(key, value);
            }
            String methodId = requireString(body, "payment_method_id");
            String methodTitle = null;
            for (Card card : payments.cards(account)) {
                if (card.id.equals(methodId)) {
                    methodTitle = card.title();
                }
            }
            if (methodTitle == null) {
                throw ApiError.of(400, "unknown_payment_method", "Choose one of your cards to pay for the account");
            }
            CorporateAccount corporateAccount = existing != null ? existing : payments.newCorporate(account);
            corporateAccount.fields.clear();
            corporateAccount.fields.putAll(values);
            corporateAccount.paymentMethodId = methodId;
            corporateAccount.paymentMethodTitle = methodTitle;
            return Json.object("message", existing != null ? "The corporate account was updated" : "The corporate account was added");
        }
    }

    private Object deleteCorporateAccount(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Payments payments = payments(exchange);
        synchronized (payments) {
            CorporateAccount corporateAccount = findCorporate(payments, account, jsonBody(exchange).get("corporate_account_id"), true);
            if (corporateAccount == null) {
                throw ApiError.of(400, "missing_field", "The field corporate_account_id is required");
            }
            payments.corporateAccounts(account).remove(corporateAccount);
            if (corporateId(corporateAccount).equals(payments.selected.get(account.id))) {
                List<Card> cards = payments.cards(account);
                payments.selected.put(account.id, cards.isEmpty() ? null : cards.get(0).id);
            }
            return Json.object("message", "The corporate account " + corporateAccount.title() + " was removed");
        }
    }

    private static CorporateAccount findCorporate(Payments payments, ServerState.Account account, Object id, boolean mustExist) {
        if (id == null) {
            return null;
        }
        for (CorporateAccount corporateAccount : payments.corporateAccounts(account)) {
            if (corporateAccount.id == ((Number) id).intValue()) {
                return corporateAccount;
            }
        }
        if (mustExist) {
            throw ApiError.of(400, "unknown_corporate_account", "There is no such corporate account");
        }
        return null;
    }

    // ----- web payments (payments base URL) -----

    /** A payment to make on a web page: its address, or a message when nothing is to be paid. */
    private Object paymentRequest(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Payments payments = payments(exchange);
        if (payments.webPaymentsSettledAtOnce && exchange.requireField("amount").trim().equals("0")) {
            // no amount: the provider saves the rider's card
            payments.addCard(account, "Visa", "4242");
            return Json.object("message", "Your card was saved");
        }
        long amount = amount(exchange);
        if (payments.webPaymentsSettledAtOnce) {
            credit(account, amount);
            return Json.object("message", "Your wallet was topped up with " + UserArea.money(amount, account.currency));
        }
        WebPayment payment = payments.newWebPayment(exchange.state(), account.id, amount);
        String host = exchange.header("Host");
        return Json.object("payment_page_url", "http://" + (host == null ? "localhost" : host) + "/payments/pay/" + payment.id,
                "external_browser_flow", payments.externalBrowserFlow);
    }

    private Object paymentRequestStatus(Exchange exchange) {
        ServerState.Account account = exchange.account();
        WebPayment payment = payments(exchange).webPayment(exchange.pathParam("id"));
        if (payment == null || payment.accountId != account.id) {
            throw ApiError.of(404, "not_found", "There is no such payment");
        }
        return Json.object("id", payment.id, "paid", payment.paid);
    }

    /**
     * The provider's payment page (what payment_page_url opens in the app's web view): the amount,
     * "Pay" and "Cancel". It reports to the app through the script object the app names after the
     * provider (window.<provider>, lowercased: paymentSuccess() once paid, close() on cancel).
     */
    private Object paymentPage(Exchange exchange) {
        WebPayment payment = payments(exchange).webPayment(exchange.pathParam("id"));
        if (payment == null) {
            throw ApiError.of(404, "not_found", "There is no such payment");
        }
        String bridge = bridge(exchange);
        String amount = String.format(Locale.ROOT, "%d.%02d", payment.amountCents / 100, payment.amountCents % 100);
        String body = payment.paid
                ? "<p>Already paid.</p><script>" + bridge + ".paymentSuccess()</script>"
                : "<p>Amount: " + amount + "</p><form method=\"post\"><button type=\"submit\">Pay</button></form>"
                        + "<button onclick=\"" + bridge + ".close()\">Cancel</button>";
        return page(body);
    }

    /** "Pay" on the page: the payment is made (the wallet gets the amount) and the page tells the app. */
    private Object payOnPage(Exchange exchange) {
        Payments payments = payments(exchange);
        if (payments.webPayment(exchange.pathParam("id")) == null) {
            throw ApiError.of(404, "not_found", "There is no such payment");
        }
        payments.payWebPayment(exchange.state(), exchange.pathParam("id"));
        return page("<p>Paid.</p><script>" + bridge(exchange) + ".paymentSuccess()</script>");
    }

    private static String bridge(Exchange exchange) {
        return "window." + payments(exchange).paymentProvider.toLowerCase(Locale.ROOT);
    }

    private static StubServer.Raw page(String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + body + "</body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ----- helpers -----

    static Map<?, ?> jsonBody(Exchange exchange) {
        Object json = exchange.json();
        if (!(json instanceof Map)) {
            throw ApiError.of(400, "bad_json", "A JSON object is expected");
        }
        return (Map<?, ?>) json;
    }

    static String flow(Map<?, ?> body) {
        String flow = requireString(body, "flow");
        String upper = flow.toUpperCase(Locale.ROOT);
        if (!upper.equals("SHARING") && !upper.equals("TAXI") && !upper.equals("RENTAL")) {
            throw ApiError.of(400, "bad_flow", "Unknown flow " + flow);
        }
        return upper;
    }

    static String requireString(Map<?, ?> body, String key) {
        Object value = body.get(key);
        if (!(value instanceof String) || ((String) value).trim().isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field " + key + " is required");
        }
        return (String) value;
    }

    /** A positive amount in cents from the form field "amount". */
    static long amount(Exchange exchange) {
        String raw = exchange.requireField("amount");
        long amount;
        try {
            amount = Long.parseLong(raw.trim());
        } catch (NumberFormatException e) {
            throw ApiError.of(400, "bad_amount", "The amount must be a whole number of cents");
        }
        if (amount <= 0) {
            throw ApiError.of(400, "bad_amount", "The amount must be above zero");
        }
        return amount;
    }
}
