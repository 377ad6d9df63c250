// Stand-in for B4A's runtime keywords (no registry serves it): the members that the pay screen calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.DisplayMetrics;

import java.util.Arrays;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static float Density = 1;

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int Transparent = 0;
	}

	public static class Gravity {
		public static final int TOP = android.view.Gravity.TOP;
		public static final int LEFT = android.view.Gravity.LEFT;
		public static final int RIGHT = android.view.Gravity.RIGHT;
		public static final int CENTER = android.view.Gravity.CENTER;
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	}

	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat format = java.text.NumberFormat.getInstance(Locale.US);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		format.setMinimumFractionDigits(minimumFractions);
		format.setGroupingUsed(groupingUsed);
		return format.format(number);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics metrics = ba.context.getResources().getDisplayMetrics();
		LayoutValues values = new LayoutValues();
		values.Width = metrics.widthPixels;
		values.Height = metrics.heightPixels;
		return values;
	}

	/**
	 * Shows the box and returns at once, whereas B4A's Msgbox is modal and blocks until it is
	 * dismissed.
	 */
	public static void Msgbox(CharSequence title, CharSequence message, BA ba) {
		Msgbox.dismiss(true);
		Msgbox.box = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Only an Intent works here, and it is started at once; B4A's StartActivity also takes an
	 * activity module or its name and starts it once the message queue is free.
	 */
	public static void StartActivity(BA ba, Object intent) {
		ba.sharedProcessBA.activityBA.get().activity.startActivity((Intent) intent);
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static List ArrayToList(Object[] array) {
		List list = new List();
		list.setObject(Arrays.asList(array));
		return list;
	}
}
