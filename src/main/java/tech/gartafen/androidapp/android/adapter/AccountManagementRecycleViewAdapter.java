/*
 * Shows a scrolling list of user accounts, one row per User with its name, relationship text and
 * an avatar image. Rows are created from one layout and filled in onBindViewHolder. Each row view
 * carries its User as its tag, so one shared click handler can pass the tapped account to the
 * listener set with setListener. The list starts empty and changes only through replaceItems and
 * addItems, which both redraw every row.
 */
package tech.gartafen.androidapp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.User;

public class AccountManagementRecycleViewAdapter extends RecyclerView.Adapter<AccountManagementRecycleViewAdapter.ViewHolder> implements View.OnClickListener {

    private List<User> accounts;
    private Context context;
    private LayoutInflater inflater;
    private OnAccountClickListener listener;

    public AccountManagementRecycleViewAdapter(Context context) {
        this.context = context;
        this.accounts = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_account_management, parent, false));
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Keeps the given list itself rather than a copy, so later addItems calls append into the
     * caller's list, which must therefore accept additions and not be null.
     */
    public void replaceItems(List<User> users){
        this.accounts = users;
        notifyDataSetChanged();
    }

    public void addItems(List<User> users){
        for(User user : users){
            this.accounts.add(user);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position){
        holder.account = accounts.get(position);
        // The tag lets onClick recover the User for this row without tracking positions, and
        // rebinding a recycled row overwrites it with the new account.
        holder.itemView.setTag(holder.account);
        holder.itemView.setOnClickListener(this);

        holder.nameTXT.setText(holder.account.name);
        holder.accessLevelTXT.setText(holder.account.relationship);
        // Both the loading and the failure state show the placeholder avatar; images skip the
        // memory cache, and the original downloaded data is cached on disk.
        Glide.with(context).load(holder.account.image).placeholder(R.drawable.placeholder_avatar).error(R.drawable.placeholder_avatar).crossFade().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.imageCIV);
    }

    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps made before a listener is set are dropped.
        if(listener != null){
            listener.onAccountClick((User) view.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        User account;
        View itemView;

        @BindView(R.id.nameTXT) TextView nameTXT;
        @BindView(R.id.accessLevelTXT) TextView accessLevelTXT;
        @BindView(R.id.imageCIV) ImageView imageCIV;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAccountClickListener{
        public void onAccountClick(User user);
    }
}
