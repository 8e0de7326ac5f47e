/*
 * An Activity subclass whose static getObject returns this same class object.
 */
package was.droid.manager.dreamers;

import android.app.Activity;

public class cutitoff extends Activity {
public static Class<?> getObject() {
		return cutitoff.class;
	}
}
