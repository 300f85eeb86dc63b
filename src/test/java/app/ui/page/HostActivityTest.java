/*
 * Launches the host activity through the package's launch intent, then checks three things: that
 * the crop view is its first content child with the default frame, that a drag sent through the
 * activity moves that frame, and that a page model was built with an owner but no saved state.
 */
package app.ui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.meltaren.pgolauncher.IconCropView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {

    @Test
    public void launcherStartsCropFrameAndPageModel() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meltaren.pgolauncher");
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, launch).setup().get();
        IconCropView view = (IconCropView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Point[] p = view.getPoints();
        assertEquals(new Point(50, 50), p[0]);
        assertEquals(new Point(350, 450), p[3]);

        int[] origin = new int[2];
        view.getLocationInWindow(origin);
        // Events dispatched through the activity use window coordinates, so the view's origin is
        // added; 200,200 falls inside the default 50..350 by 50..450 frame.
        activity.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, origin[0] + 200, origin[1] + 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, origin[0] + 210, origin[1] + 220, 0));
        // The 10 right, 20 down drag moves the top-left corner from 50,50 to 60,70.
        assertEquals(new Point(60, 70), view.getPoints()[0]);

        assertNotNull(activity.model.arguments.owner);
        // A first launch passes a null savedInstanceState through to the arguments.
        assertNull(activity.model.arguments.savedState);
    }
}
