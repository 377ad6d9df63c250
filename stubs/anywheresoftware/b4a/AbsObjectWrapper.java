// Stand-in for B4A's runtime (no registry serves it): a wrapper around an Android object.
package anywheresoftware.b4a;

/**
 * B4A's AbsObjectWrapper also has IsInitialized, which this stub lacks.
 */
public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object object) {
		wrapper.setObject(object);
		return wrapper;
	}
}
