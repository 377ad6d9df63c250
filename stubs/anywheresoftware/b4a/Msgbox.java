// Stand-in for B4A's runtime (no registry serves it): the message box that Common.Msgbox opened.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
	public static boolean isDismissing;
	public static AlertDialog box;

	public static void dismiss(boolean closeDialogs) {
		if (box != null)
			box.dismiss();
		box = null;
	}
}
