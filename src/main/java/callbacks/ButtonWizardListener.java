/*
 * Single no-argument callback through which the wizard button's tap reaches its host.
 */
package callbacks;

/** Told when the button of ButtonWizardFragment is tapped. */
public interface ButtonWizardListener {
    void onOk();
}
