// Stand-in for B4A's runtime (no registry serves it). This app has no starter service.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		// True: there is no starter service to wait for, so the caller posts its runnable.
		public static boolean startFromActivity(Activity activity, BA ba, Runnable afterStarter, boolean waitForLayout) {
			return true;
		}
	}
}
