package unnamed;

/** AnalyticsTracker under the name the draw feed uses. */
public class EventStatistics extends AnalyticsTracker {
}
