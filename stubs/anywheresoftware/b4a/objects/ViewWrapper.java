// Stand-in for B4A's runtime (no registry serves it): a view placed at an absolute position.
// The getters read the layout parameters, so they give back what was set before any layout pass.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public void setLeft(int left) {
		params().x = left;
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().x;
	}

	public void setTop(int top) {
		params().y = top;
		getObject().requestLayout();
	}

	public int getTop() {
		return params().y;
	}

	public void setWidth(int width) {
		params().width = width;
		getObject().requestLayout();
	}

	public int getWidth() {
		return params().width;
	}

	public void setHeight(int height) {
		params().height = height;
		getObject().requestLayout();
	}

	public int getHeight() {
		return params().height;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View view = getObject();
		view.setVisibility(View.VISIBLE);
		view.setAlpha(visible ? 0 : 1);
		view.animate().alpha(visible ? 1 : 0).setDuration(duration)
				.withEndAction(() -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
	}

	public void setBackground(Drawable background) {
		getObject().setBackground(background);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
