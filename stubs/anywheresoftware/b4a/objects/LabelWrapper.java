// Stand-in for B4A's runtime (no registry serves it): a view that shows text.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public String getText() {
		return getObject().getText().toString();
	}

	// In sp, as TextView.setTextSize takes it.
	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	public float getTextSize() {
		return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	public void SetTextColorAnimated(int duration, int color) {
		ValueAnimator animator = ValueAnimator.ofArgb(getObject().getCurrentTextColor(), color);
		animator.setDuration(duration);
		animator.addUpdateListener(a -> getObject().setTextColor((Integer) a.getAnimatedValue()));
		animator.start();
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
