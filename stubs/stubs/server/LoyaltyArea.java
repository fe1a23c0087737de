/*
 * Serves two POST routes: one lists the programme's levels, the caller's membership and the info
 * text, and the other joins a level given by a numeric level_id after checking that it exists and
 * is not disabled. Both need a non-blank timezone string in the JSON body. All state lives in one
 * Loyalty object kept in the server state, and the handlers lock that object, as its synchronized
 * methods do. Joining is refused while the current membership has no validTill, which finish sets.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The loyalty area of the stand-in server (the app's LoyaltyApi): the programme's levels, the level
 * a rider is in, and joining one. A rider is in one level at a time; a level is finished when its
 * goal is reached ({@link Loyalty#finish}), and its reward is then valid until a date. A finished
 * level can be left for another one once its reward has been used or has ended.
 */
public final class LoyaltyArea implements Area {
    /** A level of the programme. */
    public static final class Level {
        public final int id;
        public final String title;
        public final String goal;
        public final String reward;
        public boolean disabled;

        public Level(int id, String title, String goal, String reward) {
            this.id = id;
            this.title = title;
            this.goal = goal;
            this.reward = reward;
        }
    }

    /** A rider's place in a level. */
    public static final class Membership {
        public final int levelId;
        public final int joinId;
        public float progress;
        public String validTill;
        public String finishedMessage;

        Membership(int levelId, int joinId) {
            this.levelId = levelId;
            this.joinId = joinId;
        }
    }

    /** The programme and every rider's membership. */
    public static final class Loyalty {
        public final List<Level> levels = new ArrayList<>();
        public String info = "Ride more, pay less";
        final Map<Integer, Membership> memberships = new LinkedHashMap<>();
        private int nextJoin = 1;

        public Loyalty() {
            levels.add(new Level(1, "Bronze", "10 rides in 30 days", "5 % off every ride"));
            levels.add(new Level(2, "Silver", "20 rides in 30 days", "10 % off every ride"));
        }

        public synchronized Membership membership(ServerState.Account account) {
            return memberships.get(account.id);
        }

        /** The rider reached the level's goal: the reward is valid until [validTill]. */
        public synchronized Membership finish(ServerState.Account account, String validTill, String message) {
            Membership membership = memberships.get(account.id);
            if (membership == null) {
                throw new IllegalStateException("the rider is in no level");
            }
            membership.progress = 1f;
            membership.validTill = validTill;
            membership.finishedMessage = message;
            return membership;
        }

        synchronized Membership join(ServerState.Account account, int levelId) {
            Membership current = memberships.get(account.id);
            if (current != null && current.validTill == null) {
                throw ApiError.of(400, "loyalty_ongoing", "You can not join another level while one is ongoing");
            }
            Membership membership = new Membership(levelId, nextJoin++);
            memberships.put(account.id, membership);
            return membership;
        }
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/loyalty", this::loyalty);
        router.app("POST", "user/loyalty/join", this::join);
    }

    static Loyalty programme(Exchange exchange) {
        return exchange.state().area(Loyalty.class, Loyalty::new);
    }

    private Object loyalty(Exchange exchange) {
        ServerState.Account account = exchange.account();
        PaymentsArea.requireString(PaymentsArea.jsonBody(exchange), "timezone");
        Loyalty loyalty = programme(exchange);
        synchronized (loyalty) {
            List<Object> levels = new ArrayList<>();
            for (Level level : loyalty.levels) {
                levels.add(Json.object("id", level.id, "title", level.title, "description", level.title + ": " + level.goal,
                        "goal", level.goal, "duration", "30 days", "reward", level.reward, "disabled", level.disabled));
            }
            return Json.object("levels", levels, "active_level", activeJson(loyalty.membership(account)), "info", loyalty.info);
        }
    }

    private Object join(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Map<?, ?> body = PaymentsArea.jsonBody(exchange);
        PaymentsArea.requireString(body, "timezone");
        Object levelId = body.get("level_id");
        Loyalty loyalty = programme(exchange);
        synchronized (loyalty) {
            Level level = null;
            for (Level candidate : loyalty.levels) {
                if (levelId instanceof Number && candidate.id == ((Number) levelId).intValue()) {
                    level = candidate;
                }
            }
            if (level == null || level.disabled) {
                throw ApiError.of(400, "unknown_level", "This level can not be joined");
            }
            return Json.object("active_level", activeJson(loyalty.join(account, level.id)));
        }
    }

    static Map<String, Object> activeJson(Membership membership) {
        if (membership == null) {
            return null;
        }
        return Json.object("level_id", membership.levelId, "progress", (double) membership.progress,
                "progress_info", Math.round(membership.progress * 100) + " %", "valid_till", membership.validTill,
                "join_id", membership.joinId, "level_finished_message", membership.finishedMessage);
    }
}
