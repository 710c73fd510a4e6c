package unnamed;

/**
 * Trailing "pull to see more" item of the card strip.
 */
public class FooterItem {
}
