// Stand-in for B4A's runtime (no registry serves it): a panel that holds views.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
