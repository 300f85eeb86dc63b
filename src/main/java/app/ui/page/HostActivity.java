/*
 * Starts the screen by showing an icon crop view reset to its default frame. It then builds the
 * page model through the factory, with itself as the component holder, and keeps the model in a
 * public field that tests read.
 */
package app.ui.page;

import android.app.Activity;
import android.os.Bundle;
import com.meltaren.pgolauncher.IconCropView;

/**
 * The program's start: shows the crop frame and loads the page model.
 */
public class HostActivity extends Activity implements ComponentHolder {

    public PageViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IconCropView cropView = new IconCropView(this);
        cropView.resetPoints();
        setContentView(cropView);
        // join blocks until the future finishes, rethrowing any failure wrapped in a
        // CompletionException, so onCreate fails if creation fails.
        model = new PageViewModelFactory(this, new PageArguments.PageArgumentsBuilder(), new PageProvider(), new PageModule())
                .create(new PageRequest(), savedInstanceState)
                .join();
    }
}
