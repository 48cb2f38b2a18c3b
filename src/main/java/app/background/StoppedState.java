/*
 * Stateless ServerState, published while the server is being restarted.
 */
package app.background;

public final class StoppedState extends ServerState {
    public static final StoppedState INSTANCE = new StoppedState();
}
