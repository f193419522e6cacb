package com.HD.How.to.coloring.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import java.util.ArrayList;

import com.HD.How.to.coloring.StyleAttrs;
import com.HD.How.to.coloring.promo.PaintSpot;

/**
 * map and paint are static, so every ColoringView shares one bitmap and one paint. Constructing
 * another view replaces the paint, and setMap on any instance replaces the bitmap for all of them.
 */
@SuppressWarnings("deprecation")
public class ColoringView extends View implements Handler.Callback, ScaleHelper.ScaleListener {

	public static Bitmap map;
	public static Paint paint;

	protected static Boolean debug = false;
	private final String tag = ColoringView.class.getSimpleName();
	public int imageWidth, imageHeight;
	/* ====== LayoutContol ================================*/
	
	/** zoom in/out animation **/
	protected Animation zoomAnimation;
	/** zoom In/Out status **/
	protected boolean zoomed;

	/* ====== FloodFiller ================================*/
	public boolean fillEnabled = true;
	public boolean busy = false;
	public ArrayList<PaintSpot> undoStack = new ArrayList<PaintSpot>();
	public ArrayList<PaintSpot> redoStack = new ArrayList<PaintSpot>();
	final Point touchPoint = new Point();
	// The bounds of the bitmap!
	protected RectF bitmapRect = new RectF();
	// The bounds of the view!
	protected RectF viewRect = new RectF();
	// Record the bitmap default fit rect!
	protected Matrix fitMatrix = new Matrix();
	// Record the zooming process image bounds!
	protected Matrix zoomMatrix = new Matrix();
	protected Boolean pending = null;

	Rect clipBounds;
	Canvas canvas;

	private Paint debugPaint;
	/** reused **/
	private RectF scratchRect = new RectF();
	private float fitValues[] = new float[9];
	private float zoomValues[] = new float[9];
	private Transformation transformation;

	Handler animationHandler = new Handler(this);
	/** Set automatically zoom Level to fill border or not, mutually excluded with fitLevel **/
	private boolean fillBorderAuto;
	/** The zoomLevel to display **/
	private float fixedZoomLevel;
	/** The maximum zoom level **/
	private float maxZoomLevel;
	/** If true, the max zoom level is the fill border level **/
	private boolean maxZoomFill;
	/** A tap fills, a double tap toggles the zoom, a pinch scales **/
	private GestureDetector gestureDetector;
	private ScaleHelper scaleHelper;

	public ColoringView(Context context) {
		this(context, null);
	}

	public ColoringView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColoringView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();

		paint.setFilterBitmap(true);

		transformation = new Transformation();

		// Load attributes
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.com_zoomableview_ZoomView, defStyle, 0);
		// Attribute indices follow the order of StyleAttrs.com_zoomableview_ZoomView. A resource
		// id of 0 means no image, so no bitmap is decoded.
		final int resource = a.getResourceId(4, 0);
		if (resource != 0) {
			setMap(resource);
		}

		this.fixedZoomLevel = a.getFloat(1, 2.0f);

		// When no fill-border flag is given, a negative fixed zoom level turns automatic
		// fill-border zoom on.
		this.fillBorderAuto = a.getBoolean(0,
				this.fixedZoomLevel < 0);

		this.maxZoomLevel = a.getFloat(7, 3.0f);
		// Likewise, a negative max zoom level with no explicit flag makes the max zoom follow the
		// fill-border level.
		this.maxZoomFill = a.getBoolean(6,
				this.maxZoomLevel < 0);

		a.recycle();

		if (debug) {
			debugPaint = new Paint();
		}

		scaleHelper = ScaleHelper.create(context, this);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				handleTouchUp(e, bitmapRect, getCurrentZoomLevel());
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				toggleZoom(e.getX(), e.getY());
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleHelper.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onScaleBegin(float scale, float focusX, float focusY) {
		return true;
	}

	/** Scales zoomMatrix about the focus point, between the fit level and the max zoom level */
	@Override
	public boolean onScale(float scale, float focusX, float focusY) {
		float current = getCurrentZoomLevel();
		float target = Math.max(getOriginZoomLevel(), Math.min(current * scale, getOriginZoomLevel() * getMaxZoomLevel()));
		zoomMatrix.postScale(target / current, target / current, focusX, focusY);
		zoomed = target != getOriginZoomLevel();
		invalidate();
		return true;
	}

	@Override
	public void onScaleEnd(float scale, float focusX, float focusY) {
	}

	/**
	 * Treats neutral pixels darker than 150 as outline, for example (100,100,100). (200,200,200)
	 * fails the test, and so does (100,100,101) because its channels differ.
	 */
	private boolean isGrayPixel(int colour) {
		return Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour)
				&& Color.red(colour) < 150;
	}

	/**
	 * Fill the bitmap with color using floodfill algorithm
	 */
	class FillTask extends AsyncTask<Void, Integer, Void> {
		Bitmap bitmap;
		int fillColor;
		int targetColor;
		Point seed;

		public FillTask(Bitmap bitmap, Point seed, int targetColor, int fillColor) {
			this.bitmap = bitmap;
			this.seed = seed;
			this.fillColor = fillColor;
			this.targetColor = targetColor;
		}

		@Override
		protected Void doInBackground(Void... params) {
			FloodFiller filler = new FloodFiller(bitmap, targetColor, fillColor);
			filler.setTolerance(50);
			filler.floodFill(seed.x, seed.y);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			busy = false;
			invalidate();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPreExecute() {
			invalidate();
		}
	}

	/**
	 * Redo the last color change from the redo stack and log it on the undo stack
	 */
	void redo() {
		// The redo entry stores the replaced colour in size and the painted colour in alpha.
		// Filling from the original colour back to the painted one reapplies the change.
		if (redoStack.size() > 0) {
			new FillTask(map, redoStack.get(redoStack.size() - 1).getCenter(),
					redoStack.get(redoStack.size() - 1).getSize(), redoStack.get(redoStack.size() - 1).getAlpha())
							.execute();
			invalidate();
			pushUndo(redoStack.get(redoStack.size() - 1).getCenter().x, redoStack.get(redoStack.size() - 1).getCenter().y,
					redoStack.get(redoStack.size() - 1).getSize(), redoStack.get(redoStack.size() - 1).getAlpha());
			redoStack.remove(redoStack.size() - 1);
		}
	}

	/**
	 * Undo the last color change from the undo stack and log it on the redo stack
	 */
	void undo() {
		if (undoStack.size() > 0) {
			// Undo swaps the two colours. The painted colour (alpha) becomes the target, and the
			// original colour (size) is filled back in.
			new FillTask(map, undoStack.get(undoStack.size() - 1).getCenter(),
					undoStack.get(undoStack.size() - 1).getAlpha(), undoStack.get(undoStack.size() - 1).getSize())
							.execute();
			invalidate();
			pushRedo(undoStack.get(undoStack.size() - 1).getCenter().x, undoStack.get(undoStack.size() - 1).getCenter().y,
					undoStack.get(undoStack.size() - 1).getSize(), undoStack.get(undoStack.size() - 1).getAlpha());
			undoStack.remove(undoStack.size() - 1);
		}
	}

	/**
	 * PaintSpot size and alpha are reused to hold colours: size is the colour that was replaced
	 * and alpha is the colour painted over it.
	 */
	void pushUndo(int x, int y, int size, int alpha) {
		Point p = new Point();
		p.x = x;
		p.y = y;
		PaintSpot paintSpot = new PaintSpot();
		paintSpot.setCenter(p);
		paintSpot.setSize(size);
		paintSpot.setAlpha(alpha);
		undoStack.add(paintSpot);
	}

	void pushRedo(int x, int y, int size, int alpha) {
		Point p = new Point();
		p.x = x;
		p.y = y;
		PaintSpot paintSpot = new PaintSpot();
		paintSpot.setCenter(p);
		paintSpot.setSize(size);
		paintSpot.setAlpha(alpha);
		redoStack.add(paintSpot);
	}

	/** Tries to zoom so the image fits into the view **/
	public void zoomToFit() {
		animateToFit(500);
	}

	/**
	 * Display highlight around edges of the given rectangle. The rectangle should be in screen coordinates
	 */
	protected void drawHighlight(Canvas c, RectF bounds, int color) {
		debugPaint.setColor(color);
		debugPaint.setStyle(Paint.Style.STROKE);
		debugPaint.setStrokeWidth(5);
		c.drawRect(bounds, debugPaint);
	}

	/**
	 * Returns the max zoom level
	 * 
	 * @return max zoom level
	 */
	protected float getMaxZoomLevel() {
		if (maxZoomFill) {
			return getFillBorderZoomLevel();
		} else {
			return maxZoomLevel;
		}
	}

	/**
	 * Returns the default zoom level of the zoom in view
	 * 
	 * @return default zoom level
	 */
	protected float getAutoZoomLevel() {
		float ret = fixedZoomLevel;
		if (fillBorderAuto) {

			ret = Math.min(getMaxZoomLevel(), getFillBorderZoomLevel());
		}
		if (debug) {
			Log.d(tag, "getAutoZoomLevel, ret: " + ret);
		}
		return ret;
	}

	private float getFillBorderZoomLevel() {
		// map the image to min zoom
		fitMatrix.mapRect(this.scratchRect, bitmapRect);

		final float scaleX = viewRect.width() / scratchRect.width();
		final float scaleY = viewRect.height() / scratchRect.height();
		return scaleX * scaleY;
	}

	public float getCurrentZoomLevel() {
		this.zoomMatrix.getValues(this.zoomValues);
		return this.zoomValues[0];
	}

	/** Returns original zoom level when image view dimensions were calculated */
	public float getOriginZoomLevel() {
		return fitValues[0];
	}

	/**
	 * On zoom double tap, zooms to another level
	 */
	public void toggleZoom(float x, float y) {
		if (debug) {
			Log.d(tag, String.format("zoomToggle (zoomed:%b)", zoomed));
		}

		if (!zoomed) {
			zoomTo(x, y);
		} else {
			zoomToFit();
		}
	}

	/**
	 * Zoom to another level centered by x,y coordinates
	 */
	public void zoomTo(float x, float y) {
		// The target is a ratio applied to the current matrix. With origin 0.5, auto 2 and current
		// 0.5, targetZoom is 2.
		float targetZoom = getOriginZoomLevel() * getAutoZoomLevel() / getCurrentZoomLevel();
		this.zoomAnimation = new MatrixAnimation(zoomMatrix, x, y, getWidth() / 2, getHeight() / 2, targetZoom, 500);
		startAnimation();
		zoomed = true;
	}

	/**
	 * Animates the image to fit into the view
	 */
	public void animateToFit(int ms) {
		zoomAnimation = new MatrixAnimation(zoomMatrix, fitMatrix, ms);
		startAnimation();
		zoomed = false;
	}

	/**
	 * Moves the zoom matrix to the one which fits the view
	 */
	public void snapToFit() {
		zoomMatrix.set(fitMatrix);
		zoomed = false;
	}

	protected void startAnimation() {
		// The animation must be initialized before it starts. Message 0 then begins the step loop
		// in handleMessage.
		zoomAnimation.initialize((int) bitmapRect.width(), (int) bitmapRect.height(), getWidth(), getHeight());
		zoomAnimation.startNow();
		Message.obtain(animationHandler, 0).sendToTarget();
	}

	@Override
	public boolean handleMessage(Message m) {
		// Messages: 0 starts the animation, 1 is a frame step, 2 ends it. Each step queues the
		// next message before applying the transformation, so frames keep coming until hasEnded is
		// true.
		int what = m.what;

		switch (what) {
		case 0:
			if (debug) {
				Log.d(tag, "Animation Start");
			}
			// Animation just started
			// Clear any unprocessed events from queue
			m.getTarget().removeMessages(0);
			m.getTarget().removeMessages(1);

			onAnimationStart();
			m.getTarget().sendEmptyMessage(zoomAnimation.hasEnded() ? 2 : 1);

			zoomAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
			zoomMatrix.set(transformation.getMatrix());

			break;
		case 1:
			m.getTarget().sendEmptyMessage(zoomAnimation.hasEnded() ? 2 : 1);

			zoomAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
			zoomMatrix.set(transformation.getMatrix());

			break;
		case 2:
			// Animation just ended, remove messages from queue
			m.getTarget().removeMessages(1);

			onAnimationEnd();

			// In non-debug mode the end message returns without invalidate. The last frame was
			// already drawn by the preceding step.
			if (!debug) {
				return true;
			}
			Log.d(tag, "Animation End");
			break;
		default:
			return true;
		}

		// Redraw after every start or step so the updated zoomMatrix is shown.
		invalidate();
		return true;
	}

	public void handleTouchUp(MotionEvent event, RectF bounds, float scale) {

		this.setFocusable(false);

		Log.e("ACTION_UP", "===============imageWidth==========" + imageWidth);
		Log.e("ACTION_UP", "============imageHeight===========" + imageHeight);

		float zoom = getCurrentZoomLevel();
		float eventX = ((event.getX() / zoom) + clipBounds.left);
		float eventY = (event.getY() / zoom) + clipBounds.top;

		this.clipBounds = canvas.getClipBounds();
		fillEnabled = true;

		Log.e("MotionEvent", "==========ACTION_UP===" + eventX + "====" + eventY);
		touchPoint.x = (int) eventX;
		touchPoint.y = (int) eventY;
		int touchX = (int) eventX;
		int touchY = (int) eventY;

		if (fillEnabled && !busy) {
			// getPixel rejects coordinates outside the bitmap, so the touch is checked against its
			// bounds first.
			if (map.getHeight() > eventY && map.getWidth() > eventX && eventY >= 0 && eventX >= 0) {
				int initialColor = map.getPixel(touchX, touchY);
				int fillColor = paint.getColor();
				// Tapping a region that already has the current colour resets it to white.
				if (initialColor != fillColor) {
					// Outline pixels, or a black paint, keep their own colour, so the fill leaves
					// them unchanged.
					if (isGrayPixel(map.getPixel(touchX, touchY)) || fillColor == Color.BLACK) {
						fillColor = initialColor;
					}
				} else {
					fillColor = Color.WHITE;
				}
				pushUndo(touchX, touchY, initialColor, fillColor);
				// A new fill makes the undone changes stale, so they can no longer be redone.
				redoStack.clear();
				// The task gets its own seed, which a later tap cannot move before the fill reads it.
				new FillTask(map, new Point(touchX, touchY), initialColor, fillColor).execute();
				// Taps are ignored until the fill has finished (onPostExecute).
				busy = true;
				invalidate();
			}
		}
	}

	/**
	 * Recomputes the fit matrix and keeps the current zoom centred when the view bounds change.
	 * 
	 * @param changed
	 *            This is a new size or position for this view
	 * @param left
	 *            Left position, relative to parent
	 * @param top
	 *            Top position, relative to parent
	 * @param right
	 *            Right position, relative to parent
	 * @param bottom
	 *            Bottom position, relative to parent
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (debug) {
			Log.v(tag, "onLayout. changed:" + changed);
		}

		if (map == null) {
			return;
		}

		if (zoomAnimation != null && !zoomAnimation.hasEnded() && changed) {
			// A size change during an animation posts the end message ahead of pending steps.
			animationHandler.sendMessageAtFrontOfQueue(Message.obtain(animationHandler, 2));
		}

		// scratchRect keeps the old view size, which is needed for the re-centring below.
		scratchRect.set(viewRect);
		viewRect.set(0, 0, right - left, bottom - top);
		updateFitMatrix();

		// Adjust current zoom matrix to the new view size
		if (!zoomMatrix.isIdentity() && !scratchRect.isEmpty()) {
			zoomMatrix.getValues(zoomValues);

			// Add half the size delta to the current translation
			zoomValues[Matrix.MTRANS_X] += (viewRect.width() - scratchRect.width()) / 2;
			zoomValues[Matrix.MTRANS_Y] += (viewRect.height() - scratchRect.height()) / 2;

			zoomMatrix.setValues(zoomValues);

			// The view counts as zoomed whenever its scale differs from the fit scale.
			zoomed = zoomValues[Matrix.MSCALE_X] != fitValues[Matrix.MSCALE_X];
		} else {
			snapToFit();
		}

	}
	
	private void updateFitMatrix() {
		// An empty view rect cannot be a setRectToRect target, so the fit matrix falls back to
		// identity.
		if (viewRect.isEmpty()) {
			fitMatrix.reset();
		} else {
			fitMatrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
			fitMatrix.getValues(fitValues);
		}
	}

	/**
	 * This is where the image actually gets drawn into the canvas
	 */
	@Override
	protected void onDraw(Canvas c) {
		Log.e("onDraw", "==========Canvas===========");

		// The canvas and its clip bounds are kept so touch handling can map screen points into
		// bitmap coordinates.
		this.canvas = c;

		c.concat(zoomMatrix);

		if (debug) {
			zoomMatrix.getValues(zoomValues);
			Log.v(tag, "onDraw, x:" + zoomValues[Matrix.MTRANS_X] + ", y:" + zoomValues[Matrix.MTRANS_Y]);
		}

		if (map != null) {

			c.drawBitmap(map, 0, 0, paint);

		}
		clipBounds = c.getClipBounds();
	}

	public void setMap(Bitmap map) {
		this.map = map;
		// bitmapRect must track the bitmap because the fit matrix is computed from it.
		// requestLayout triggers that recomputation.
		this.bitmapRect.set(0, 0, map.getWidth(), map.getHeight());
		requestLayout();
	}

	public void setMaxZoomLevel(float maxZoomLevel) {
		this.maxZoomLevel = maxZoomLevel;
		this.maxZoomFill = false;
	}

	public void setMaxZoomFill(boolean autoMaxFill) {
		this.maxZoomFill = autoMaxFill;
	}

	public void setMap(int resId) {
		setMap(BitmapFactory.decodeResource(getResources(), resId));
	}
}
