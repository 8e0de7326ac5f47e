/*
 * An Activity subclass; the static getObject returns its own class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class winners extends Activity {
public static Class<?> getObject() {
		return winners.class;
	}
}
