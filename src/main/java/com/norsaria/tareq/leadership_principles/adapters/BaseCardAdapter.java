/*
 * Abstract swipe-deck adapter that keeps the full deck in allItems and the cards still on screen
 * in visibleItems, which is what getCount, getItem and remove work on. A subclass fills both lists
 * in loadCards, and that must happen before the adapter is drawn. The navigation helpers work out
 * a target index in allItems from how many cards have been swiped away (allItems size minus
 * visibleItems size). They hand that index to scrollTo, which posts a DelayedSwipeRunnable to
 * reshape the deck.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.ProgressListener;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public abstract class BaseCardAdapter<T> extends ArrayAdapter<T> {
    /**
     * Full deck. remove never touches it, so its size minus the visible size counts the cards
     * already swiped out.
     */
    protected ArrayList<T> allItems = new ArrayList<T>();
    /**
     * Stays null until loadCards assigns it, so getCount, getItem and the swipe helpers throw a
     * NullPointerException if called before that.
     */
    protected ArrayList<T> visibleItems;
    private LayoutInflater inflater;
    private int layoutRes;
    private int textViewRes;
    // Optional outward progress hook; MultipleChoiceAdapter reports its checklist state to it.
    protected ProgressListener listener;

    /**
     * resource is the layout inflated for each card; textViewResourceId 0 means the inflated root
     * itself is the TextView.
     */
    public BaseCardAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.layoutRes = resource;
        this.textViewRes = textViewResourceId;
    }

    /**
     * Returns 0 both when no Question is unanswered and when the first card is unanswered, so
     * callers cannot tell those cases apart.
     */
    public int getFirstUnansweredIndex() {
        for (int i = 0; i < visibleItems.size(); i++) {
            if (visibleItems.get(i) instanceof Question && ((Question) visibleItems.get(i)).getUserAnswer() == AnswerType.none) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reuses convertView when given. A CharSequence item is set directly, and any other item is
     * shown through toString.
     */
    public View bindItemView(int position, View convertView, ViewGroup parent, T item) {
        if (inflater == null) {
            inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        View view;
        if (convertView == null) {
            view = inflater.inflate(layoutRes, null, false);
        } else {
            view = convertView;
        }

        TextView text;

        try {
            if (this.textViewRes == 0) {
                //  If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                //  Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(textViewRes);
            }
        } catch (ClassCastException e) {
            Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "ArrayAdapter requires the resource ID to be a TextView", e);
        }

        if (item instanceof CharSequence) {
            text.setText((CharSequence)item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    public void swipeToFirstUnanswered(AdapterView<?> adapterView) {
        int i = 0;
        for (i = 0; i < visibleItems.size(); i++)
            if (visibleItems.get(i) instanceof Question && ((Question) visibleItems.get(i)).getUserAnswer() == AnswerType.none)
                break;
        // Scrolls only for an index above 0, so nothing happens when the first card is unanswered
        // or every card is answered.
        if (i < visibleItems.size() && i > 0) {
            scrollTo(adapterView, i,true);
            Log.d("swipping to index ", "#" + i);
        }

    }

    /**
     * Passing true waits 1000 ms before the runnable runs; false posts it with no delay.
     */
    public void scrollTo(AdapterView<?> adapterView, final int position, boolean ignoreDelay) {
        adapterView.postDelayed(new DelayedSwipeRunnable(this, position, adapterView), ignoreDelay?1000:0);
    }

    public abstract void loadCards(String category);

    public int getTotalCount() {
        return allItems.size();
    }

    /**
     * Targets one card before the current top. With 10 cards and 7 visible, 3 are swiped, so it
     * goes to index 2 and brings back the last swiped card.
     */
    public void swipeToLastVisible(AdapterView adapterView) {
        if (allItems.size() == visibleItems.size()) return;
        scrollTo(adapterView, allItems.size() - visibleItems.size() - 1, false);
    }

    public ArrayList<T> getAllItems() {
        return allItems;
    }

    public void swipeToPrevious(AdapterView adapterView) {
        // Needs at least two swiped cards. With 10 total and 6 visible the target is 10-6-2=2;
        // with 9 visible it returns.
        if (allItems.size() - 1 <= visibleItems.size())
            return;
        scrollTo(adapterView, allItems.size() - visibleItems.size() - 2, false);
    }

    public void showInstructions() {
        ImageDialog dialog = new ImageDialog();
        dialog.setImagePath("true_instructions.png");
        // Skipped unless the context is a FragmentActivity. The tag passed is the current time in milliseconds.
        if (getContext() instanceof FragmentActivity)
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "" + System.currentTimeMillis());
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public T getItem(int position) {
        // The modulo wraps positions, so with 5 visible cards position 7 returns item 2; an empty
        // list throws ArithmeticException.
        return visibleItems.get(position % visibleItems.size());
    }

    @Override
    public View getView(int listPosition, View convertView, ViewGroup parent) {
        return bindItemView(listPosition, convertView, parent, getItem(listPosition));
    }

    @Override
    public void remove(T object) {
        // Shrinks only visibleItems, which is what makes the swiped count grow.
        visibleItems.remove(object);
    }

}
