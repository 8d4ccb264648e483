/*
 * Shows a list of Selectable answers, each row coloured by its isSelected flag, and reports taps
 * to a VotingChoiceListener. A tap only reports; the selection and colours change when the caller
 * then calls selectChoice, which rewrites the flags and refreshes. getSelectedChoice reads the
 * flags back, so the adapter's list is the only record of the choice.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import tech.gartafen.androidapp.model.Selectable;

/**
 * Poll answers to choose from. A tap reports the answer to the listener; selectChoice keeps a
 * single selection, shown in colorPrimary.
 */
public class VotingChoiceAdapter extends BaseAdapter implements View.OnClickListener {

    private List<Selectable> choices;
    /**
     * Kept to resolve the colour resources in getView.
     */
    private Context context;
    private LayoutInflater inflater;
    private VotingChoiceListener listener;

    public VotingChoiceAdapter(Context context) {
        this.context = context;
        this.choices = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Selectable> items) {
        this.choices = items;
        notifyDataSetChanged();
    }

    public void setListener(VotingChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the selected answer, or null when none is selected.
     */
    public Selectable getSelectedChoice() {
        // Returns the first flagged answer in list order; if the list was given with several flags
        // set, later ones are ignored.
        for (Selectable choice : choices) {
            if (choice.isSelected) {
                return choice;
            }
        }
        return null;
    }

    /**
     * Sets the flag of the given answer; selecting one clears every other.
     */
    public void selectChoice(Selectable selectable, boolean selected) {
        // Example: with A selected, selectChoice(B, true) clears A and then sets B;
        // selectChoice(B, false) only clears B, leaving no answer selected.
        if (selected) {
            for (Selectable choice : choices) {
                choice.isSelected = false;
            }
        }
        // The flag is set even when selectable is not in the list; selecting such an object still
        // clears every listed answer.
        selectable.isSelected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public Object getItem(int i) {
        return choices.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_voting_choice, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.choice = choices.get(position);
        // itemView is the tagged row root, so onClick gets this holder back from the clicked view.
        viewHolder.itemView.setOnClickListener(this);

        viewHolder.nameTXT.setText(viewHolder.choice.name);
        // Both colours are set on every bind because a recycled row still carries the colours of
        // the answer it last showed.
        viewHolder.nameTXT.setBackgroundColor(ContextCompat.getColor(context, viewHolder.choice.isSelected ? R.color.colorPrimary : R.color.white));
        viewHolder.nameTXT.setTextColor(ContextCompat.getColor(context, viewHolder.choice.isSelected ? R.color.white : R.color.text_gray));

        return convertView;
    }

    @Override
    public void onClick(View view) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (listener != null) {
            listener.onChoiceSelected(viewHolder.choice);
        }
    }

    public class ViewHolder {
        Selectable choice;
        View itemView;

        @BindView(R.id.nameTXT) TextView nameTXT;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface VotingChoiceListener {
        void onChoiceSelected(Selectable selectable);
    }
}
