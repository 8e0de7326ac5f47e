/*
 * An Activity subclass; the static getObject returns this class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class limits extends Activity {
public static Class<?> getObject() {
		return limits.class;
	}
}
