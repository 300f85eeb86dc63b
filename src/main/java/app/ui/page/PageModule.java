/*
 * Empty final class with no fields, methods or behaviour of its own.
 */
package app.ui.page;

public final class PageModule {
}
