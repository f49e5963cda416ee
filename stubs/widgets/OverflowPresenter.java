// Stand-in for appcompat's overflow menu presenter.
package widgets;

public class OverflowPresenter {
    public boolean overflowShown;

    public void showOverflow() {
        // Only sets the flag; appcompat's presenter opens an overflow popup.
        overflowShown = true;
    }
}
