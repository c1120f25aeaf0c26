package vrts.onegui.vm.util;

/**
 * A component that shows one line of information, warning or error text to
 * the user, such as a dialog's info area or a frame's status bar.
 */
public interface VInfoAreaPopulater {
    public void setInfoMessage(String message);

    public void setWarningMessage(String message);

    public void setErrorMessage(String message);

    public void clearMessage();
}
