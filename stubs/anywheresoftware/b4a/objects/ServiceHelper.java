// Stand-in for the runtime's service helper (the real runtime is served by no registry here).
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		/** This app has no starter service: the activity goes on to its layout wait at once. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean wait) {
			return true;
		}
	}
}
