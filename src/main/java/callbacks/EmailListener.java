package callbacks;

/** Answer of EmailInputDialog: the e-mail typed in, or null when the user cancelled. */
public interface EmailListener {
    void onEmail(String email);
}
