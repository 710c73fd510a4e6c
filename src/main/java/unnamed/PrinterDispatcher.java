/*
 * Times main-looper message dispatch by installing a Printer as the main Looper's message log.
 * Lines starting with '>' record a start time and go to the start printers, and lines starting
 * with '<' clear that time and go to the end printers. Each line is then passed to the printer
 * given to install. isBlocked reports whether the current dispatch has run past 5000 ms, reading
 * state held by one lazily created shared instance.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Printer;

import com.apm.insight.l.u272;

import java.util.ArrayList;
import java.util.List;

public class PrinterDispatcher {
    private static PrinterDispatcher instance;
    private static Printer delegatePrinter;
    /**
     * -1 means no dispatch is in progress; otherwise it holds the uptime in milliseconds when the
     * current dispatch began.
     */
    private long blockStartTime = -1;
    private final List<Printer> endPrinters = new ArrayList<>();
    private final List<Printer> startPrinters = new ArrayList<>();

    private PrinterDispatcher() {
    }

    public static PrinterDispatcher getInstance() {
        if (instance == null) {
            synchronized (PrinterDispatcher.class) {
                if (instance == null) {
                    instance = new PrinterDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Lines starting with '>' (Looper's ">>>>> Dispatching") start a block and lines starting with
     * '<' ("<<<<< Finished") end it. Other lines are only forwarded.
     */
    private static final Printer dispatchPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.charAt(0) == '>') {
                PrinterDispatcher.getInstance().dispatchStart(x);
            } else if (x.charAt(0) == '<') {
                PrinterDispatcher.getInstance().dispatchEnd(x);
            }
            // The identity check stops the dispatcher from forwarding to itself when it was passed
            // in as the previous printer, which would recurse without end.
            if (delegatePrinter != null && delegatePrinter != dispatchPrinter) {
                delegatePrinter.println(x);
            }
        }
    };

    /** Watches the main looper's messages; a printer set before stays fed. */
    public static void install(Printer previous) {
        delegatePrinter = previous;
        android.os.Looper.getMainLooper().setMessageLogging(dispatchPrinter);
    }

    private static void dispatchToPrinters(List<? extends Printer> printers, String x) {
        if (printers == null || printers.isEmpty()) {
            return;
        }
        try {
            final int size = printers.size();
            for (int i = 0; i < size; i++) {
                Printer printer = printers.get(i);
                if (printer == null) {
                    // A null entry ends the loop, so printers after it are not called for this
                    // line.
                    return;
                }
                printer.println(x);
            }
        } catch (Throwable e) {
            u272.བྷ(e);
        }
    }

    void dispatchStart(String x) {
        blockStartTime = SystemClock.uptimeMillis();
        try {
            dispatchToPrinters(startPrinters, x);
        } catch (Exception e) {
            u272.ឮ(e);
        }
    }

    public boolean isBlocked() {
        // Example: a start at uptime 10000 ms reads as blocked from 15001 ms on, until the
        // matching '<' line resets the time to -1.
        return blockStartTime != -1 && SystemClock.uptimeMillis() - blockStartTime > 5000;
    }

    void dispatchEnd(String x) {
        // Each finished dispatch turns TraceSwitch off before the end printers are notified.
        TraceSwitch.setEnabled(false);
        blockStartTime = -1;
        try {
            dispatchToPrinters(endPrinters, x);
        } catch (Exception e) {
            u272.བྷ(e);
        }
    }
}
