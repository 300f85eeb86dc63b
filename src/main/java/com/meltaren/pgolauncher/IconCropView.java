/*
 * Lets the user choose a rectangular crop region by dragging any of four corner handles or the
 * whole rectangle, and shades everything outside it. The corner positions live in the shared
 * points array, which one of setSavedPoints, resetPoints or setPoints must fill before the first
 * draw or touch. onDraw reads that array and onTouchEvent rewrites it. A press picks a corner or
 * the body and records an anchor and an offset; each later move computes a delta from them,
 * resizes or shifts the rectangle with a 300 by 400 minimum, and requests a redraw.
 */
package com.meltaren.pgolauncher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import launcher.data.icon.model.RectInfo;

public final class IconCropView extends View {
   // Corners: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
   public Point[] points;
   /**
    * Distance between the top-left and top-right points. It is set by setSavedPoints, resetPoints
    * and corner drags, which clamp it to at least 300; setPoints leaves it unchanged.
    */
   public int cropWidth;
   /**
    * Distance between the top-left and bottom-left points, clamped to at least 400 by corner
    * drags.
    */
   public int cropHeight;
   // Touched corner index, 5 when the whole rectangle is dragged, -1 when nothing is
   public int activeCorner = -1;
   public Paint paint = new Paint();
   /**
    * During a corner drag this holds that corner's current point; during a body drag it holds the
    * last finger position.
    */
   public Point touchAnchor = new Point();
   /**
    * Finger position minus the touched corner's point at press time, so the corner follows the
    * finger without jumping to it. It is zero for body drags and misses.
    */
   public Point touchOffset = new Point();
   /**
    * Half the handle side in pixels. Each point is the top-left of a handle square 2 * halfCorner
    * wide, so the right and bottom edges lie at points[1].x + 2 * halfCorner and points[2].y + 2 *
    * halfCorner.
    */
   public int halfCorner;
   public int outsideColor;
   public Drawable topLeftHandle;
   public Drawable topRightHandle;
   public Drawable bottomLeftHandle;
   public Drawable bottomRightHandle;
   public boolean ready;

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.ready) {
         this.paint.setAntiAlias(true);
         this.paint.setStyle(Paint.Style.FILL);
         this.paint.setColor(this.outsideColor);

         // Shade the area outside the crop rectangle
         canvas.drawRect(0.0F, 0.0F, this.getWidth(), this.points[0].y, this.paint);
         canvas.drawRect(0.0F, this.points[0].y, this.points[0].x, this.getHeight(), this.paint);
         // The right band starts past the top-right handle's far edge, and the bottom band starts
         // below the lower handles. With the top and left bands, these four rectangles cover
         // everything outside the handles' bounding box.
         canvas.drawRect(this.points[1].x + this.halfCorner * 2, this.points[1].y, this.getWidth(), this.halfCorner * 2 + this.points[3].y, this.paint);
         canvas.drawRect(this.points[2].x, this.halfCorner * 2 + this.points[2].y, this.getWidth(), this.getHeight(), this.paint);

         // Each handle square is placed with its top-left at its corner point.
         this.topLeftHandle.setBounds(this.points[0].x, this.points[0].y, this.halfCorner * 2 + this.points[0].x, this.halfCorner * 2 + this.points[0].y);
         this.topRightHandle.setBounds(this.points[1].x, this.points[1].y, this.halfCorner * 2 + this.points[1].x, this.halfCorner * 2 + this.points[1].y);
         this.bottomLeftHandle.setBounds(this.points[2].x, this.points[2].y, this.halfCorner * 2 + this.points[2].x, this.halfCorner * 2 + this.points[2].y);
         this.bottomRightHandle.setBounds(this.points[3].x, this.points[3].y, this.halfCorner * 2 + this.points[3].x, this.halfCorner * 2 + this.points[3].y);
         this.topLeftHandle.draw(canvas);
         this.topRightHandle.draw(canvas);
         this.bottomLeftHandle.draw(canvas);
         this.bottomRightHandle.draw(canvas);
      }
   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public boolean onTouchEvent(MotionEvent event) {
      switch(event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN: {
         float x = event.getX();
         float y = event.getY();
         int corner = -1;
         // A touch inside a corner handle selects that corner
         for(int index = 0; index < this.points.length; ++index) {
            float dx = x - this.points[index].x;
            float dy = y - this.points[index].y;
            float size = this.halfCorner * 2;
            // The bounds are inclusive, so with halfCorner 24 a touch at dx 48 still hits. Where
            // handles overlap, the lower index wins because the loop stops at the first hit.
            if(dx <= size && dx >= 0.0F && dy <= size && dy >= 0.0F) {
               corner = index;
               break;
            }
         }

         // Otherwise a touch inside the rectangle drags the whole rectangle
         if(corner == -1 && x > this.points[0].x && x < this.points[3].x && y > this.points[0].y && y < this.points[3].y) {
            corner = 5;
         }

         // A miss stores -1, so later moves change nothing until the next press.
         this.activeCorner = corner;
         this.touchAnchor.x = (int)event.getX();
         this.touchAnchor.y = (int)event.getY();
         Point offset = new Point();
         switch(this.activeCorner) {
         case 0:
         case 1:
         case 2:
         case 3:
            // Example: a corner at (350,450) pressed at (360,470) gives offset (10,20), and the
            // anchor then becomes (350,450), the corner itself.
            offset.x = this.touchAnchor.x - this.points[this.activeCorner].x;
            offset.y = this.touchAnchor.y - this.points[this.activeCorner].y;
            break;
         default:
            offset.x = 0;
            offset.y = 0;
         }

         this.touchOffset = offset;
         this.touchAnchor.x = this.touchAnchor.x - offset.x;
         this.touchAnchor.y = this.touchAnchor.y - offset.y;
         return true;
      }
      case MotionEvent.ACTION_MOVE: {
         // For a corner drag, this is how far the finger, less its offset, has moved past the
         // corner's current point. For a body drag the offset is zero, so it is the movement since
         // the last event.
         double deltaX = Math.floor(event.getX() - this.touchAnchor.x - this.touchOffset.x);
         double deltaY = Math.floor(event.getY() - this.touchAnchor.y - this.touchOffset.y);
         switch(this.activeCorner) {
         case 0:
            // A top-left drag keeps points[3] fixed. Moving right by 50 from width 300 gives 250,
            // which is clamped back to 300, so the corner stays put. Every corner case rebuilds
            // the other corners from the opposite fixed corner, then re-anchors to the dragged
            // corner's new point.
            this.cropWidth = Math.max(300, this.cropWidth - (int)deltaX);
            this.cropHeight = Math.max(400, this.cropHeight - (int)deltaY);
            this.points[0].x = this.points[3].x - this.cropWidth;
            this.points[0].y = this.points[3].y - this.cropHeight;
            this.points[1].y = this.points[3].y - this.cropHeight;
            this.points[2].x = this.points[3].x - this.cropWidth;
            this.touchAnchor.x = this.points[0].x;
            this.touchAnchor.y = this.points[0].y;
            break;
         case 1:
            // A top-right drag keeps points[2] fixed; moving up makes deltaY negative, which grows
            // the height.
            this.cropWidth = Math.max(300, this.cropWidth + (int)deltaX);
            this.cropHeight = Math.max(400, this.cropHeight - (int)deltaY);
            this.points[1].x = this.points[2].x + this.cropWidth;
            this.points[1].y = this.points[2].y - this.cropHeight;
            this.points[0].y = this.points[2].y - this.cropHeight;
            this.points[3].x = this.points[2].x + this.cropWidth;
            this.touchAnchor.x = this.points[1].x;
            this.touchAnchor.y = this.points[1].y;
            break;
         case 2:
            // A bottom-left drag keeps points[1] fixed.
            this.cropWidth = Math.max(300, this.cropWidth - (int)deltaX);
            this.cropHeight = Math.max(400, this.cropHeight + (int)deltaY);
            this.points[2].x = this.points[1].x - this.cropWidth;
            this.points[2].y = this.points[1].y + this.cropHeight;
            this.points[0].x = this.points[1].x - this.cropWidth;
            this.points[3].y = this.points[1].y + this.cropHeight;
            this.touchAnchor.x = this.points[2].x;
            this.touchAnchor.y = this.points[2].y;
            break;
         case 3:
            // A bottom-right drag keeps points[0] fixed, so width and height grow directly with
            // the deltas.
            this.cropWidth = Math.max(300, this.cropWidth + (int)deltaX);
            this.cropHeight = Math.max(400, this.cropHeight + (int)deltaY);
            this.points[1].x = this.points[0].x + this.cropWidth;
            this.points[2].y = this.points[0].y + this.cropHeight;
            this.points[3].x = this.points[0].x + this.cropWidth;
            this.points[3].y = this.points[0].y + this.cropHeight;
            this.touchAnchor.x = this.points[3].x;
            this.touchAnchor.y = this.points[3].y;
            break;
         case 5:
            // A body drag shifts all corners by the same delta, leaving cropWidth and cropHeight
            // unchanged, and re-anchors to the raw finger position.
            this.points[0].x += (int)deltaX;
            this.points[1].x += (int)deltaX;
            this.points[2].x += (int)deltaX;
            this.points[3].x += (int)deltaX;
            this.points[0].y += (int)deltaY;
            this.points[1].y += (int)deltaY;
            this.points[2].y += (int)deltaY;
            this.points[3].y += (int)deltaY;
            this.touchAnchor.x = (int)event.getX();
            this.touchAnchor.y = (int)event.getY();
            break;
         default:
            break;
         }

         // Redraws after every move, even when no corner is active.
         this.invalidate();
         break;
      }
      default:
         break;
      }

      // Returning true for every action keeps this view receiving the rest of the gesture.
      return true;
   }

   /**
    * Stores the array as given and neither updates cropWidth or cropHeight nor redraws, so later
    * corner drags resize from the previous width and height.
    */
   public final void setPoints(Point[] points) {
      this.points = points;
   }

   /**
    * Example: left 50 and right 350 give cropWidth 300. No redraw is requested here.
    */
   public final void setSavedPoints(RectInfo rectInfo) {
      this.points = new Point[4];
      this.points[0] = new Point();
      this.points[1] = new Point();
      this.points[2] = new Point();
      this.points[3] = new Point();
      this.points[0].x = rectInfo.left;
      this.points[0].y = rectInfo.top;
      this.points[1].x = rectInfo.right;
      this.points[1].y = rectInfo.top;
      this.points[2].x = rectInfo.left;
      this.points[2].y = rectInfo.bottom;
      this.points[3].x = rectInfo.right;
      this.points[3].y = rectInfo.bottom;
      this.cropWidth = this.points[1].x - this.points[0].x;
      this.cropHeight = this.points[2].y - this.points[0].y;
   }

   public IconCropView(Context context) {
      this(context, null, 0);
   }

   public IconCropView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public IconCropView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // The size resource is halved, so 48 pixels gives halfCorner 24.
      this.halfCorner = context.getResources().getDimensionPixelSize(R.dimen.resize_corner_size) / 2;
      context.getColor(R.color.tiffanyBlue);
      context.getColor(R.color.resizeStroke);
      this.outsideColor = context.getColor(R.color.outsideCrop);
      // Each handle comes from its own call, giving a separate Drawable whose bounds onDraw sets
      // independently. A null result aborts construction.
      Drawable handle = context.getDrawable(R.drawable.ic_radio_button_checked_tiffany_24dp);
      if(handle == null) {
         throw new NullPointerException();
      }

      this.topLeftHandle = handle;
      handle = context.getDrawable(R.drawable.ic_radio_button_checked_tiffany_24dp);
      if(handle == null) {
         throw new NullPointerException();
      }

      this.topRightHandle = handle;
      handle = context.getDrawable(R.drawable.ic_radio_button_checked_tiffany_24dp);
      if(handle == null) {
         throw new NullPointerException();
      }

      this.bottomLeftHandle = handle;
      handle = context.getDrawable(R.drawable.ic_radio_button_checked_tiffany_24dp);
      if(handle == null) {
         throw new NullPointerException();
      }

      this.bottomRightHandle = handle;
      // onDraw paints only after all four handles load; points must also be set through
      // setSavedPoints, resetPoints or setPoints before the first draw or touch.
      this.ready = true;
   }

   /**
    * Places a default rectangle at (50,50), 300 by 400, which is exactly the minimum a corner drag
    * allows, then redraws.
    */
   public final void resetPoints() {
      this.points = new Point[4];
      this.points[0] = new Point();
      this.points[1] = new Point();
      this.points[2] = new Point();
      this.points[3] = new Point();
      this.points[0].x = 50;
      this.points[0].y = 50;
      this.points[1].x = 350;
      this.points[1].y = 50;
      this.points[2].x = 50;
      this.points[2].y = 450;
      this.points[3].x = 350;
      this.points[3].y = 450;
      this.cropWidth = this.points[1].x - this.points[0].x;
      this.cropHeight = this.points[2].y - this.points[0].y;
      this.invalidate();
   }

   public final int getHalfCorner() {
      return this.halfCorner;
   }

   /**
    * Returns the array in use, not a copy. setSavedPoints and resetPoints replace it with a new
    * array, after which an earlier returned one no longer tracks the view.
    */
   public final Point[] getPoints() {
      return this.points;
   }

   /**
    * The new size affects hit tests and drawing, but no redraw is requested.
    */
   public final void setHalfCorner(int halfCorner) {
      this.halfCorner = halfCorner;
   }
}
