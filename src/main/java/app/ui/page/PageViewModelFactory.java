/*
 * Builds a PageViewModel by loading the request and saved state into a shared argument builder,
 * checking each dependency for null, then assembling a PageComponent from fresh default modules
 * plus the injected ones and returning its model.
 */
package app.ui.page;

import android.os.Bundle;
import app.common.util.Requirements;

public final class PageViewModelFactory extends BaseViewModelFactory<PageViewModel> {

    public final ComponentHolder host;
    /**
     * Each create call overwrites this builder's owner and saved state, so it keeps the values
     * from the most recent request.
     */
    public final PageArguments.PageArgumentsBuilder stateBuilder;
    public final PageProvider provider;
    public final PageModule module;

    public PageViewModelFactory(ComponentHolder host, PageArguments.PageArgumentsBuilder stateBuilder, PageProvider provider, PageModule module) {
        this.host = host;
        this.stateBuilder = stateBuilder;
        this.provider = provider;
        this.module = module;
    }

    @Override
    public final ResultFuture<PageViewModel> create(PageRequest request, Bundle defaultArgs) {
        // A host that is not a HostActivity fails here with ClassCastException, while a null host
        // passes the cast and is caught just below.
        HostActivity activity = (HostActivity) host;
        if (activity == null) {
            throw new NullPointerException();
        }
        stateBuilder.owner = request;
        stateBuilder.savedState = defaultArgs;
        PageArguments arguments = stateBuilder.build();
        // These checks run after build(), so a missing module or provider still leaves the builder
        // changed.
        if (module == null) {
            throw new NullPointerException();
        }
        if (provider == null) {
            throw new NullPointerException();
        }
        Requirements.requireSet(module, PageModule.class);
        Requirements.requireSet(arguments, PageArguments.class);
        Requirements.requireSet(provider, PageProvider.class);
        // Assemble the page component from its modules and load the page model.
        return new PageComponent(activity, new RepositoryModule(), new SchedulerModule(), new CacheModule(),
                new NetworkModule(), module, arguments, new ErrorModule(), provider, null, null, null, null)
                .build()
                .model();
    }
}
