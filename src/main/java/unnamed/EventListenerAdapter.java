/*
 * Abstract listener whose five hooks all have empty bodies, so a subclass overrides only the ones
 * it needs.
 */
package unnamed;

public abstract class EventListenerAdapter {
    protected void onCode(int errorCode) {
    }

    protected void onMessage(String errorMsg) {
    }

    protected void onData(String errorData) {
    }

    protected void onEvent(String event, int type, String msg) {

    }

    protected void onError(String error) {

    }
}
