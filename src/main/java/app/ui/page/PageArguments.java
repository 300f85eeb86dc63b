/*
 * Pairs a page's owning request with its optional saved state. The nested builder collects both
 * through public fields and refuses to build without an owner.
 */
package app.ui.page;

import android.os.Bundle;
import app.common.util.Requirements;

public final class PageArguments {

    public final PageRequest owner;
    // Null on a first start.
    public final Bundle savedState;

    PageArguments(PageRequest owner, Bundle savedState) {
        this.owner = owner;
        this.savedState = savedState;
    }

    public static final class PageArgumentsBuilder {

        public PageRequest owner;
        public Bundle savedState;

        public PageArguments build() {
            // A null owner throws "PageRequest must be set"; a null savedState passes through.
            Requirements.requireSet(owner, PageRequest.class);
            return new PageArguments(owner, savedState);
        }
    }
}
