package unnamed;

/** Told when a settings request ended: 0 on success. */
public interface SettingsListener {
    void oNotify(int code);
}
