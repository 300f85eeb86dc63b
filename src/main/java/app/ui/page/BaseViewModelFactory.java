/*
 * Abstract factory turning a page request plus saved-state bundle into a future result.
 */
package app.ui.page;

import android.os.Bundle;

public abstract class BaseViewModelFactory<T> {

    public abstract ResultFuture<T> create(PageRequest request, Bundle defaultArgs);
}
