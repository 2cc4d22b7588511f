/*
 * Parcel-creator callbacks for DirectionalViewPager.SavedState. createFromParcel passes the parcel
 * and class loader to the SavedState constructor, and newArray allocates a typed array.
 */
package com.norsaria.tareq.leadership_principles.views;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<DirectionalViewPager.SavedState> {

    @Override
    public DirectionalViewPager.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new DirectionalViewPager.SavedState(source, loader);
    }

    @Override
    public DirectionalViewPager.SavedState[] newArray(int size) {
        return new DirectionalViewPager.SavedState[size];
    }

}
