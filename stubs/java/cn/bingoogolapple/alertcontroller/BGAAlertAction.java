// Stands in for cn.bingoogolapple.alertcontroller.BGAAlertAction (BGAAlertController), which the registries don't serve.
package cn.bingoogolapple.alertcontroller;

/** One button of a BGAAlertController: its title, its style and what a click runs (may be null). */
public class BGAAlertAction {

    public enum AlertActionStyle {
        Default, Cancel, Destructive
    }

    public interface Delegate {
        void onClick();
    }

    final String title;
    final AlertActionStyle style;
    final Delegate delegate;

    public BGAAlertAction(String title, AlertActionStyle style, Delegate delegate) {
        this.title = title;
        this.style = style;
        this.delegate = delegate;
    }
}
