/*
 * An Activity subclass; its static getObject returns its own class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class enterwinners extends Activity {
public static Class<?> getObject() {
		return enterwinners.class;
	}
}
