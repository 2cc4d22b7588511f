/*
 * Builds and shows a new drop-down of contact reasons under the reason field each time that field
 * is clicked. Each of the four fixed reasons becomes a row inflated from the drop-down item
 * layout, with the reason as both its text and its tag. All rows share one
 * ContactReasonClickListener that holds this popup, so it can write the choice back and close it.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsaria.tareq.leadership_principles.R;

import java.util.ArrayList;

/**
 * يعرض قائمة منسدلة يختار منها المستخدم سبب التواصل.
 */
class ContactReasonPopupClickListener implements View.OnClickListener {
    final ContactUsActivity activity;

    ContactReasonPopupClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupWindow dropDown = new PopupWindow(activity);
        LinearLayout dropDownContainer = new LinearLayout(activity);
        dropDownContainer.setOrientation(LinearLayout.VERTICAL);
        // The container size is fixed in pixels, 200 wide and 500 tall; the popup's own width and
        // height are set separately below.
        dropDownContainer.setLayoutParams(new ViewGroup.LayoutParams(200, 500));

        ArrayList<String> options = new ArrayList<>();
        options.add("طلب عروض أسعار للاستخدام الجماعي للشركات والمنظمات");
        options.add("ملاحظات أو مشاكل تقنية حول أداء التطبيق");
        options.add("مشكلة في حساب المستخدم");
        options.add("أسباب أخرى (يرجى ذكر السبب في عنوان الرسالة)");

        // One listener serves every row and tells the rows apart by their tags.
        ContactReasonClickListener clickListener = new ContactReasonClickListener(this, dropDown);

        // iterate through the reason options and populate them in the drop down list
        for(int i = 0; i < options.size(); i++) {
            TextView reasonOption = (TextView) activity.getLayoutInflater().inflate(R.layout.drop_down_item, null);
            reasonOption.setText(options.get(i));
            reasonOption.setTag(options.get(i));
            reasonOption.setOnClickListener(clickListener);
            dropDownContainer.addView(reasonOption);
        }

        dropDown.setOutsideTouchable(true);
        dropDown.setContentView(dropDownContainer);
        dropDown.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup takes the reason field's current width and is anchored just below that field.
        dropDown.setWidth(activity.findViewById(R.id.contact_reason).getWidth());
        dropDown.showAsDropDown(activity.findViewById(R.id.contact_reason));
    }
}
