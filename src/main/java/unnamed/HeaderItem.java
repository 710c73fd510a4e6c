package unnamed;

/**
 * Leading spacer of the card strip.
 */
public class HeaderItem {
}
