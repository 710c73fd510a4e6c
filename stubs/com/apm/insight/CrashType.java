// Stand-in for the APM crash-reporting SDK (com.apm.insight, not served): the kinds of crash entries.
package com.apm.insight;

public enum CrashType {
    JAVA, NATIVE, ANR, DART, ENSURE, LAUNCH
}
