// Stand-in for the runtime's modal dialogs (the real runtime is served by no registry here).
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/** Shows a dialog and processes the main thread's messages until it is answered, as modal dialogs do. */
public class Msgbox {
	public static boolean isDismissing;
	static Dialog current;

	public static void showAndWait(Dialog dialog) {
		final boolean[] closed = {false};
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				closed[0] = true;
			}
		});
		current = dialog;
		dialog.show();
		try {
			MessageQueue queue = Looper.myQueue();
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!closed[0]) {
				Message m = (Message) next.invoke(queue);
				if (m == null)
					break;
				m.getTarget().dispatchMessage(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			current = null;
		}
	}

	/** Closes the dialog that is waiting for an answer, as when the activity pauses. */
	public static void dismiss(boolean closeProgressDialog) {
		if (current != null && current.isShowing()) {
			isDismissing = true;
			current.dismiss();
		}
		if (closeProgressDialog)
			anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
	}
}
