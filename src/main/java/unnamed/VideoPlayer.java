package unnamed;

/** A player a PlaybackListener hears from (no member is called). */
public interface VideoPlayer {
}
