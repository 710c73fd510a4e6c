package unnamed;

import android.util.Log;

/**
 * 创建一个runnable 来跟踪 初始runnable创建处的绑定 异常跟踪
 */
public class OriginTrackingRunnable implements Runnable {
    public final Runnable task;
    public final String threadName;//表示在哪个线程拿出来执行的
    public final String originStackTrace;//表示origin创建时的堆栈信息

    /**
     * The stack trace is taken here, on the creating thread, not where run executes.
     */
    public OriginTrackingRunnable(Runnable task, String threadName) {
        this.task = task;
        this.threadName = threadName;
        originStackTrace =   Log.getStackTraceString(new RuntimeException("origin stacktrace"));
    }

    @Override
    public void run() {
        // Only Exception is caught, printed and rethrown with the origin trace; an Error still propagates.
        try {
            task.run();
        } catch (Exception e) {
            //第一时间肯定打印出来啊
            e.printStackTrace();
            String exceptionMsg = "Thread:" + threadName + " exception\n" + originStackTrace;
            throw new RuntimeException(exceptionMsg, e);
        }
    }
}
