/*
 * Exposes the rtl_cb attribute index array through a public static field.
 */
package com.norsaria.tareq.leadership_principles;

/**
 * Attribute array of views.RTLCheckBox. rtl_cb mirrors R.styleable.rtl_cb (res/values/attrs.xml),
 * indices 0 background, 1 width, 2 color, 3 text, 4 size, 5 style.
 */
public class Styleable {
    public static int[] rtl_cb = R.styleable.rtl_cb;
}
