package unnamed;

/**
 * An ad slot in a card list.
 */
public class AdItem {
}
