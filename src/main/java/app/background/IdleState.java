/*
 * Stateless ServerState value held in one shared INSTANCE.
 */
package app.background;

public final class IdleState extends ServerState {
    public static final IdleState INSTANCE = new IdleState();
}
