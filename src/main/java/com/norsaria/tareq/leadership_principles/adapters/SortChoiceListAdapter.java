/*
 * Adapts a shared list of ChoiceOption rows and also acts as the drag listener of
 * CoolDragAndDropGridView and as a long-click listener. A long click starts a drag on the grid,
 * which then calls onPickUp, onMove and onDragEnd here; of these only onMove acts, and it only
 * logs. attachDropListener passes the drop side to a TouchInterceptor list. getView binds each
 * row's text and installs new gesture handling on the row. The update and reorder listeners are
 * optional and stay null until their setters run.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.TouchInterceptor;
import com.norsaria.tareq.leadership_principles.data.ChoiceOption;
import com.norsaria.tareq.leadership_principles.views.draggable_listview.CoolDragAndDropGridView;

import java.util.ArrayList;

/**
 * Reorderable list of choices. Drops arrive through ReorderDropListener, which moves items with
 * remove and insert.
 */
public class SortChoiceListAdapter extends ArrayAdapter<ChoiceOption> implements CoolDragAndDropGridView.DragAndDropListener, AdapterView.OnItemLongClickListener {
    private final ArrayList<ChoiceOption> choices;
    private final int optionCount;
    private boolean sortingEnabled = false;
    /**
     * Null until attachDropListener runs; it then holds the same list view, cast to
     * TouchInterceptor.
     */
    TouchInterceptor listView;
    ProgressListener reorderListener;
    /**
     * Read by notifyUpdateListener, which skips the call while this is null.
     */
    private ProgressListener updateListener;
    private int dragPosition = -1;

    public SortChoiceListAdapter(Context context, ArrayList<ChoiceOption> choices, int optionCount) {
        // The same list goes to super and is kept as choices, so getCount reflects moves made
        // through the ArrayAdapter.
        super(context, R.layout.sort_choice_list_item, choices);
        this.choices = choices;
        this.optionCount = optionCount;
        // Each remove or insert triggers a refresh by itself.
        this.setNotifyOnChange(true);
    }
    /**
     * Passes null as the progress value, so the listener learns only that something changed, not
     * what.
     */
    public void notifyUpdateListener(){
        if(updateListener!=null)updateListener.onProgress(null);
    }
    @Override
    public void onPickUp(int index) {
    }

    @Override
    public void onMove(int position1, int position2) {
        if (position1 != position2) {
            // Moves are only logged; the actual reorder happens on drop.
            Log.d("will move", position1 + "," + position2);
        }
    }

    @Override
    public void onDragEnd(int position1, int position2) {
    }

    /**
     * Every row may be dragged, so the grid's startDrag is refused only when no row lies under the
     * touch point.
     */
    @Override
    public boolean isItemDraggable(int position) {
        return true;
    }

    /**
     * Creates a new ReorderDropListener over this adapter on each call and replaces any drop
     * listener set before.
     */
    public void attachDropListener(ListView listView) {
        TouchInterceptor.DropListener dropListener = new ReorderDropListener(this);
        // The list must be a TouchInterceptor; any other ListView fails this cast.
        this.listView = (TouchInterceptor) listView;
        this.listView.setDropListener(dropListener);
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    public void setUpdateListener(ProgressListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View v;

        if (convertView == null) {
            // Inflating with a null parent means layout parameters on the row layout's root are
            // not applied.
            v = LayoutInflater.from(getContext()).inflate(R.layout.sort_choice_list_item, null);
        } else {
            v = convertView;
        }
        // A new detector and touch listener are attached on every bind, replacing the ones on a
        // recycled row.
        GestureDetector gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
        v.setOnTouchListener(new GestureTouchListener(this, gestureDetector));
        // The row layout must contain a TextView with id tv; each row shows its option's text and
        // nothing of its checked flag.
        TextView tv = (TextView) v.findViewById(R.id.tv);
        tv.setText(getItem(position).text);
        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * The parent must be a CoolDragAndDropGridView or the cast fails. The grid picks up the item
     * under its last touch point, which need not be the clicked position.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ((CoolDragAndDropGridView) parent).startDrag();

        // Returning false leaves the long click unconsumed after the drag starts.
        return false;
    }

    public void setReorderListener(ProgressListener reorderListener) {
        this.reorderListener = reorderListener;
    }
}
