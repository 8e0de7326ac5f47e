package was.droid.manager.dreamers;

import static android.app.AlertDialog.BUTTON_NEUTRAL;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppHost {
	/**
	 * Collects the adapter's item values, the codes the tests click by, unlike texts, which reads
	 * what each row displays.
	 */
	private static List<Object> values(ListView list) {
		List<Object> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(list.getAdapter().getItem(i));
		return out;
	}

	@Test
	public void opensWithTitleLevelEntriesAndHouses() throws Exception {
		mainmenu m = launch(mainmenu.class);
		// The title ends with the level in force for the first launch, and this list is what that
		// level shows.
		assertEquals("Dreamers Manager v-1.0 /ADMIN", m.getTitle().toString());
		List<Object> level = values(m._dmenu.getObject());
		assertTrue(texts(m._dmenu.getObject()).contains("Generate Commissions | Process Sales and Generate Commissions"));
		assertTrue(level.containsAll(List.of("EWN", "GENERATE", "CUTOFF", "LIMITS", "CONFIG")));
		// _dhouses is static on mainmenu and maps each house code to its name left-justified to 44
		// characters, so "New York Midday" (15 characters) is followed by 29 spaces.
		assertEquals(Map.of("NY000001", String.format("%-44s", "New York Midday"), "NY000002", String.format("%-44s", "New York Evening"),
				"FL000001", String.format("%-44s", "Florida Pick 3")), mainmenu._dhouses.getObject());

		// The static level is changed between launches; the second list must be exactly five
		// shorter and lack all five of these values.
		main._syslevel = "W";
		m = launch(mainmenu.class);
		List<Object> other = values(m._dmenu.getObject());
		assertEquals(level.size() - 5, other.size());
		for (String v : List.of("EWN", "GENERATE", "CUTOFF", "LIMITS", "CONFIG"))
			assertFalse(other.contains(v));
	}

	@Test
	public void eachEntryStartsItsScreen() throws Exception {
		// Every value except PAY is clicked in turn, and the intent the menu started is read back;
		// PAY opens dialogs instead of a screen.
		mainmenu m = launch(mainmenu.class);
		Map<String, Class<?>> screens = Map.ofEntries(Map.entry("TRX", transactions.class), Map.entry("WATCH", watchlist.class),
				Map.entry("DETAILS", winningnumbers.class), Map.entry("DWN", winningnumbers.class), Map.entry("EWN", enterwinners.class),
				Map.entry("USERS", users.class), Map.entry("WRITERS", writers.class), Map.entry("ACCOUNTS", accounts.class),
				Map.entry("GENERATE", generatethecommissions.class), Map.entry("CUTOFF", cutitoff.class),
				Map.entry("LIMITS", limits.class), Map.entry("CONFIG", config.class));
		for (Object v : values(m._dmenu.getObject())) {
			if (v.equals("PAY"))
				continue;
			// Cleared before each click so that the check below sees only what that click set.
			main._sysflag = "";
			click(m._dmenu.getObject(), v);
			Intent started = shadowOf(m).getNextStartedActivity();
			// A value absent from the map must start winners and leave its own code in _sysflag; a
			// mapped value must leave the flag empty.
			Class<?> expected = screens.getOrDefault(v, winners.class);
			assertEquals(v.toString(), expected.getName(), started.getComponent().getClassName());
			assertEquals(v.toString(), expected == winners.class ? v : "", main._sysflag);
		}
	}

	/** Writer code, then transaction number, then (for a ticket of value) the amount. */
	private static void payTicket(mainmenu m, String writer, String transNo) {
		// The steps are queued before the click because the click blocks in Msgbox's modal loop,
		// which dispatches the posted answer runnable while it waits.
		answer(type(writer, BUTTON_POSITIVE), type(transNo, BUTTON_POSITIVE));
		click(m._dmenu.getObject(), "PAY");
	}

	@Test
	public void payTicketChecksAndPaysPart() throws Exception {
		mainmenu m = launch(mainmenu.class);
		String[] offered = new String[1];
		// The amount dialog opens prefilled with what is still payable on the ticket; the first
		// round records that and pays 300 of it.
		payTicket(m, "1001", "10000001");
		answer(d -> {
			offered[0] = ((TextView) shadowOf(d).getView()).getText().toString();
			type("300", BUTTON_POSITIVE).accept(d);
		});
		idleUntil(() -> "Ticket Paid".equals(toast()));
		// 750 was offered at first, and after paying 300 the second attempt offers 450, since 750
		// - 300 = 450.
		assertEquals("750", offered[0]);

		payTicket(m, "1001", "10000001");
		answer(d -> {
			offered[0] = ((TextView) shadowOf(d).getView()).getText().toString();
			// This round presses the neutral button instead of typing an amount; offered[0] still
			// holds the prefilled field.
			d.getButton(BUTTON_NEUTRAL).performClick();
		});
		idleUntil(() -> !busy() && ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEUTRAL) != null);
		assertEquals("450", offered[0]);
	}

	@Test
	public void payTicketRefusesBadInput() throws Exception {
		mainmenu m = launch(mainmenu.class);
		// A two-character writer code is refused with a toast before a second dialog opens, so
		// only one step is queued.
		answer(type("12", BUTTON_POSITIVE));
		click(m._dmenu.getObject(), "PAY");
		assertEquals("Invalid Writer Code", toast());
		// After a valid writer code, a three-digit transaction number is refused the same way.
		payTicket(m, "1001", "123");
		assertEquals("Invalid Transaction Number", toast());

		// These tickets reach the server, so each result shows as an alert message once the
		// request's progress dialog is gone.
		for (String[] t : new String[][] {{"10000002", "Ticket has ZERO value"}, {"10000009", "Ticket not found"}}) {
			payTicket(m, "1001", t[0]);
			idleUntil(() -> !busy());
			assertEquals(t[1], message(ShadowAlertDialog.getLatestAlertDialog()));
		}
		payTicket(m, "1002", "10000003");
		idleUntil(() -> !busy());
		assertEquals("Ticket has NO value", message(ShadowAlertDialog.getLatestAlertDialog()));

		// 751 is one above the 750 offered, and empty text holds no number; both are refused. The
		// toast is reset first so the wait sees this round's toast, not the last one.
		for (String amount : new String[] {"751", ""}) {
			org.robolectric.shadows.ShadowToast.reset();
			payTicket(m, "1001", "10000001");
			answer(type(amount, BUTTON_POSITIVE));
			idleUntil(() -> "Invalid Amount Entered".equals(toast()));
		}
	}

	@Test
	public void serverErrorShowsErrorBox() throws Exception {
		// The password is overridden only after a first launch, and the next launch's request is
		// then answered with the server's message in an Error box.
		launch(mainmenu.class);
		main._syspassword = "wrong";
		launch(mainmenu.class);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(error).getTitle().toString());
		assertEquals("Invalid User ID or Password", message(error));

		// With the server stopped the connection fails; it is restarted at the end because the
		// @After method stops it.
		server.stop();
		launch(mainmenu.class);
		error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(error).getTitle().toString());
		assertTrue(message(error), message(error).contains("Failed to connect"));
		server = backoffice.Server.start(8765, java.nio.file.Paths.get("stubs/backoffice/data.txt"));
	}
}
