package unnamed;

public interface InterAdListener {
    void onAdClose();

    void onAdShow();

    void onAdFailed();
}
