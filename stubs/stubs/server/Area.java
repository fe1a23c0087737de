package stubs.server;

/**
 * One area of the stand-in server's API (user, rental, taxi, payments, ...), in its own file: it
 * adds its endpoints to the router and keeps its data in the shared {@link ServerState} (its own
 * part through {@link ServerState#area}).
 */
public interface Area {
    void install(StubServer.Router router, ServerState state);
}
