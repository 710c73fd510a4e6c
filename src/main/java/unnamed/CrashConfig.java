package unnamed;

/** Switches of a crash reporter. */
public class CrashConfig {
    public boolean reportEnabled = true;
    public boolean asyncUpload = true;
    public boolean logIncluded = true;
}
