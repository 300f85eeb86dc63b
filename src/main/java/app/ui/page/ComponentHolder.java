package app.ui.page;

/**
 * The host that a page's component is built in.
 */
public interface ComponentHolder {
}
