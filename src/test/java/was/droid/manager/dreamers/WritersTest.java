package was.droid.manager.dreamers;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WritersTest extends AppHost {
	private static ListView list(writers w) {
		return w._dlist.getObject();
	}

	/**
	 * The HTML that Robolectric recorded from the view's last loadDataWithBaseURL call.
	 */
	private static String page(WebView view) {
		return shadowOf(view).getLastLoadDataWithBaseURL().data;
	}

	/** Taps the writer in the list and waits for its details. */
	private static void select(writers w, String value) throws InterruptedException {
		click(list(w), value);
		// Details come from the server, so the wait needs both no progress dialog and the details
		// panel shown.
		idleUntil(() -> !busy() && w._dpanel.getVisible());
	}

	/** The writer form: code, password, name and rate, each typed and Next pressed. */
	private static void form(String code, String pass, String name, String rate) {
		// Four dialogs are answered in order; a refused field stops the chain, so a test that
		// checks a refusal queues fewer steps.
		answer(type(code, BUTTON_POSITIVE), type(pass, BUTTON_POSITIVE), type(name, BUTTON_POSITIVE), type(rate, BUTTON_POSITIVE));
	}

	@Test
	public void listsWritersEnabledAndDisabled() throws Exception {
		writers w = openWriters();
		// Row zero is the prompt. Each writer row shows code, password, C and P balances, then the
		// padded name, with the two child views joined by " | " in texts.
		assertEquals("[Select Writer, 1001  4321  C$500.00  P$250.00 |      JOHN BROWN          ,"
				+ " 1002  8765  C$0.00  P$100.00 |      MARY GREEN          , 2001  1111  C$50.00  P$0.00 |      PETER WHITE         ]",
				texts(list(w)).toString());
		// Item values are the code plus a trailing digit: 10010 for 1001 and 10021 for 1002.
		assertEquals("10010", list(w).getAdapter().getItem(1));
		assertEquals("10021", list(w).getAdapter().getItem(2));
	}

	@Test
	public void showsWriterDetails() throws Exception {
		writers w = openWriters();
		select(w, "10010");
		String html = page(w._webpage.getObject());
		// The page puts each value alone between tags, so it is matched wrapped in > and <; the
		// two amounts carry a trailing space.
		for (String s : new String[] {"1001", "4321", "JOHN BROWN", "10.00", "250.00 ", "500.00 "})
			assertTrue(s, html.contains(">" + s + "<"));
		// An enabled writer is offered Disable, and Enable stays hidden.
		assertTrue(w._ddisable.getVisible());
		assertFalse(w._denable.getVisible());
	}

	@Test
	public void addsThenEditsAndSavesWriter() throws Exception {
		writers w = openWriters();
		form("3001", "5555", "NEW WRITER", "7.5");
		// Add opens the queued form, and the details page shows the new name before anything is
		// saved.
		w._addz.getObject().performClick();
		assertTrue(page(w._webpage.getObject()).contains(">NEW WRITER<"));
		w._dsave.getObject().performClick();
		// Saving reloads the list to five entries (the prompt, three writers and the new one), and
		// the new writer's value is 30010.
		idleUntil(() -> !busy() && list(w).getAdapter().getCount() == 5);
		assertEquals("Writer added", toast());
		assertEquals("30010", list(w).getAdapter().getItem(4));

		select(w, "30010");
		// Edit uses the same four-step form; the saved row keeps code 3001 and password 5555 but
		// shows the new name.
		form("3001", "5555", "RENAMED WRITER", "9");
		w._dedit.getObject().performClick();
		w._dsave.getObject().performClick();
		idleUntil(() -> !busy() && texts(list(w)).get(4).contains("RENAMED WRITER"));
		assertTrue(texts(list(w)).get(4).startsWith("3001  5555"));
	}

	@Test
	public void writerFormRefusesBadCodePasswordAndRate() throws Exception {
		writers w = openWriters();
		// Each refusal is a toast shown before the next field's dialog: first a two-character
		// code, then a two-character password, then a negative rate.
		answer(type("12", BUTTON_POSITIVE));
		w._addz.getObject().performClick();
		assertEquals("Invalid Writer Code Entered", toast());
		answer(type("3001", BUTTON_POSITIVE), type("55", BUTTON_POSITIVE));
		w._addz.getObject().performClick();
		assertEquals("Invalid Writer Password Entered", toast());
		form("3001", "5555", "X", "-1");
		w._addz.getObject().performClick();
		assertEquals("Invalid Writer Commission Entered", toast());
		// None of the refused forms opens the details panel.
		assertFalse(w._dpanel.getVisible());
	}

	@Test
	public void disablesAndEnablesWriter() throws Exception {
		writers w = openWriters();
		select(w, "10010");
		// The confirmation is answered with the positive button before Disable is clicked.
		answer(press(BUTTON_POSITIVE));
		w._ddisable.getObject().performClick();
		// Item 1 changing to 10011 shows the list reloaded with the writer disabled; 10010 after
		// Enable shows the reverse.
		idleUntil(() -> "10011".equals(list(w).getAdapter().getItem(1)));
		assertEquals("Writer Disabled", toast());

		select(w, "10011");
		assertTrue(w._denable.getVisible());
		answer(press(BUTTON_POSITIVE));
		w._denable.getObject().performClick();
		idleUntil(() -> "10010".equals(list(w).getAdapter().getItem(1)));
		assertEquals("Writer Enabled", toast());
	}

	@Test
	public void postsDepositOfEachType() throws Exception {
		writers w = openWriters();
		// Each round deposits 1250 of one type on top of every earlier round. From C500 P250, a
		// prepaid deposit gives P1500, a credit deposit C1750, a credit repayment C500, a prepaid
		// cash out P250, and a credit reversal C-750.
		String[] balances = {"C$500.00  P$1500.00", "C$1750.00  P$1500.00", "C$500.00  P$1500.00", "C$500.00  P$250.00", "C$-750.00  P$250.00"};
		String[] names = {"Prepaid Deposit", "Credit Deposit", "Credit Repayment", "Prepaid Cash Out", "Credit Reversal"};
		for (int type = 0; type < 5; type++) {
			select(w, "10010");
			String[] confirm = new String[1];
			// The loop counter is copied to an effectively final local so that the lambda can
			// capture it.
			int item = type;
			// The steps are the amount, a pick from the type list by index, then the confirmation,
			// whose message is kept before it is accepted.
			answer(type("1250", BUTTON_POSITIVE), d -> shadowOf(d).clickOnItem(item), d -> {
				confirm[0] = message(d);
				d.getButton(BUTTON_POSITIVE).performClick();
			});
			w._ddeposit.getObject().performClick();
			// The confirmation shows the amount with a dollar sign, thousands separators and two
			// decimals.
			assertEquals("Post " + names[type] + " of $1,250.00", confirm[0]);
			idleUntil(() -> !busy() && "Deposit Processed".equals(toast()) && texts(list(w)).size() > 1);
			assertTrue(texts(list(w)).get(1), texts(list(w)).get(1).contains(balances[type]));
		}
	}

	@Test
	public void depositRefusesBadAmountAndMissingType() throws Exception {
		writers w = openWriters();
		select(w, "10010");
		// Zero, an empty amount and a cancelled type list are each refused with a toast.
		answer(type("0", BUTTON_POSITIVE));
		w._ddeposit.getObject().performClick();
		assertEquals("Invalid Amount Entered", toast());
		answer(type("10", BUTTON_POSITIVE), AlertDialog::cancel);
		w._ddeposit.getObject().performClick();
		assertEquals("Invalid Type Selected", toast());
		answer(type("", BUTTON_POSITIVE));
		w._ddeposit.getObject().performClick();
		assertEquals("Invalid Amount Entered", toast());
	}

	/**
	 * Sets the picker shown in the dialog, then presses the positive button; the month is
	 * zero-based as in DatePicker.
	 */
	private static Consumer<AlertDialog> date(int year, int month, int day) {
		return d -> {
			((DatePicker) shadowOf(d).getView()).updateDate(year, month, day);
			d.getButton(BUTTON_POSITIVE).performClick();
		};
	}

	@Test
	public void showsReportsForChosenDates() throws Exception {
		writers w = openWriters();
		select(w, "10010");
		w._dmulti.getObject().performClick();
		idleUntil(() -> !busy() && w._reportpanel.getVisible());
		// Month 11 is December, so the chosen start and end show on the page as two eight-digit
		// dates joined by a dash.
		answer(date(2026, 11, 1));
		w._dates.getObject().performClick();
		idleUntil(() -> !busy());
		answer(date(2026, 11, 31));
		w._datee.getObject().performClick();
		idleUntil(() -> !busy() && page(w._reportpage.getObject()).contains("20261201-20261231"));
		// The combined report lists the 500.00 credit deposit and a 750.00 total.
		assertTrue(page(w._reportpage.getObject()).contains("Credit Deposit</td><td align=right>500.00"));
		assertTrue(page(w._reportpage.getObject()).contains("Total</td><td align=right>750.00"));

		String[][] reports = {{"Sales", "Sale 10000002</td><td align=right>10.00"}, {"Payouts", "Total</td><td align=right>0.00"},
				{"Trans", "Total</td><td align=right>780.00"}};
		for (String[] r : reports) {
			// The panel is hidden first so that the wait sees each report's own reopening.
			w._reportpanel.setVisible(false);
			(r[0].equals("Sales") ? w._dsales : r[0].equals("Payouts") ? w._dpayouts : w._dtrans).getObject().performClick();
			idleUntil(() -> !busy() && w._reportpanel.getVisible());
			assertTrue(r[0], page(w._reportpage.getObject()).contains(r[1]));
		}
	}

	@Test
	public void backAndCancelClosePanels() throws Exception {
		writers w = openWriters();
		select(w, "10010");
		w._dcancel.getObject().performClick();
		assertFalse(w._dpanel.getVisible());

		select(w, "10010");
		w._dmulti.getObject().performClick();
		idleUntil(() -> !busy() && w._reportpanel.getVisible());
		// Back closes the innermost open panel first, the reports and then the details, and only
		// with both closed does it finish the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		w.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idleUntil(() -> !w._reportpanel.getVisible());
		assertTrue(w._dpanel.getVisible());
		w.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idleUntil(() -> !w._dpanel.getVisible());
		// The activity is still open after the second Back closed the details panel.
		assertFalse(w.isFinishing());
		w.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idleUntil(w::isFinishing);
	}
}
