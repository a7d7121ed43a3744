// Replacement for the exit-prompt library's callback (outside code that no registry serves here).
package lib.exit.dialog.callback;

/**
 * Told when the user has confirmed leaving the app.
 */
public interface ExitCallback
{
	void onExit();
}
