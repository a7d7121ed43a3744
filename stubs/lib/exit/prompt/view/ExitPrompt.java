// Replacement for the exit-prompt library's view (outside code that no registry serves here):
// an Exit button in the given layout that asks before leaving.
package lib.exit.prompt.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import lib.exit.dialog.callback.ExitCallback;

/**
 * Puts an Exit button at the right edge of the layout; tapping it asks for confirmation, Yes calls
 * the callback's onExit and No only closes the question.
 */
public final class ExitPrompt
{
	public ExitPrompt(RelativeLayout layout, final Context context, final ExitCallback callback)
	{
		Button exit = new Button(context);
		exit.setText("Exit");

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(exit, params);

		exit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new AlertDialog.Builder(context)
				.setMessage("Exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						callback.onExit();
					}
				})
				.setNegativeButton("No", null)
				.show();
			}
		});
	}
}
