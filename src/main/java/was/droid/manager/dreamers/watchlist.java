/*
 * An Activity subclass whose static getObject returns its own class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class watchlist extends Activity {
public static Class<?> getObject() {
		return watchlist.class;
	}
}
