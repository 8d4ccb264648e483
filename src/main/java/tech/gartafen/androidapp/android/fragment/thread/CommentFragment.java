/*
 * Shows the comments of one announcement in a refreshable list, taking the unit id, announcement
 * id and push token from the hosting CommentActivity. initViews wires the add button and the list,
 * then builds one CommentListApi request and fires it; later reloads reuse that same request
 * through reloadComments. Results arrive on the EventBus while the fragment is between onStart and
 * onStop, and onResponse fills the adapter and switches between the list and the placeholder. The
 * create and detail dialogs call back here, and each of their callbacks dismisses the dialog and
 * then reloads.
 */
package tech.gartafen.androidapp.android.fragment.thread;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.announcements.comments.CommentListApi;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.android.activity.CommentActivity;
import tech.gartafen.androidapp.android.adapter.CommentRecycleViewAdapter;
import tech.gartafen.androidapp.android.dialog.CommentCreateDialog;
import tech.gartafen.androidapp.android.dialog.CommentDetailDialog;
import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.model.response.comments.CommentListResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

public class CommentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommentRecycleViewAdapter.OnCommentClickListener, CommentCreateDialog.CommentCreatedListener, CommentDetailDialog.CommentDetailListener {

    public static final String TAG = CommentFragment.class.getName().toString();

    public CommentFragment(){

    }

    /**
     * Takes no arguments: the ids and token all come from the host activity when initViews runs.
     */
    public static CommentFragment newInstance(){
        CommentFragment fragment = new CommentFragment();
        return fragment;
    }
    /**
     * Set in initViews by casting getActivity(), so a host that is not a CommentActivity fails
     * there with a ClassCastException.
     */
    private CommentActivity activity;

    @BindView(R.id.commentSRL)
    SwipeRefreshLayout commentSRL;

    @BindView(R.id.commentRV)
    RecyclerView commentRV;

    @BindView(R.id.addCommentBTN)
    TextView addCommentBTN;

    @BindView(R.id.commentPlaceholderCON)
    View commentPlaceholderCON;

    private CommentRecycleViewAdapter adapter;
    /**
     * Built once in loadComments and reused by every later reload, so reloadComments needs
     * loadComments to have run first; before that this field is null.
     */
    private CommentListApi request;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void initViews() {
        activity = (CommentActivity) getActivity();
        activity.setTitleText(getString(R.string.title_view_comment));
        addCommentBTN.setOnClickListener(this);
        // The adapter is created before loadComments sends the first request, so onResponse always
        // has an adapter to write into.
        setupRecyclerView();
        loadComments();
    }

    // Start receiving request results
    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so each register here must be
        // paired with the unregister in onStop().
        EventBus.getDefault().register(this);
    }

    // Stop receiving request results
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void loadComments(){
        commentSRL.setColorSchemeResources(R.color.colorPrimary);
        commentSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        commentSRL.setOnRefreshListener(this);
        request = new CommentListApi(getContext());
        // The token is read from the session under the key "authorization". The query asks for the
        // comment info and user, filtered by the activity's unit and announcement ids, with 1000
        // comments per page. The refresh layout is handed to the request along with the token.
        request.setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .setRefreshLayout(commentSRL)
                .putQuery("include", "info, user")
                .putQuery("unit_id", activity.getUnitId())
                .putQuery("announcement_id", activity.getAnnouncementId())
                .setPerPage(1000)
                .reload();
    }

    private void reloadComments(){
        // Pull-to-refresh, every dialog callback and onResume() all end up here.
        request.setRefreshing(true)
                .loadFirstPage();
    }

    private void setupRecyclerView() {
        adapter = new CommentRecycleViewAdapter(getContext());
        commentRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider height is the pixel size of R.dimen.default_dimen.
        commentRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        commentRV.setAdapter(adapter);
        // Without this listener, taps on a comment would not reach onItemClick.
        adapter.setOnCommentClickListener(this);
    }

    @Override
    public void onRefresh() {
        reloadComments();
    }

    @Override
    public void onClick(View view) {
        // Only the add button is handled; clicks from any other id fall through and do nothing.
        switch (view.getId()){
            case R.id.addCommentBTN:
                // Passing this as the listener is what routes the dialog's onCommentCreated back
                // to this fragment.
                CommentCreateDialog.newInstance(this, activity.getAnnouncementId()).show(getFragmentManager(), CommentCreateDialog.TAG);
                break;
        }
    }

    @Override
    public void onCommentCreated(CommentCreateDialog dialog) {
        // The dialog is dismissed before the reload, so the refreshed list is not left behind an
        // open dialog.
        dialog.dismiss();
        reloadComments();
    }

    @Override
    public void onItemClick(Comment comment) {
        // The comment and both ids go to the detail dialog; its delete and close callbacks both
        // land back here.
        CommentDetailDialog.newInstance(this, comment, activity.getAnnouncementId(), activity.getUnitId()).show(getFragmentManager(), CommentDetailDialog.TAG);
    }

    @Override
    public void onCommentDeleted(CommentDetailDialog dialog) {
        dialog.dismiss();
        reloadComments();
    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the result.
     */
    @Subscribe
    public void onResponse(CommentListApi.Result response){
        // The comments come back in the invoices field of CommentListResponse.
        CommentListResponse listResponse = response.parseAs(CommentListResponse.class);
        if(listResponse.status){
            // When more pages follow, this page is appended to the adapter. Otherwise setComments
            // replaces the adapter's list with this page.
            if(response.hasNext()){
                adapter.addComments(listResponse.invoices);
            }else{
                adapter.setComments(listResponse.invoices);
            }

        // Visibility follows the size of this response alone; a failed load leaves both as they
        // are. An empty response shows the placeholder and hides the list.
        commentPlaceholderCON.setVisibility(listResponse.invoices.size() == 0? View.VISIBLE : View.GONE);
        commentRV.setVisibility(listResponse.invoices.size() == 0? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCloseRequested(CommentDetailDialog dialog) {
        // Closing the detail dialog also reloads, the same as a delete.
        dialog.dismiss();
        reloadComments();
    }

    // Refresh the comment list
    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground and reuses the request built in
        // loadComments.
        reloadComments();
    }
}
