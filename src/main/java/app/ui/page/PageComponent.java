package app.ui.page;

/**
 * The page's component, assembled from its modules. The four trailing parts are optional and
 * have no behaviour here.
 */
public final class PageComponent {

    public final PageArguments arguments;
    public final PageProvider provider;

    /**
     * Keeps only arguments and provider; every other argument is accepted and dropped.
     */
    public PageComponent(HostActivity activity, RepositoryModule repositoryModule, SchedulerModule schedulerModule,
            CacheModule cacheModule, NetworkModule networkModule, PageModule pageModule, PageArguments arguments,
            ErrorModule errorModule, PageProvider provider, Object first, Object second, Object third, Object fourth) {
        this.arguments = arguments;
        this.provider = provider;
    }

    public PageComponent build() {
        return this;
    }

    /**
     * The future is already complete when returned. A null provider throws NullPointerException
     * here.
     */
    public ResultFuture<PageViewModel> model() {
        ResultFuture<PageViewModel> future = new ResultFuture<>();
        future.complete(provider.get(arguments));
        return future;
    }
}
