/*
 * Keeps one Subscriptions store per ServerState, made on first use through state.area, and serves
 * the list, the questions, purchase and cancel from it. Areas and plans draw ids from one shared
 * counter, so within a store a plan id never equals an area id. An expired subscription is dropped
 * lazily: activeOf removes it the first time it is read at or after validUntil, so list, purchase
 * and cancel all treat it as gone from then on. Purchase runs its checks, the wallet debit and the
 * activation under one lock on the server state. The debit takes bonus cents before balance cents.
 */
package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The subscriptions area of the stand-in server (the app's SubscriptionApi): the plans a rider can
 * buy in the areas ("subaccounts") of a fleet, buying one from the wallet, cancelling it, and the
 * fleet's questions and answers about subscriptions.
 *
 * <p>A plan is paid from the wallet (bonus first, then balance). When the wallet holds too little
 * the purchase is refused with what to do next: "OPEN_WALLET" (a card is saved: top up) or
 * "OPEN_PAYMENT_METHOD" (add a card first), with the missing amount; a plan that is no longer
 * offered, or a second subscription, answers "REFRESH". A rider holds one subscription at a
 * time; while it lasts the list shows only that plan ("active_subscription_flow").
 */
public final class SubscriptionsArea implements Area {

    /** A plan of an area: what it costs and how long it holds. */
    public static final class Plan {
        public final int id;
        public final int areaId;
        public final String title;
        public final long priceCents;
        public final int validDays;
        /** Rides or minutes a day, by localization key ("minutes", "unlocks"). */
        public final Map<String, Integer> dailyLimits = new LinkedHashMap<>();
        public final List<String> vehicleTypes = new ArrayList<>();

        Plan(int id, int areaId, String title, long priceCents, int validDays) {
            this.id = id;
            this.areaId = areaId;
            this.title = title;
            this.priceCents = priceCents;
            this.validDays = validDays;
        }
    }

    /** An area of a fleet with its own plans. */
    public static final class SubArea {
        public final int id;
        public final int fleetId;
        public final String title;

        SubArea(int id, int fleetId, String title) {
            this.id = id;
            this.fleetId = fleetId;
            this.title = title;
        }
    }

    /** A rider's subscription: the plan and until when it holds. */
    public static final class Active {
        public final Plan plan;
        public final long validUntil;

        Active(Plan plan, long validUntil) {
            this.plan = plan;
            this.validUntil = validUntil;
        }
    }

    /** The data of this area: areas, plans, subscriptions by account, questions by fleet. */
    public static final class Subscriptions {
        private final ServerState state;
        private final List<SubArea> areas = new ArrayList<>();
        private final List<Plan> plans = new ArrayList<>();
        private final Map<Integer, Active> active = new LinkedHashMap<>();
        private final Map<Integer, List<String[]>> faq = new LinkedHashMap<>();
        private int nextId = 1;
        /** The list's skip_confirm_dialog_from_amount: plans from this amount on are bought without asking; null: always asked. */
        public volatile Long skipConfirmDialogFromAmount;

        Subscriptions(ServerState state) {
            this.state = state;
        }

        public synchronized SubArea addArea(int fleetId, String title) {
            SubArea area = new SubArea(nextId++, fleetId, title);
            areas.add(area);
            return area;
        }

        public synchronized Plan addPlan(SubArea area, String title, long priceCents, int validDays) {
            Plan plan = new Plan(nextId++, area.id, title, priceCents, validDays);
            plans.add(plan);
            return plan;
        }

        public synchronized void addQuestion(int fleetId, String title, String answer) {
            faq.computeIfAbsent(fleetId, key -> new ArrayList<>()).add(new String[]{title, answer});
        }

        /** The rider's subscription while it holds, else null. */
        public synchronized Active activeOf(int accountId) {
            Active current = active.get(accountId);
            if (current != null && current.validUntil <= state.now()) {
                active.remove(accountId);
                return null;
            }
            return current;
        }

        /** Makes [plan] the rider's subscription from now on, for its valid days. */
        public synchronized Active activate(int accountId, Plan plan) {
            Active subscription = new Active(plan, state.now() + plan.validDays * 24L * 3600 * 1000);
            active.put(accountId, subscription);
            return subscription;
        }

        /** The plans of an area. */
        public synchronized List<Plan> plansOf(SubArea area) {
            return plansOf(area.id);
        }

        /** The areas of a fleet. */
        public synchronized List<SubArea> areas(int fleetId) {
            return areasOf(fleetId);
        }

        synchronized List<SubArea> areasOf(int fleetId) {
            List<SubArea> list = new ArrayList<>();
            for (SubArea area : areas) {
                if (area.fleetId == fleetId) {
                    list.add(area);
                }
            }
            return list;
        }

        synchronized List<Plan> plansOf(int areaId) {
            List<Plan> list = new ArrayList<>();
            for (Plan plan : plans) {
                if (plan.areaId == areaId) {
                    list.add(plan);
                }
            }
            return list;
        }

        synchronized Plan plan(int id) {
            for (Plan plan : plans) {
                if (plan.id == id) {
                    return plan;
                }
            }
            return null;
        }

        synchronized SubArea area(int id) {
            for (SubArea area : areas) {
                if (area.id == id) {
                    return area;
                }
            }
            return null;
        }
    }

    public static Subscriptions subscriptions(ServerState state) {
        return state.area(Subscriptions.class, () -> new Subscriptions(state));
    }

    /** Two areas of [fleet] with a weekly and a monthly plan each, and two questions. */
    public static Subscriptions seedDemo(ServerState state, ServerState.Fleet fleet) {
        Subscriptions subscriptions = subscriptions(state);
        SubArea center = subscriptions.addArea(fleet.id, "City center");
        SubArea airport = subscriptions.addArea(fleet.id, "Airport");
        for (SubArea area : new SubArea[]{center, airport}) {
            Plan week = subscriptions.addPlan(area, "Week pass", area == center ? 999 : 1299, 7);
            week.dailyLimits.put("minutes", 30);
            week.vehicleTypes.add("SCOOTER");
            Plan month = subscriptions.addPlan(area, "Month pass", area == center ? 2999 : 3499, 30);
            month.dailyLimits.put("minutes", 60);
            month.dailyLimits.put("unlocks", 5);
            month.vehicleTypes.add("SCOOTER");
        }
        subscriptions.addQuestion(fleet.id, "What does a pass cover?",
                "Unlocks and riding minutes every day, in the area you bought it for.");
        subscriptions.addQuestion(fleet.id, "Can I cancel?",
                "Yes. The pass ends at once and is not renewed; the days already paid are not refunded.");
        return subscriptions;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("GET", "user/subscriptions", this::list);
        router.app("GET", "user/subscriptions/faq", this::faq);
        router.app("POST", "user/subscriptions/purchase", this::purchase);
        router.app("POST", "user/subscriptions/cancel", this::cancel);
    }

    private Object list(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        int fleetId = ZonesArea.intQuery(exchange, "fleet_id");
        if (state.fleet(fleetId) == null) {
            throw ApiError.of(404, "fleet_not_found", "There is no fleet " + fleetId);
        }
        if (exchange.query("timezone") == null) {
            throw ApiError.of(400, "missing_field", "The parameter timezone is required");
        }
        Subscriptions subscriptions = subscriptions(state);
        List<SubArea> areas = subscriptions.areasOf(fleetId);
        Active active = subscriptions.activeOf(account.id);
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Object> areaList = new ArrayList<>();
        for (SubArea area : areas) {
            areaList.add(Json.object("id", area.id, "title", area.title));
        }
        answer.put("subaccounts", areaList);
        answer.put("is_faq_available", !subscriptions.faq.getOrDefault(fleetId, List.of()).isEmpty());
        List<Object> plans = new ArrayList<>();
        if (active != null) {
            answer.put("active_subscription_flow", true);
            answer.put("selected_subaccount_id", active.plan.areaId);
            String until = date(active.validUntil, exchange.query("timezone"));
            answer.put("reset_date_formatted", until);
            // the active pass renews at the end of its days unless canceled: its next payment is listed
            Map<String, Object> plan = planJson(active.plan, account);
            plan.put("auto_renewal_info", "Renews on " + until);
            @SuppressWarnings("unchecked")
            List<Object> usage = (List<Object>) plan.get("daily_usage");
            usage.add(Json.object("localization_key", "subscription.next.payment.date",
                    "localization_value", "Next payment", "value", until));
            plans.add(plan);
        } else {
            // the asked area when the fleet has it, else the fleet's first
            SubArea selected = areas.isEmpty() ? null : areas.get(0);
            String asked = exchange.query("subaccount_id");
            if (asked != null && !asked.isEmpty()) {
                for (SubArea area : areas) {
                    if (String.valueOf(area.id).equals(asked.trim())) {
                        selected = area;
                    }
                }
            }
            answer.put("active_subscription_flow", false);
            if (selected != null) {
                answer.put("selected_subaccount_id", selected.id);
                for (Plan plan : subscriptions.plansOf(selected.id)) {
                    plans.add(planJson(plan, account));
                }
            }
        }
        answer.put("subscriptions", plans);
        if (subscriptions.skipConfirmDialogFromAmount != null) {
            answer.put("skip_confirm_dialog_from_amount", subscriptions.skipConfirmDialogFromAmount);
        }
        return answer;
    }

    private static String date(long millis, String timezone) {
        ZoneId zone;
        try {
            zone = ZoneId.of(timezone);
        } catch (RuntimeException e) {
            zone = ZoneId.of("UTC");
        }
        LocalDate day = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate();
        return day.format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH));
    }

    private static Map<String, Object> planJson(Plan plan, ServerState.Account account) {
        List<Object> usage = new ArrayList<>();
        StringBuilder daily = new StringBuilder();
        for (Map.Entry<String, Integer> limit : plan.dailyLimits.entrySet()) {
            String key = "subscription.daily." + limit.getKey();
            usage.add(Json.object("localization_key", key, "localization_value", limit.getKey(),
                    "value", String.valueOf(limit.getValue())));
            if (daily.length() > 0) {
                daily.append(", ");
            }
            daily.append(limit.getValue()).append(' ').append(limit.getKey());
        }
        return Json.object(
                "id", plan.id,
                "title", plan.title,
                "valid_days", plan.validDays,
                "price", UserArea.money(plan.priceCents, account.currency),
                "daily_usage", usage,
                "daily_formatted", daily + " a day",
                "vehicle_types", new ArrayList<>(plan.vehicleTypes),
                "auto_renewal_info", "Not renewed automatically",
                "amount", plan.priceCents,
                "resets_daily", true);
    }

    private Object faq(Exchange exchange) {
        ServerState state = exchange.state();
        exchange.account();
        int fleetId = ZonesArea.intQuery(exchange, "fleet_id");
        List<Object> questions = new ArrayList<>();
        Subscriptions subscriptions = subscriptions(state);
        synchronized (subscriptions) {
            for (String[] question : subscriptions.faq.getOrDefault(fleetId, List.of())) {
                questions.add(Json.object("title", question[0], "description", question[1]));
            }
        }
        return Json.object("faq", questions);
    }

    private static int planId(Exchange exchange) {
        String value = exchange.requireField("subscription_id");
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.of(400, "bad_field", "The field subscription_id must be a number");
        }
    }

    private static ApiError refused(String action, String title, String message, Long amount) {
        return ApiError.badRequest(Json.object("action", action, "message_title", title, "message", message, "amount", amount));
    }

    private Object purchase(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        int id = planId(exchange);
        Subscriptions subscriptions = subscriptions(state);
        synchronized (state) {
            Plan plan = subscriptions.plan(id);
            SubArea area = plan == null ? null : subscriptions.area(plan.areaId);
            if (plan == null || area == null || !account.fleetIds.contains(area.fleetId)) {
                throw refused("REFRESH", "Not available", "This subscription is no longer offered.", null);
            }
            if (subscriptions.activeOf(account.id) != null) {
                throw refused("REFRESH", "Subscription active", "You already have a subscription.", null);
            }
            long available = account.balanceCents + account.bonusCents - account.debtCents;
            if (available < plan.priceCents) {
                long missing = plan.priceCents - available;
                if (account.creditCardSaved) {
                    throw refused("OPEN_WALLET", "Top up your wallet",
                            "Add " + UserArea.money(missing, account.currency) + " to your wallet to buy " + plan.title + ".", missing);
                }
                throw refused("OPEN_PAYMENT_METHOD", "Add a payment method",
                        "Add a card to pay the missing " + UserArea.money(missing, account.currency) + ".", missing);
            }
            long fromBonus = Math.min(account.bonusCents, plan.priceCents);
            account.bonusCents -= fromBonus;
            account.balanceCents -= plan.priceCents - fromBonus;
            subscriptions.activate(account.id, plan);
        }
        return Json.object("status", 1);
    }

    private Object cancel(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        int id = planId(exchange);
        Subscriptions subscriptions = subscriptions(state);
        synchronized (subscriptions) {
            Active active = subscriptions.activeOf(account.id);
            if (active == null || active.plan.id != id) {
                throw ApiError.of(400, "no_active_subscription", "You have no such subscription.");
            }
            subscriptions.active.remove(account.id);
        }
        return null;
    }
}
