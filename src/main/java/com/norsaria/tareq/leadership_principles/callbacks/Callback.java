/*
 * Contract for handing a single untyped result back to a caller.
 */
package com.norsaria.tareq.leadership_principles.callbacks;

public interface Callback {
    public void onResult(Object result);
}
