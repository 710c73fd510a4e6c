/*
 * Empty abstract base that implements EventSink without adding any members.
 */
package unnamed;

public abstract class AbstractEventSink implements EventSink {
}
