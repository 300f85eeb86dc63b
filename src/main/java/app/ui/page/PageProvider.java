/*
 * Builds a new PageViewModel around the given arguments on every call.
 */
package app.ui.page;

public final class PageProvider {

    public PageViewModel get(PageArguments arguments) {
        return new PageViewModel(arguments);
    }
}
