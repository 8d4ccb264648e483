/*
 * Feeds a list of PollOption results to a list view, one row per option with its text and count.
 * setItems replaces the list and refreshes; getView reuses rows through the ViewHolder kept as the
 * row's tag.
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
import tech.gartafen.androidapp.model.PollOption;

/**
 * Poll results: each row shows an answer and its vote count.
 */
public class VotingResultAdapter extends BaseAdapter {

    private List<PollOption> results;
    private LayoutInflater inflater;

    public VotingResultAdapter(Context context) {
        // Starts empty, so the list shows no rows until setItems; the list passed there is held
        // itself and must not be null.
        this.results = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<PollOption> items) {
        this.results = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int i) {
        return results.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_voting_result, parent, false);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.result = results.get(position);

        viewHolder.nameTXT.setText(viewHolder.result.text);
        // setText with an int argument would treat it as a string resource id, so the count is
        // turned into text first; a count of 12 shows as 12.
        viewHolder.countTXT.setText(String.valueOf(viewHolder.result.count));

        return convertView;
    }

    public class ViewHolder {
        PollOption result;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.countTXT) TextView countTXT;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
