package unnamed;

/**
 * One dislike reason tag of a feed item.
 */
public class DislikeReason {
    private final String name;

    public DislikeReason(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
