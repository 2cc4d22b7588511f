/*
 * Builds the result screen for one exercise: it finds the Exercise whose number matches
 * exerciseId, draws the score as a percentage on a DonutProgress and writes score-out-of-limit
 * text. For FEELINGS exercises it shows the advice whose mark range holds the score. The displayed
 * score comes from scoreText when set, otherwise from Exercise.score(). The setters must run
 * before onCreateView, which calls populateViews once per view creation; that pass may store the
 * score via PowerApp and wires the share, detail and finish buttons to listeners built with this
 * fragment.
 */
package com.norsaria.tareq.leadership_principles.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norsaria.tareq.leadership_principles.NumberConverter;
import com.norsaria.tareq.leadership_principles.PowerApp;
import com.norsaria.tareq.leadership_principles.R;
import com.norsaria.tareq.leadership_principles.callbacks.Callback;
import com.norsaria.tareq.leadership_principles.exercise.Exercise;
import com.norsaria.tareq.leadership_principles.exercise.QuestionResult;

import java.util.List;

public class ResultFragment extends ResultBaseFragment {
	private View rootView;

	/**
	 * Set by setListener; not read inside this class.
	 */
	Callback listener;


	private View contentView;
	private String scoreText;

	private String exerciseId;

	private Exercise result;

	private String advice;
	/**
	 * Remembers a hideDetailsButton call made before the view existed; populateViews applies it.
	 */
	private boolean detailsHidden=false;

	private boolean saveResult=true;

	public ResultFragment() {
	
	}

	private void populateViews() {

		// Linear search over all exercises; if none matches exerciseId, result stays null and the
		// later result.getLimit() call throws.
		List<Exercise> exerciseList=Exercise.loadAll();
		for(Exercise e:exerciseList){
			if(e.getNum().equals(exerciseId)){
				result=e;
				result.score();
				if(scoreText==null){
					result.score();
				}else{
					Integer	score= NumberConverter.toDouble(scoreText).intValue();
				}
				break;
			}
		}
		// Display score: scoreText wins over the computed score.
		double score;
        if (scoreText == null)
            score = result.score();
        else
            score = NumberConverter.toDouble(scoreText);

			double  max =result.getLimit();
			// For example, a score of 18 with a limit of 24 gives 75.0, which the cast below turns
			// into a progress of 75.
			double percentage = (score / max) * 100;
		((DonutProgress) contentView.findViewById(R.id.donut_progress)).setProgress((int) percentage);

		contentView.findViewById(R.id.show_res_details_btn).setOnClickListener(new DetailClickListener(this));
		
		TextView progressHint = (TextView) contentView.findViewById(R.id.progress_hint);
		
		// Limit first, then a single backslash, then the score, e.g. 24\18; a scoreText value is
		// cut to its integer part.
		progressHint.setText(result.getLimit()+"\\"+(scoreText==null? result.score():NumberConverter.toDouble(scoreText).intValue()));
		

		TextView answerHint=(TextView)contentView.findViewById(R.id.answer_hint);
		
		// Assembled from localized strings around the score, the limit and the exercise's
		// toString().
		String answerText = getString(R.string.your_total) +
				" " +
				(scoreText == null ? result.score()
				: NumberConverter.toDouble(scoreText).intValue())
				+ " "+getString(R.string.out_of)+" "+
				result.getLimit()+" "+getString(R.string.in_exer)+" "+result.toString();
		answerHint.setText(answerText);
		// Converts 30 dp to pixels for both ring strokes; at density 2.0 each stroke is 60 px.
		float scale = getResources().getDisplayMetrics().density;
		((DonutProgress) contentView.findViewById(R.id.donut_progress)).setFinishedStrokeWidth(30*scale);
		((DonutProgress) contentView.findViewById(R.id.donut_progress)).setUnfinishedStrokeWidth(30*scale);
		List<QuestionResult> results=QuestionResult.listByExercise(exerciseId);
		// check for advice
		if(PowerApp.questionTypeName(exerciseId).equals("FEELINGS")){
			// The first advice whose range from mark1 to mark2, inclusive at both ends, holds
			// result.score() wins and replaces the answer hint; with ranges 0–10 and 11–20, a
			// score of 12 picks the second.
			for(int i = 0; i< results.size(); i++){
				if(result.score() >= NumberConverter.toDouble(results.get(i).getMark1())
					&& result.score() <= NumberConverter.toDouble(results.get(i).getMark2())){
					advice = results.get(i).getAdvice();
					TextView adviceTv = (TextView) contentView.findViewById(R.id.advice_textview);
					adviceTv.setText(advice);
					contentView.findViewById(R.id.answer_hint).setVisibility(View.GONE);
					break;
				}
			}
		}
		// Runs on each view creation and stores the computed score under the exercise id.
		if(saveResult)
			PowerApp.storeIntValue(exerciseId,result.score());
		
		
	contentView.findViewById(R.id.share_butt).setOnClickListener(new ShareClickListener(this));
		
		// Applies a hide that was requested before the view existed.
		if(detailsHidden){
			contentView.findViewById(R.id.show_res_details_btn).setVisibility(View.GONE);
		}
		contentView.findViewById(R.id.finish_button).setOnClickListener(new DismissClickListener(this));
	}
	 
	/**
	 * The shared number is the score on screen. An empty fullName falls back to the username
	 * preference.
	 */
	String buildShareText(){
		String exerName = result.toString();
		String fullName = PowerApp.getPreference(getActivity(),"fullName");
		// Uses the same integer cut of scoreText as the progress hint.
		String score = ""+ (scoreText==null? result.score():NumberConverter.toDouble(scoreText).intValue());
		// The Arabic message repeats the score and limit, names the exercise and the user, and
		// ends with a download link.
		String shareText = "("+ score +"\\" + result.getLimit() + ")\n"+
				"هذه نتيجتي في" + " ("+ exerName+") من" +
				" مجموعة مقاييس مبادئ القيادة لـ" +
				" د. سامي المنصور:\n" +
				"حصل ("+ (fullName.isEmpty() ? PowerApp.getPreference(getActivity(),"username") : fullName) +") " +
				"على علامة ("+ score + " من " +
				result.getLimit() + ") \n" + "في ("+exerName +")" +
				"\n======\n"+
				"حمل مجاناً تطبيق مجموعة مقاييس مبادئ القيادة لـ" +
				" د. سامي المنصور" + "، وعزز خبراتك" +
				" ومهاراتك في هذا العلم الهام.\n"+
				"http://app.example/download";
		return shareText;
	} 
	    

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_result_leadership, null);
		// contentView aliases rootView; hideDetailsButton uses it to tell whether the view exists
		// yet.
		contentView=rootView;

		populateViews();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
	}

	public void setListener(Callback listener) {
		this.listener=listener;		
	}

	public void setExerciseId(String exerciseId) {
		this.exerciseId=exerciseId;
	}

	public void setScoreText(String scoreText) {
		this.scoreText = scoreText;
		
	}

	/**
	 * Works before or after view creation: it hides the button now if the view exists and records
	 * the flag for populateViews either way.
	 */
	public void hideDetailsButton() {
		if(contentView!=null)
			contentView.findViewById(R.id.show_res_details_btn).setVisibility(View.GONE);
		detailsHidden=true;
	}
	/**
	 * Passing false shows a result without overwriting the stored score.
	 */
	public void setSaveResult(boolean saveResult){
		this.saveResult=saveResult;
	}



}
