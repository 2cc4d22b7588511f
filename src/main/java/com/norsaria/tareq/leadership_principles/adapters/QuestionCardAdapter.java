/*
 * Builds question cards. The base ArrayAdapter sets card_text from each question's toString, then
 * this code adds the photo, a 1-based card number and an answered overlay, and sizes the card from
 * the screen width.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.exercise.Question;

import java.util.ArrayList;

public class QuestionCardAdapter extends ArrayAdapter<Question> {

    public QuestionCardAdapter(FragmentActivity activity,
                               ArrayList<Question> items) {
        super(activity, R.layout.questions_list_item, R.id.card_text, items);
    }

    @Override
    public View getView(final int position, android.view.View convertView,
                        android.view.ViewGroup parent) {
        View view = super.getView(position, convertView, parent);


        view.findViewById(R.id.card_image).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = view.findViewById(R.id.card_image).getMeasuredWidth();
        int h = view.findViewById(R.id.card_image).getMeasuredHeight();
        // The photo is decoded at the image view's unconstrained measured size; a null bitmap
        // hides the image, so the card keeps no empty space for it.
        Bitmap b=getItem(position).decodePhoto(w, h);
        ((ImageView) view.findViewById(R.id.card_image)).setImageBitmap(b);
        if (b==null)
            view.findViewById(R.id.card_image).setVisibility(View.GONE);
        else
            view.findViewById(R.id.card_image).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.card_count)).setText((position + 1) + "");

        // The overlay shows once the question has a user answer other than AnswerType.none.
        view.findViewById(R.id.cart_overlay).setVisibility(getItem(position).getUserAnswer() == AnswerType.none ? View.GONE : View.VISIBLE);
        float width=getContext().getResources().getDisplayMetrics().widthPixels/2.0f;
        ViewGroup.LayoutParams params=view.getLayoutParams();
        params.width=(int)width;
        // Cards are half the screen width and 1.25 times that tall, for example 540 by 675 pixels
        // on a screen 1080 pixels wide.
        params.height=(int)((double)width*1.25);
        view.setLayoutParams(params);
        return view;
    }
}
