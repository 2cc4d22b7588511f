/*
 * Wraps ViewPager's saved state in SavedState so the current page survives recreation.
 * onSaveInstanceState stores getCurrentItem() next to the parent's state. onRestoreInstanceState
 * first hands that inner state back to ViewPager and then jumps to the saved page. SavedState
 * writes the parent's data and then one int, and its Parcel constructor reads them back in the
 * same order.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that keeps its current page in its own SavedState, with ViewPager's state nested as
 * the super state.
 */
public class DirectionalViewPager extends ViewPager {

    public DirectionalViewPager(Context context) {
        super(context);
    }

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state this class did not produce goes straight to ViewPager, and no page is forced.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Runs after ViewPager's own restore, so this call sets the page last; false skips the
        // scroll animation.
        setCurrentItem(savedState.position, false);
    }

    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            position = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }
    }
}
