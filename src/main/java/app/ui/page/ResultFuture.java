/*
 * CompletableFuture subtype adding no members; it is completed and joined as usual.
 */
package app.ui.page;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture<T> extends CompletableFuture<T> {
}
