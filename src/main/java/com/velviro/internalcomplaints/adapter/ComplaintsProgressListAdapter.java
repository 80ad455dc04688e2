/*
 * Draws a ticket's progress as a vertical list of status strings. Only rows equal to currentStatus
 * are drawn in blue; the rest are gray. When the current status is also the last row, that row
 * holds the evaluation controls. An unrated ticket (score "0") gets an editable RatingBar and a
 * button that reports the ticket id and chosen stars through OnEvaluationListener. A rated ticket
 * shows its score read-only. setOnEvaluationListener must be called before the button can be
 * pressed.
 */
package com.velviro.internalcomplaints.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velviro.common.util.ToastUtils;
import com.velviro.internalcomplaints.bean.ComplaintsTicketLogBean;
import com.fenbevel.R;

import java.util.List;

/**
* @Description: 投诉进度 详情
*/
public class ComplaintsProgressListAdapter extends BaseAdapter {
	private static final String TAG = ComplaintsProgressListAdapter.class.getSimpleName();
	
	/**
	 * Supplies the id sent with an evaluation and the stored score that decides whether rating is
	 * allowed.
	 */
	private ComplaintsTicketLogBean ticket;//这里传递进来的详情数据中是为了从中抽出星级评价的数值
	private Context context;
	private LayoutInflater inflater;
	private List<String> statuses;
	private String currentStatus;
	
	/**
	 * Adapter-wide, not per row: it holds the last star value chosen on the RatingBar and stays
	 * "0" until the user rates.
	 */
	private String starScore="0";

	public ComplaintsProgressListAdapter(Context context,List<String> statuses,String currentStatus,ComplaintsTicketLogBean ticket) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.statuses = statuses;
		this.currentStatus = currentStatus;
		this.ticket = ticket;
	}

	@Override
	public int getCount() {
		return statuses==null ? 0:statuses.size();
	}

	@Override
	public Object getItem(int position) {
		return statuses==null ? null:statuses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ct_item_listview_repair_detailprogress, null);
			holder = new ViewHolder();
			
			holder.lineTop = convertView.findViewById(R.id.line_top);
			holder.lineBottom = convertView.findViewById(R.id.line_bottom);
			holder.horizontalLine = convertView.findViewById(R.id.horizontal_line);
			holder.ovalImg = (ImageView) convertView.findViewById(R.id.oval_img);
			holder.statusHintTv = (TextView) convertView.findViewById(R.id.status_hint_tv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.status_tv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.evaluationTv = (TextView) convertView.findViewById(R.id.evaluation_tv);
			holder.starsRatingBar = (RatingBar) convertView.findViewById(R.id.stars_rb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position >= 0) {
			
			String status = statuses.get(position);
			// Exact string match decides the highlight; a status that equals currentStatus in any
			// position is drawn blue.
			if (status.equals(currentStatus)) {
				holder.ovalImg.setBackgroundResource(R.drawable.ct_bg_oval_blue_shape);
				holder.statusHintTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
				holder.statusTv.setTextColor(context.getResources().getColor(R.color.blue_title_bar_color));
				
				holder.statusTv.setText(status);
				holder.horizontalLine.setBackgroundResource(R.color.blue_title_bar_color);
				
				// Evaluation controls are set only when the current status is the final step.
				if(position == statuses.size()-1){
					
					// "0" means not yet rated; any other value is shown as an already-given
					// rating.
					String ticketScore = ticket.getTicketScore();
					
					//else表示已经评论过了
					if("0".equals(ticketScore)){
						holder.evaluationTv.setClickable(true);
						holder.evaluationTv.setText(R.string.ct_n_evaluation);
						holder.evaluationTv.setBackgroundResource(R.drawable.ct_blue_btn_bg_selector);
						
						holder.starsRatingBar.setIsIndicator(false);
						holder.starsRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
							
							@Override
							public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
								
								// Keeps the first character of the float text: a rating of 4.0
								// gives "4.0" and then "4", and 3.5 gives "3". A rating of 0.0
								// leaves "0", which the click check treats as no selection.
								starScore = String.valueOf(rating).substring(0, 1);
								
							}
						});
						holder.evaluationTv.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// With zero stars a toast asks for a rating and no callback fires.
								if("0".equals(starScore)){
									ToastUtils.showOnceLongToast(context, R.string.ct_no_starbnums_text);
								}else{
									evaluationListener.OnEvaluationClick(ticket.getId(), starScore);
								}
								
							}
						});
						
					}else{
						
						holder.evaluationTv.setClickable(false);
						holder.evaluationTv.setText(R.string.ct_y_evaluation);
						holder.evaluationTv.setBackgroundResource(R.color.ct_gray);
						
						holder.starsRatingBar.setIsIndicator(true);
						// The stored score string is parsed as the star count, so "4" shows 4.0
						// stars.
						holder.starsRatingBar.setRating(Float.valueOf(ticketScore));
					}
					
				}
				
				
			} else {
				
				holder.ovalImg.setBackgroundResource(R.drawable.ct_bg_oval_gray_shape);
				holder.statusHintTv.setTextColor(context.getResources().getColor(R.color.ct_gray_deep));
				holder.statusTv.setTextColor(context.getResources().getColor(R.color.ct_gray_deep));
				
				holder.statusTv.setText(status);
				holder.horizontalLine.setBackgroundResource(R.color.ct_line_color);

				if(position == statuses.size()-1){
					// A final row that is not the current status gets a gray evaluation
					// background.
					holder.evaluationTv.setBackgroundResource(R.color.ct_gray);
				}
				
			}
				
		}
		return convertView;
	}
	
	
	/**
	 * Implemented by the host screen to submit a rating for a ticket id with a star value from "1"
	 * upward.
	 */
	public interface OnEvaluationListener{
		void OnEvaluationClick(String id, String starScore);
	}
	
	private OnEvaluationListener evaluationListener;
	
    public void setOnEvaluationListener(OnEvaluationListener evaluationListener){
    	this.evaluationListener = evaluationListener;
    }
	private class ViewHolder {
		private View lineTop, lineBottom,horizontalLine;
		private ImageView ovalImg;
		private TextView statusHintTv,statusTv, timeTv,evaluationTv;
		private RatingBar starsRatingBar;
	}

}
