package com.HD.How.to.coloring.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Fill an image with color using a scan-line flood fill algorithm
 */
class FloodFiller {
	protected int[] tolerance = new int[] { 0, 0, 0 };
	protected boolean[] visited;
	protected int width = 0;
	protected int height = 0;
	protected int[] pixels = null;
	protected int fillColorValue = 0;
	protected int[] targetRgb = new int[] { 0, 0, 0 };
	protected Queue<Span> queue;
	protected Bitmap bitmap = null;

	/**
	 * Initialise a new instance, must be done once per flood fill operation.
	 * 
	 * @param bitmap
	 *            the bitmap image to work with
	 * @param oldColor
	 *            the old color to replace, in ARGB format
	 * @param newColor
	 *            the new color to set, in ARGB format
	 */
	public FloodFiller(Bitmap bitmap, int oldColor, int newColor) {
		loadPixels(bitmap);
		setFillColor(newColor);
		setTargetColor(oldColor);
	}

	/** Initialise the flooder */
	protected void initBuffers() {
		// Fresh buffers per fill. visited has one flag per pixel and stops spans from being filled
		// twice.
		this.visited = new boolean[this.pixels.length];
		this.queue = new LinkedList<Span>();
	}

	/**
	 * The seed pixel is always painted, even if it does not match. Each side then extends while
	 * pixels are unvisited and within tolerance, and the span is queued with endX inclusive.
	 * Example: seed x=5 with matches at 3..8 queues Span(3, 8, y).
	 */
	protected void fillSpan(int x, int y) {
		int idx = width * y + x;
		int initX = x;

		// ---------------------------------
		// Fill Left
		// ---------------------------------
		do {
			this.pixels[idx] = this.fillColorValue;
			this.visited[idx] = true;
			x--;
			idx--;
		} while ((x >= 0) && !visited[idx] && this.matchesTarget(idx));

		// Keep index, + 1 to compensate extra x-- decrement
		int minX = x + 1;

		// =================================
		// Fill Right
		// =================================

		x = initX;
		idx = width * y + x;

		do {
			pixels[idx] = fillColorValue;
			visited[idx] = true;
			x++;
			idx++;
		} while ((x < width) && !visited[idx] && this.matchesTarget(idx));

		// x - 1 compensates the extra x++ increment
		queue.offer(new Span(minX, x - 1, y));
	}

	public void loadPixels(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();

		this.bitmap = bitmap;

		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	/**
	 * Only RGB is compared and alpha is ignored. With tolerance 50 and target red 100, red values
	 * 50..150 match.
	 */
	protected boolean matchesTarget(int idx) {
		int lR = (this.pixels[idx] >>> 16) & 0xFF;
		int lG = (this.pixels[idx] >>> 8) & 0xFF;
		int lB = this.pixels[idx] & 0xFF;

		return lR >= (this.targetRgb[0] - this.tolerance[0]) && lR <= (this.targetRgb[0] + this.tolerance[0])
				&& lG >= (this.targetRgb[1] - this.tolerance[1]) && lG <= (this.targetRgb[1] + this.tolerance[1])
				&& lB >= (this.targetRgb[2] - this.tolerance[2]) && lB <= (this.targetRgb[2] + this.tolerance[2]);
	}

	public void setFillColor(int fillColor) {
		this.fillColorValue = fillColor;
	}

	public void floodFill(int x, int y) {
		initBuffers();

		if (targetRgb[0] == 0) {

			int t = pixels[(x + (width * y))];
			targetRgb[0] = (t >> 16) & 0xFF;
			targetRgb[1] = (t >> 8) & 0xFF;
			targetRgb[2] = t & 0xFF;
		}

		fillSpan(x, y);

		// ---------------------------------
		// Loop Queue
		// ---------------------------------
		while (queue.size() > 0) {
			Span fillSpan = queue.remove();

			// Indices of the rows below and above the span
			int bIdx = width * (fillSpan.y + 1) + fillSpan.startX;
			int tIdx = width * (fillSpan.y - 1) + fillSpan.startX;
			int aboveY = fillSpan.y - 1;
			int belowY = fillSpan.y + 1;

			// Fill Line, above and below the fillSpan range
			for (x = fillSpan.startX; x <= fillSpan.endX; x++) {
				// Fill Top
				if (fillSpan.y > 0 && !visited[tIdx] && matchesTarget(tIdx))
					fillSpan(x, aboveY);
				// Fill Bottom
				if (fillSpan.y < height - 1 && !visited[bIdx] && matchesTarget(bIdx))
					fillSpan(x, belowY);
				bIdx++;
				tIdx++;
			}

		}

		// Push pixels back to bitmap
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	}

	public void setTargetColor(int targetColor) {
		this.targetRgb[0] = Color.red(targetColor);
		this.targetRgb[1] = Color.green(targetColor);
		this.targetRgb[2] = Color.blue(targetColor);
	}

	/** Set color matching tolerance across all channels */
	public void setTolerance(int tolerance) {
		// The same tolerance applies to each channel independently.
		this.tolerance = new int[] { tolerance, tolerance, tolerance };
	}

	protected class Span {
		public int startX;
		public int endX;
		public int y;

		public Span(int startX, int endX, int y) {
			this.startX = startX;
			this.endX = endX;
			this.y = y;
		}
	}
}
