/*
 * Exercises the view-model factory against a real host activity. One test expects create to return
 * an already completed future whose arguments keep the exact request and bundle instances passed
 * in. The other expects a missing request to fail first with the builder's message, missing
 * provider or module to give NullPointerException, and a holder that is not a HostActivity to give
 * ClassCastException.
 */
package app.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageViewModelFactoryTest {

    private HostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(HostActivity.class);
    }

    /**
     * Each call gets a fresh builder, so owner and state from one create never leak into another.
     */
    private PageViewModelFactory factory(ComponentHolder holder, PageProvider provider, PageModule module) {
        return new PageViewModelFactory(holder, new PageArguments.PageArgumentsBuilder(), provider, module);
    }

    @Test
    public void createReturnsCompletedModelForRequestAndState() {
        PageRequest request = new PageRequest();
        Bundle state = new Bundle();
        ResultFuture<PageViewModel> future = factory(host, new PageProvider(), new PageModule()).create(request, state);
        assertTrue(future.isDone());
        assertSame(request, future.join().arguments.owner);
        assertSame(state, future.join().arguments.savedState);
    }

    @Test
    public void createRejectsMissingPartsAndForeignHost() {
        // Provider and module are also null here, yet the expected failure is the owner check, so
        // that check must come first.
        IllegalStateException noOwner = assertThrows(IllegalStateException.class,
                () -> factory(host, null, null).create(null, null));
        assertEquals("PageRequest must be set", noOwner.getMessage());
        assertThrows(NullPointerException.class,
                () -> factory(host, null, new PageModule()).create(new PageRequest(), null));
        assertThrows(NullPointerException.class,
                () -> factory(host, new PageProvider(), null).create(new PageRequest(), null));
        // An anonymous ComponentHolder is not a HostActivity, so the cast fails.
        assertThrows(ClassCastException.class,
                () -> factory(new ComponentHolder() { }, new PageProvider(), new PageModule()).create(new PageRequest(), null));
    }
}
