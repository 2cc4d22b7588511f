/*
 * Card adapter for a multiple-choice question card. getCount is fixed at 1, and the card's inner
 * list holds every question loaded for the exam, each marked yes or no by the user. Binding and
 * scoring read testId and visibleItems, which loadCards sets. A required count of 5 makes the
 * inner list a LimitedChoiceAdapter.
 */
package com.norsaria.tareq.leadership_principles.adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.data.AnswerType;
import com.norsaria.tareq.leadership_principles.dialog.ImageDialog;
import com.norsaria.tareq.leadership_principles.exercise.Question;

public class QuestionAdapter extends BaseCardAdapter<Question> {

  private String testId;
  private int requiredCount;
  private boolean showHint = false;

  public QuestionAdapter(Context context) {
    super(context, R.layout.limited_select_test_card, R.id.test_text);
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public View bindItemView(int position, View convertView, ViewGroup parent, Question item) {
    View v = super.bindItemView(position,convertView,parent,item);
    ((TextView)v.findViewById(R.id.test_text)).setMovementMethod(new ScrollingMovementMethod());
    ((TextView)v.findViewById(R.id.test_text)).setVerticalFadingEdgeEnabled(true);
    ((TextView)v.findViewById(R.id.test_text)).setFadingEdgeLength(100);
    if (showHint) {
      ((TextView) v.findViewById(R.id.test_text)).setText(
              Html.fromHtml(getItem(position).toString() +
                      "<br/><font color=\"#11eed9\">" +
                      getContext().getString(R.string.how_do_you_act) + getContext().getString(R.string.pale_color_close_tag) +
                      "<br/>"));
    }
    // Measuring with UNSPECIFIED specs gives the image view's unconstrained size, which
    // decodePhoto receives as its target width and height.
    v.findViewById(R.id.test_image).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    item.decodePhoto(v.findViewById(R.id.test_image).getMeasuredWidth(), v.findViewById(R.id.test_image).getMeasuredHeight());
    ChoiceAdapter list;
    // Only a required count of exactly 5 uses the limited adapter, which reverts checks past the
    // limit; any other count uses a plain ChoiceAdapter, though both get setLimit.
    if (requiredCount == 5) {
      list = new LimitedChoiceAdapter(getContext(), visibleItems, visibleItems.size());
    } else {
      list = new ChoiceAdapter(getContext(), visibleItems, visibleItems.size());
    }
    ((TextView)v.findViewById(R.id.counter_tv)).setText(
            Html.fromHtml(
                    (getTotalCount() - (getCount() - 1 - position)) + "<font color=\"#AAFFFFFF\">\\" +
                            list.getTotal() + getContext().getString(R.string.pale_color_close_tag) + " " + item.getTitle()));
    list.setLimit(requiredCount);
    // The limited adapter calls this with the row position after each accepted change, and it
    // redraws the counter.
    list.setListener(new Callback() {
      @Override
      public void onResult(Object result) {
        ((TextView)v.findViewById(R.id.counter_tv)).setText(
                Html.fromHtml(getRequiredCountText() + "<font color=\"#AAFFFFFF\">\\" +
                        list.getTotal() + getContext().getString(R.string.pale_color_close_tag) + " " + item.getTitle()));
      }
    });
    ((TextView)v.findViewById(R.id.counter_tv)).setText(
            Html.fromHtml(getRequiredCountText() + "<font color=\"#AAFFFFFF\">\\" +
                    list.getTotal() + getContext().getString(R.string.pale_color_close_tag) + " " + item.getTitle()));
    ((ListView)v.findViewById(R.id.multible_choices_listview)).setAdapter(list);
    v.findViewById(R.id.question_mark_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showInstructions();
      }
    });
    // An exam id of 4, compared by its numeric value, gives the test image a colored background.
    if (NumberConverter.toDouble(testId).intValue() == 4) {
      ((ImageView) v.findViewById(R.id.test_image)).setBackgroundResource(R.color.hffColor);
    }
    return v;
  }

  @Override
  public void loadCards(String examId) {
    testId = examId;
    // visibleItems is replaced with this exam's questions, while allItems has them appended.
    visibleItems = Question.loadByExam(examId);
    allItems.addAll(visibleItems);
  }

  @Override
  public void showInstructions() {
    ImageDialog instructions = new ImageDialog();
    instructions.setImagePath("multi_choice_instructions.png");
    // The dialog is handed over only when the context is a FragmentActivity; the current
    // time in milliseconds is the string argument.
    if (getContext() instanceof FragmentActivity) {
      instructions.show(((FragmentActivity) getContext()).getSupportFragmentManager(), ""+System.currentTimeMillis());
    }
  }

  @Override
  public int getCount() {
    // One card is shown however many questions are loaded; the questions appear as rows of its
    // choice list.
    return 1;
  }

  public void setRequiredCount(int requiredCount) {
    this.requiredCount = requiredCount;
  }

  public String getRequiredCountText() {
    return ""+requiredCount;
  }

  /**
   * Sums getIfTrueValue over the questions answered yes, and any other answer adds 0: with values
   * 2 and 3 and only the second answered yes, the result is 3.0.
   */
  public double getYesScore() {
    double total = 0;
    for (Question c : visibleItems) {
      total += c.getUserAnswer() == AnswerType.yes ? c.getIfTrueValue() : 0;
    }
    return total;
  }

  /**
   * True only when exactly requiredCount questions are answered yes; with a required count of 5,
   * four or six yes answers both give false.
   */
  public boolean isRequiredCountMet() {
    double sum = 0;
    for (Question c : visibleItems) {
      sum += c.getUserAnswer() == AnswerType.yes ? 1 : 0;
    }
    return sum == requiredCount;
  }
}
