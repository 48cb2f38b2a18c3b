/*
 * Server state with no fields, used through its single shared INSTANCE.
 */
package app.background;

public final class Idle extends ServerState {
    public static final Idle INSTANCE = new Idle();
}
