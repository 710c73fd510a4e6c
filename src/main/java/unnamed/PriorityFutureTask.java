/*
 * FutureTask that carries an integer priority and a type. Its compareTo reverses numeric order, so
 * a queue that takes the smallest element yields the highest priority first. The type is only
 * exposed through getType and plays no part in ordering.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {

    private int priority;
    private int type; //表示类型是哪种　

    public PriorityFutureTask(Callable<V> callable, int priority, int type) {
        super(callable);
        this.priority = priority;
        this.type = type;
    }

    @Override
    public int compareTo(Object o) {//升序，最后拿出来的是数值小的
        // Comparing against anything other than a PriorityFutureTask fails with a
        // ClassCastException from this cast.
        return comparePriority((PriorityFutureTask) o);
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 只根据优先级比哪个任务更优先
     */
    public int comparePriority(PriorityFutureTask another) {
        // Priority 5 compared with 3 returns -1, so 5 sorts ahead of 3. Equal priorities return 0,
        // which gives no defined order between them.
        if (getPriority() < another.getPriority()) {//优先级设置越大 表示优任务越前面
            return 1; //正1表示降序，返回负1表示升序
        } else if (getPriority() > another.getPriority()) {
            return -1;
        } else {
            return 0;
        }
    }

}
