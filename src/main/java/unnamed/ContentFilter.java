package unnamed;

/**
 * Content channels of the news feed.
 */
public class ContentFilter {

    /** One channel: its tab title and the category the feed is asked for. */
    public static class MetricItem {
        private final String name;
        private final String category;

        public MetricItem(String name, String category) {
            this.name = name;
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public String getCategory() {
            return category;
        }
    }
}
