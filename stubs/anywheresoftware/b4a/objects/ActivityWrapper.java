// Stand-in for B4A's runtime (no registry serves it): the activity, seen through its root layout.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private final BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
	}

	// There is no shell mode here.
	public void reinitializeForShell(BA ba, String name) {
	}

	// Inflates res/layout/<name>. Each view with an id is bound to the activity's field _<id>, and
	// its click raises <event>_click, the event being the view's tag or else its id.
	public void LoadLayout(String name, BA ba) throws Exception {
		// B4A's LoadLayout reads Designer .bal layout files, whereas this stub inflates Android
		// XML layout resources.
		int layout = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(layout, getObject(), true);
		bind(getObject(), ba);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(ViewGroup group, final BA ba) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			if (view.getId() == View.NO_ID)
				continue;
			String name = view.getResources().getResourceEntryName(view.getId());
			java.lang.reflect.Field field = ba.activity.getClass().getField("_" + name);
			AbsObjectWrapper wrapper = (AbsObjectWrapper) field.getType().getDeclaredConstructor().newInstance();
			wrapper.setObject(view);
			field.set(ba.activity, wrapper);
			final String event = (view.getTag() != null ? view.getTag() : name) + "_click";
			if (ba.subExists(event))
				view.setOnClickListener(v -> ba.raiseEvent(v, event));
			if (view instanceof ViewGroup)
				bind((ViewGroup) view, ba);
		}
	}

	public void Finish() {
		ba.activity.finish();
	}

	public IntentWrapper GetStartingIntent() {
		IntentWrapper intent = new IntentWrapper();
		intent.setObject(ba.activity.getIntent());
		return intent;
	}
}
