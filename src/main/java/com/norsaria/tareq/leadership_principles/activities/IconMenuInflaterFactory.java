/*
 * A LayoutInflater.Factory for the contact activity that handles only the internal icon menu item
 * view class. It inflates that view itself and queues a BackgroundResetTask to replace its
 * background. For every other name it returns null, so the inflater creates the view the default
 * way.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

class IconMenuInflaterFactory
        implements android.view.LayoutInflater.Factory {
    final ContactUsActivity activity;

    IconMenuInflaterFactory(ContactUsActivity contactusactivity) {
        activity = contactusactivity;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The class name is matched ignoring case; any other name falls through to the final
        // return null.
        if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView"))
            try {
                View view = activity.getLayoutInflater().createView(name, null, attrs);
                (new Handler()).post(new BackgroundResetTask(this, view));
                return view;
            } catch (InflateException inflateexception) {
                // A failure to create the view also returns null, leaving creation to the
                // inflater's default path.
                return null;
            } catch (ClassNotFoundException classnotfoundexception) {
                return null;
            }
        return null;
    }
}
