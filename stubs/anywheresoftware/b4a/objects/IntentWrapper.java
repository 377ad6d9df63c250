// Stand-in for B4A's runtime (no registry serves it): an intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public void Initialize(String action, String uri) {
		setObject(new Intent(action, Uri.parse(uri)));
	}

	public String GetData() {
		String data = getObject().getDataString();
		return data == null ? "" : data;
	}
}
