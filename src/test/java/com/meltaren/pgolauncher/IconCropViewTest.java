/*
 * Drives the crop view from a real host activity, whose setup leaves the default frame at 50,50 to
 * 350,450. It checks corner drags that resize against the opposite corner under a 300 by 400
 * minimum, an inside drag that moves the whole frame, and an outside touch that moves nothing. It
 * also checks restoring from a saved rectangle and resetting to the default. The tests run in
 * order within one method, so each frame builds on the last.
 */
package com.meltaren.pgolauncher;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.ViewGroup;
import app.ui.page.HostActivity;
import launcher.data.icon.model.RectInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconCropViewTest {

    private IconCropView view;

    @Before
    public void setUp() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        view = (IconCropView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0L, 0L, action, x, y, 0);
    }

    /**
     * Events go straight to the view, so coordinates are view-local with no window offset;
     * ACTION_DOWN picks the target and ACTION_MOVE applies the offset.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, fromX, fromY));
        view.onTouchEvent(event(MotionEvent.ACTION_MOVE, toX, toY));
    }

    private void assertFrame(int left, int top, int right, int bottom) {
        Point[] p = view.getPoints();
        assertEquals(new Point(left, top), p[0]);
        assertEquals(new Point(right, top), p[1]);
        assertEquals(new Point(left, bottom), p[2]);
        assertEquals(new Point(right, bottom), p[3]);
        // cropWidth and cropHeight must stay equal to the corner spread after every change.
        assertEquals(right - left, view.cropWidth);
        assertEquals(bottom - top, view.cropHeight);
    }

    @Test
    public void cornerDragResizesAgainstOppositeCornerAndHoldsMinimum() {
        // Adding the half-corner offset places each touch inside a corner's handle box rather than
        // on the corner point.
        int handle = view.getHalfCorner();
        // Bottom-right handle grabbed inside its box, 50 right and 100 down.
        drag(350 + handle, 450 + handle, 400 + handle, 550 + handle);
        assertFrame(50, 50, 400, 550);
        // Top-left dragged past the 300 by 400 floor; bottom-right stays put.
        drag(50 + handle, 50 + handle, 250 + handle, 100 + handle);
        // The requested left of 250 would leave width 150, so left is held at 400 minus 300, which
        // is 100; top 100 leaves height 450, above 400, so it stands.
        assertFrame(100, 100, 400, 550);
        // Top-right and bottom-left, each against its opposite corner.
        drag(400 + handle, 100 + handle, 450 + handle, 80 + handle);
        assertFrame(100, 80, 450, 550);
        drag(100 + handle, 550 + handle, 90 + handle, 560 + handle);
        assertFrame(90, 80, 450, 560);
    }

    @Test
    public void dragInsideMovesFrameAndTouchElsewhereMovesNothing() {
        drag(200, 200, 230, 180);
        // The 30 right, 20 up drag shifts every corner: 50,50 becomes 80,30 and 350,450 becomes
        // 380,430.
        assertFrame(80, 30, 380, 430);
        // x 10 lies left of the frame's left edge at 80 and is on no handle, so the frame stays
        // unchanged.
        drag(10, 450, 100, 300);
        assertFrame(80, 30, 380, 430);
    }

    @Test
    public void savedPointsRebuildFrameAndResetRestoresDefault() {
        RectInfo saved = new RectInfo();
        saved.left = 20;
        saved.top = 30;
        saved.right = 340;
        saved.bottom = 460;
        view.setSavedPoints(saved);
        assertFrame(20, 30, 340, 460);
        view.resetPoints();
        // Reset discards the saved rectangle and returns to the default 300 by 400 frame.
        assertFrame(50, 50, 350, 450);
    }
}
