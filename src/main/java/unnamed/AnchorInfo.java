package unnamed;

/**
 * Anchor (link bar) of a feed item; only its presence is read.
 */
public class AnchorInfo {
}
