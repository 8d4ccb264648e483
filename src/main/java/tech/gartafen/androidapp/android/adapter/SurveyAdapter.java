/*
 * Feeds a list of Poll objects to a list view, one row per poll, and reports taps on a row to a
 * SurveyItemListener. setItems replaces the list and refreshes. getView inflates or reuses a row,
 * stores the poll in the row's ViewHolder and fills its texts. onClick reads that holder back from
 * the tapped view's tag to find the poll.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Poll;

/**
 * Survey (poll) rows of the community screen: title, content and age. A tap reports the Poll.
 */
public class SurveyAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts empty, so getCount returns 0 before setItems; setItems stores the caller's list
     * itself, so that list must not be null.
     */
    private List<Poll> surveys;
    private LayoutInflater inflater;
    private SurveyItemListener listener;

    public SurveyAdapter(Context context) {
        this.surveys = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Poll> items) {
        this.surveys = items;
        notifyDataSetChanged();
    }

    public void setListener(SurveyItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return surveys.size();
    }

    @Override
    public Object getItem(int i) {
        return surveys.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_survey, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The holder is kept as the row's tag; both recycled rows and onClick depend on
            // reading it back.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.survey = surveys.get(position);
        // itemView is the tagged row root, so the view passed to onClick yields this holder.
        viewHolder.itemView.setOnClickListener(this);

        viewHolder.nameTXT.setText(viewHolder.survey.title);
        viewHolder.descriptionTXT.setText(viewHolder.survey.content);
        viewHolder.dateTXT.setText(viewHolder.survey.timePassed);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Taps before setListener, or after it is given null, are ignored.
        if (listener != null) {
            listener.onSurveyClicked(viewHolder.survey);
        }
    }

    public class ViewHolder {
        Poll survey;
        View itemView;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.descriptionTXT) TextView descriptionTXT;
        @BindView(R.id.dateTXT) TextView dateTXT;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SurveyItemListener {
        void onSurveyClicked(Poll item);
    }
}
