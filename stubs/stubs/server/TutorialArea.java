package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The tutorial area of the stand-in server (the app's TutorialApi): the steps that show a rider
 * how to start and end a ride.
 *
 * <ul>
 *   <li>tutorial/main: the start and end steps of one kind of ride ("flow": SHARING, TAXI or
 *       RENTAL), as the tutorial screen shows them in two tabs;</li>
 *   <li>tutorial/short: the start or end steps ("type": START or END) for one shared vehicle
 *       ({@link RideArea}), those of its vehicle type: shown before a ride starts and before it
 *       ends.</li>
 * </ul>
 */
public final class TutorialArea implements Area {
    public static final String START = "START";
    public static final String END = "END";

    /** One step: an image or a video with a title and a line of text. */
    public static final class Step {
        public final int id;
        public final String type;
        public final String url;
        public final String title;
        public final String subtitle;

        Step(int id, String type, String url, String title, String subtitle) {
            this.id = id;
            this.type = type;
            this.url = url;
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /** The steps by key: "FLOW/START", "FLOW/END" and, for a vehicle type, "TYPE/START", "TYPE/END". */
    public static final class Tutorials {
        final Map<String, List<Step>> steps = new LinkedHashMap<>();
        private int nextId = 1;

        public synchronized Step add(String key, String kind, String type, String title, String subtitle) {
            List<Step> list = steps.computeIfAbsent(key + "/" + kind, k -> new ArrayList<>());
            Step step = new Step(nextId++, type, "https://media.invalid/tutorials/" + nextId + (type.equals("VIDEO")
                    ? ".mp4" : ".png"), title, subtitle);
            list.add(step);
            return step;
        }

        synchronized List<Step> steps(String key, String kind) {
            return new ArrayList<>(steps.getOrDefault(key + "/" + kind, List.of()));
        }
    }

    public static Tutorials tutorials(ServerState state) {
        return state.area(Tutorials.class, Tutorials::new);
    }

    /** Steps for shared scooters and bikes, for taxi rides and car rentals. */
    public static Tutorials seedDemo(ServerState state) {
        Tutorials tutorials = tutorials(state);
        for (String key : new String[]{"SHARING", "SCOOTER"}) {
            tutorials.add(key, START, "IMAGE", "Scan the code", "Scan the code on the handlebar to unlock");
            tutorials.add(key, START, "VIDEO", "Kick off", "Push off with one foot, then press the throttle");
            tutorials.add(key, END, "IMAGE", "Park in a zone", "Leave the scooter inside a parking zone");
            tutorials.add(key, END, "IMAGE", "Take a photo", "Photograph the parked scooter to end the ride");
        }
        tutorials.add("BIKE", START, "IMAGE", "Unlock", "Scan the code on the frame");
        tutorials.add("BIKE", END, "IMAGE", "Lock the bike", "Close the lock and take a photo");
        tutorials.add("TAXI", START, "IMAGE", "Where to", "Choose where to go and the taxi class");
        tutorials.add("TAXI", END, "IMAGE", "Rate the ride", "Tell us how the ride went");
        tutorials.add("RENTAL", START, "IMAGE", "Pick up the car", "Open the car with the app at the pick-up zone");
        tutorials.add("RENTAL", END, "IMAGE", "Return the car", "Park in the return zone and end the rental");
        return tutorials;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("GET", "user/tutorial/main", this::main);
        router.app("GET", "user/tutorial/short", this::shortTutorial);
    }

    private Object main(Exchange exchange) {
        exchange.account();
        String flow = exchange.query("flow");
        if (flow == null || flow.isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field flow is required");
        }
        Tutorials tutorials = tutorials(exchange.state());
        String key = flow.toUpperCase(Locale.ROOT);
        return Json.object("start_tutorials", json(tutorials.steps(key, START)),
                "end_tutorials", json(tutorials.steps(key, END)));
    }

    private Object shortTutorial(Exchange exchange) {
        exchange.account();
        String id = exchange.query("vehicle_id");
        String type = exchange.query("type");
        if (type == null || !(type.equals(START) || type.equals(END))) {
            throw ApiError.of(400, "bad_field", "The type is START or END");
        }
        RideArea.Vehicle vehicle;
        try {
            vehicle = RideArea.rides(exchange.state()).vehicle(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            vehicle = null;
        }
        if (vehicle == null) {
            throw ApiError.of(404, "not_found", "No vehicle " + id);
        }
        return Json.object("tutorials", json(tutorials(exchange.state()).steps(vehicle.model.type, type)));
    }

    private static List<Object> json(List<Step> steps) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            Step step = steps.get(i);
            list.add(Json.object("id", step.id, "url", step.url, "step_nr", i + 1, "type", step.type,
                    "title", step.title, "subtitle", step.subtitle));
        }
        return list;
    }
}
