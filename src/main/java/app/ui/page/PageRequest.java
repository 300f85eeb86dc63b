package app.ui.page;

/**
 * The request a page is created for; it owns the page's arguments.
 */
public final class PageRequest {
}
