/*
 * Applies one progress value on the UI thread: the value's text is parsed as a double and
 * truncated to an int for the owner's dialog.
 */
package com.norsaria.tareq.leadership_principles.activities;

class IntSetterTask implements Runnable {

	private final Object value;
	private final UiThreadCallback owner;

	IntSetterTask(final UiThreadCallback owner, final Object value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void run() {
		// Any failure, such as non-numeric text or a null value, is swallowed and leaves the
		// progress unchanged; "42.9" sets 42.
		try {
			this.owner.parent.dialog.setProgress((int) Double.parseDouble(this.value.toString()));
		} catch (Exception e) {
		}
	}
}
