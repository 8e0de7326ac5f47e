package was.droid.manager.dreamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest extends AppHost {
	@Test
	public void opensWithTitleEntriesAndHouses() throws Exception {
		mainmenu m = launch(mainmenu.class);
		assertEquals("Dreamers Manager v-1.0 /ADMIN", m.getTitle().toString());
		System.out.println(texts(m._dmenu.getObject()));
		assertEquals(3, mainmenu._dhouses.getObject().size());
	}
}
