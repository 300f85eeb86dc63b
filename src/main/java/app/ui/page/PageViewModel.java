/*
 * Immutable holder exposing the page arguments it was created with.
 */
package app.ui.page;

public final class PageViewModel {

    public final PageArguments arguments;

    public PageViewModel(PageArguments arguments) {
        this.arguments = arguments;
    }
}
