package was.droid.manager.dreamers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, not a test: the server stand-in, then mainmenu hosted in Robolectric, printing its first screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain extends AppHost {
	/**
	 * There are no asserts; the printed title and menu texts are for reading.
	 */
	@Test
	public void start() throws Exception {
		mainmenu m = launch(mainmenu.class);
		System.out.println(m.getTitle());
		for (String entry : texts(m._dmenu.getObject()))
			System.out.println("  " + entry);
	}
}
