/*
 * Callback through which code asks its host to show an error dialog picked by an int id.
 */
package app.ui2;

public interface ErrorDialogListener {

    public void showErrorDialog(int id);

}
