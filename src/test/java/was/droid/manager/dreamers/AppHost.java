package was.droid.manager.dreamers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backoffice.Server;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the server stand-in on its fresh data, and the app as a new process, then drives its screens. */
public abstract class AppHost {
	protected Server server;

	@Before
	public void startServerAndProcess() throws Exception {
		// Each test gets a new server built from the same data file on port 8765.
		server = Server.start(8765, Paths.get("stubs/backoffice/data.txt"));
		// Clearing these and the flag makes the first launch of each test reload every module's
		// globals, as a new process would. Later launches in the same test keep whatever fields
		// the test changed.
		mainmenu.processBA = null;
		writers.processBA = null;
		java.lang.reflect.Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main thread's messages, time going on, until the condition holds. */
	protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// At most 1000 rounds of 10 ms of looper time. The real sleep gives work on other threads
		// time to finish.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(5);
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** Launches the activity and waits for its layout and first server answer. */
	protected static <T extends Activity> T launch(Class<T> cls) throws InterruptedException {
		T a = Robolectric.buildActivity(cls).setup().get();
		idleUntil(() -> !busy());
		return a;
	}

	/** A progress dialog shows while a request waits for its answer. */
	protected static boolean busy() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// No dialog yet counts as busy, so launch also waits until some dialog has appeared.
		return d == null || d instanceof ProgressDialog && d.isShowing();
	}

	/** Answers the modal dialogs that the next step opens, one step each in order. */
	@SafeVarargs
	protected static void answer(Consumer<AlertDialog>... steps) {
		// Call this before the action that opens the dialogs. Only dialogs newer than the latest
		// one at the call are answered.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		new Runnable() {
			int next, spins;
			AlertDialog last = before;

			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Progress dialogs and dialogs already answered are passed over, so each dialog
				// gets exactly one step, in order.
				if (d != null && d != last && d.isShowing() && !(d instanceof ProgressDialog)) {
					last = d;
					spins = 0;
					steps[next++].accept(d);
				} else if (++spins > 100000)
					throw new AssertionError("no dialog for step " + next);
				// The check is reposted to the main looper, which a waiting modal dialog keeps
				// running, until every step has run. After 100000 tries with no new dialog, it
				// fails.
				if (next < steps.length)
					new android.os.Handler(Looper.getMainLooper()).post(this);
			}
		}.run();
	}

	/** Types the text into the dialog's field and presses the button. */
	protected static Consumer<AlertDialog> type(String text, int button) {
		return d -> {
			((TextView) shadowOf(d).getView()).setText(text);
			d.getButton(button).performClick();
		};
	}

	protected static Consumer<AlertDialog> press(int button) {
		return d -> d.getButton(button).performClick();
	}

	/** Taps the item of the list that has the value. */
	protected static void click(ListView list, Object value) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i).equals(value)) {
				// The position also serves as the item id.
				list.performItemClick(null, i, i);
				return;
			}
		throw new AssertionError("no item " + value);
	}

	/** Opens the writers screen as the menu starts it. */
	protected static writers openWriters() throws InterruptedException {
		mainmenu m = launch(mainmenu.class);
		click(m._dmenu.getObject(), "WRITERS");
		// Robolectric only records the intent, so writers is built from it to get the same extras.
		android.content.Intent started = shadowOf(m).getNextStartedActivity();
		writers w = Robolectric.buildActivity(writers.class, started).setup().get();
		// More than one item means writers are listed below the heading row.
		idleUntil(() -> !busy() && w._dlist.getObject().getAdapter().getCount() > 1);
		return w;
	}

	protected static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	protected static String message(AlertDialog d) {
		return String.valueOf(shadowOf(d).getMessage());
	}

	/** The texts that each item of the list shows. */
	protected static List<String> texts(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(text(list.getAdapter().getView(i, null, list)));
		return out;
	}

	private static String text(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder sb = new StringBuilder();
		// Children of a group are joined with " | ". A view that is neither a TextView nor a group
		// gives an empty string.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			sb.append(sb.length() > 0 ? " | " : "").append(text(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}
}
