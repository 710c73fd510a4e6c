package unnamed;

/**
 * Placeholder card of an empty strip (opens the player).
 */
public class EmptyItem {
}
