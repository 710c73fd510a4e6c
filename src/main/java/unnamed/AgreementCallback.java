package unnamed;

/**
 * Answer of a confirm/agreement dialog: confirm (agree) or cancel (refuse).
 */
public interface AgreementCallback {
    void onConfirm();

    void onCancel();
}
