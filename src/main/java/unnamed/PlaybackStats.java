/*
 * Mutable holder for one playback's start time, position, error code, label and state. Each field
 * has a plain getter and setter with no validation or locking.
 */
package unnamed;

public class PlaybackStats {
    private long startTime;
    private long position;
    private int errorCode;
    private String label;
    private int state;

    public void setPosition(long position) {
        this.position = position;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getPosition() {
        return this.position;
    }

    /**
     * Takes a value and discards it; no field changes.
     */
    public void reserved(long reserved) {

    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getLabel() {
        return this.label;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
