package unnamed;

/** A splash ad that follows its page's life. */
public interface AdPresenter {
    void showAd();

    void pause();

    void resume();

    void stop();
}
