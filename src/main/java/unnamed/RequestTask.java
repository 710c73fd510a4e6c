/*
 * A task counts as done only when the base class reports done and count has been brought back to
 * zero.
 */
package unnamed;

/**
 * Request task
 */
public class RequestTask extends BaseAdapter<ResponseData> {
    private int count;

    public int getCount() {
        return count;
    }

    @Override public boolean isDone() {
        return super.isDone() && count == 0;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
