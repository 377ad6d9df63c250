// Stand-in for B4A's runtime (no registry serves it): a button, with the text members of a label.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
