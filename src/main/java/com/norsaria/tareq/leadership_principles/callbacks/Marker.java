/*
 * Empty interface with no methods, used only as a type tag.
 */
package com.norsaria.tareq.leadership_principles.callbacks;

public interface Marker {
}
