/*
 * Holds one rendered piece of a page: its bitmap, page and row, scaled x and y offsets, bounds
 * rectangle, visibility and place in the cache order. Every value is set in the constructor. Only
 * the cache order can change afterwards, through setCacheOrder, so a stored entry can be re-ranked
 * without building a new one.
 */
package com.joanzapata.pdfview.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PagePart {
	private boolean visible;

	private int page;

	private Bitmap bitmap;

	/**
	 * equals reads all four edges of this rectangle on both entries, so bounds has to be non-null
	 * wherever entries are compared.
	 */
	private RectF bounds;

	private int row;

	private float scaledXOffset;

	private float scaledYOffset;
	/**
	 * The only field with a setter. equals ignores it, so changing it never changes which stored
	 * entry an area matches.
	 */
	private int cacheOrder;

	public PagePart(int page, int row, Bitmap bitmap, float scaledXOffset,
			float scaledYOffset, RectF bounds, boolean isVisible,
			int cacheOrder) {
		this.page = page;
		this.row = row;
		this.bitmap = bitmap;
		this.scaledXOffset = scaledXOffset;
		this.scaledYOffset = scaledYOffset;
		this.bounds = bounds;
		visible = isVisible;
		this.cacheOrder = cacheOrder;
	}

	public int getCacheOrder() {
		return cacheOrder;
	}

	public void setCacheOrder(int cacheOrder) {
		this.cacheOrder = cacheOrder;
	}

	public float getScaledYOffset() {
		return scaledYOffset;
	}

	public int getRow() {
		return row;
	}

	public RectF getBounds() {
		return bounds;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Equality compares page, row, the two float offsets and the bounds edges only. Two entries
	 * for the same area count as equal even with different bitmaps, visibility or cache order.
	 */
	@Override
	public boolean equals(Object ob) {
		if(!(ob instanceof PagePart)) return false;
		PagePart other = (PagePart)ob;
		return other.getRow() == row &&
		other.getPage() == page &&
		other.getScaledXOffset() == scaledXOffset &&
		other.getScaledYOffset() == scaledYOffset &&
		other.getBounds().left == bounds.left &&
		other.getBounds().right == bounds.right &&
		other.getBounds().top == bounds.top &&
		other.getBounds().bottom == bounds.bottom;
	}
	
	public int getPage() {
		return page;
	}

	public float getScaledXOffset() {
		return scaledXOffset;
	}

	public boolean isVisible() {
		return visible;
	}
}
