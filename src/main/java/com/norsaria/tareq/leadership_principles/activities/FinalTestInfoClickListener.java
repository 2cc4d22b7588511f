/*
 * Shows a dark, header-less dialog that explains the final test when the info control on the
 * exercises screen is tapped.
 */
package com.norsaria.tareq.leadership_principles.activities;

import android.view.View;

import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.dialog.AlertDarkDialog;

class FinalTestInfoClickListener implements View.OnClickListener {
    final ExercisesActivity activity;

    FinalTestInfoClickListener(ExercisesActivity exercisesActivity) {
        activity = exercisesActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDarkDialog dialog = new AlertDarkDialog();
        dialog.setHideHeader(true);
        dialog.setHeightRatio(1.5f);
        dialog.setTitle(activity.getString(R.string.what_is_final));
        // The fixed Arabic text says the app holds five tests, each with its own report, plus a
        // final report once all are done, and that they can be taken in any order. It also says
        // the shown total sums only the latest attempt of each exercise, so it can rise or fall,
        // and that it reflects the real evaluation only after every exercise is finished.
        dialog.setDescription("مستواك في القوة والنفوذ لا يحدده مقياس واحد بل هو قدراتك المتكاملة في كل المجالات.\n" +
                "يحتوي هذا التطبيق على 5 اختبارات كل منها يختص في أحد مجالات القوة والنفوذ وهي:\n" +
                "1-\tمقياس القوة والنفوذ.\n" +
                "2-\tتمرين تكتيكات تفاوضية.\n" +
                "3-\tتمرين أساليب خبيثة.\n" +
                "4-\tتمرين ماذا تفعل عندما تخطئ.\n" +
                "5-\tتمرين كيف تدير رئيسك.\n" +
                "\n" +
                "كل من هذه الاختبارات لها تقرير منفصل يبين لك نقاط ضعفك وقوتك في ذلك المجال، بالإضافة إلى ذلك هناك تقرير نهائي عندما تقوم بإتمام كافة الاختبارات يوضح لك المعدل العام مع تحليل لمستواك في مجال القوة والنفوذ.\n" +
                "يمكنك إنهاء الاختبارات بأي ترتيب تريد كما يمكنك انهاء بعضها والعودة لاحقا لإتمام البقية.\n" +
                "\n" +
                "ملاحظة:\n" +
                "- العلامة الظاهرة هي العلامة الإجمالية الذي حصلت عليها من المجموع العام لكل التمارين.\n" +
                "- العلامة الإجمالية تحسب المحاولة الأخيرة في كل تمرين فقط، ويتم تجاهل المحاولات السابقة، وعليه فقد تتغير النتيجة صعوداً أو هبوطاً بناء على تغير نتيجة المحاولة الجديدة لكل تمرين.\n" +
                "- لا تعبّر العلامة الإجمالية عن التقييم الفعلي، إلا عند إنهائك لحل جميع التمارين.");
        dialog.setStyle("mono");
        // A time-based tag gives each dialog its own fragment tag.
        dialog.show(activity.getSupportFragmentManager(), System.currentTimeMillis()+"");
    }
}
