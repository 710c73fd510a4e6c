package unnamed;

public interface InterstitialAdListener {
    void onAdShow();

    void onAdClose();

    void onAdComplete();
}
