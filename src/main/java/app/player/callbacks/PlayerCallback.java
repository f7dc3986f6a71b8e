package app.player.callbacks;

/**
 * A screen that shows what the player plays (the radio screens).
 */
public interface PlayerCallback {
}
