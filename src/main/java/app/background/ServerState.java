package app.background;

/**
 * State of the file server, shown by the service's notification and the main screen: Idle,
 * IdleState, StoppedState, RunningState or ErrorResult.
 */
public abstract class ServerState {
}
