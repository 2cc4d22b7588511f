package com.joanzapata.pdfview.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PagePart {
	private boolean g;

	private int a;

	private Bitmap c;

	private RectF f;

	private int b;

	private float d;

	private float e;
	private int h;

	public PagePart(int page, int row, Bitmap bitmap, float scaledXOffset,
			float scaledYOffset, RectF bounds, boolean isVisible,
			int cacheOrder) {
		this.a = page;
		this.b = row;
		this.c = bitmap;
		this.d = scaledXOffset;
		this.e = scaledYOffset;
		this.f = bounds;
		g = isVisible;
		h = cacheOrder;
	}

	public int a() {
		return h;
	}

	public void a(int cacheOrder) {
		this.h = cacheOrder;
	}

	public float b() {
		return e;
	}

	public int c() {
		return b;
	}

	public RectF d() {
		return f;
	}

	public Bitmap e() {
		return c;
	}

	/**
	 * Equality compares page, row, the two float offsets and the bounds edges only. Two entries
	 * for the same area count as equal even with different bitmaps, visibility or cache order.
	 */
	@Override
	public boolean equals(Object ob) {
		if(!(ob instanceof PagePart)) return false;
		PagePart other = (PagePart)ob;
		return other.c() == b &&
		other.f() == a &&
		other.g() == d &&
		other.b() == e &&
		other.d().left == f.left &&
		other.d().right == f.right &&
		other.d().top == f.top &&
		other.d().bottom == f.bottom;
	}
	
	public int f() {
		return a;
	}

	public float g() {
		return d;
	}

	public boolean h() {
		return g;
	}
}
