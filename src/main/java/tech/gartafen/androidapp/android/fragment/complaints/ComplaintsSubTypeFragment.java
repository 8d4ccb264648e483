/*
 * Lists complaint subtypes in a vertical RecyclerView and passes a tapped subtype to the
 * activity's showComplaintCreate. setupRecyclerView must run before refreshSubTypes, because that
 * method uses the list and adapter it creates. refreshSubTypes clears the shared list and hands it
 * to the adapter.
 */
package tech.gartafen.androidapp.android.fragment.complaints;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.ComplaintsActivity;
import tech.gartafen.androidapp.android.adapter.ComplaintSubTypeRecycleViewAdapter;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class ComplaintsSubTypeFragment extends BaseFragment implements View.OnClickListener, ComplaintSubTypeRecycleViewAdapter.SubTypeClickListener {

    public static final String TAG = ComplaintsSubTypeFragment.class.getName().toString();

    @BindView(R.id.complaintsRV)
    RecyclerView complaintsRV;

    private ComplaintsActivity activity;
    private ComplaintSubTypeRecycleViewAdapter adapter;
    /**
     * Created in setupRecyclerView and the same instance is reused; refreshSubTypes clears it
     * before handing it over.
     */
    private List<String> subTypes;
    private LinearLayoutManager layoutManager;

    public ComplaintsSubTypeFragment(){}

    public static ComplaintsSubTypeFragment newInstance() { return new ComplaintsSubTypeFragment(); }

    private void setupRecyclerView(){
        subTypes = new ArrayList<>();
        adapter = new ComplaintSubTypeRecycleViewAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        complaintsRV.setLayoutManager(layoutManager);
        // The gap between items is taken from the default_dimen resource and converted to whole
        // pixels.
        complaintsRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        complaintsRV.setAdapter(adapter);
        // The listener routes item taps to onItemClick.
        adapter.setListener(this);
    }

    private void refreshSubTypes(){
        subTypes.clear();

        adapter.setItems(subTypes);
    }

    @Override
    public void onItemClick(int position, View view) {
        // The tapped position is turned back into its string through the adapter, so the position
        // must be within the adapter's current items.
        String subType = adapter.getItem(position);
        activity.showComplaintCreate(subType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complaint_sub_type;
    }

    @Override
    public void initViews() {

        activity = ((ComplaintsActivity) getActivity());
        // The title is set to an empty string on this screen.
        activity.setTitleText("");

        setupRecyclerView();
        refreshSubTypes();
    }

    @Override
    public void onItemLongClick(int position, View view) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id){

        }
    }

}
