package unnamed;

/** What a splash ad tells its page. */
public interface AdListener {
    void onAdReady();

    void onAdDismiss();
}
