/*
 * Shows one announcement of a community thread, with a preview of its first comments, for the unit
 * and announcement ids given to newInstance. initViews casts the hosting CommunityThreadActivity,
 * wires the view-comments button, and sets up an AnnouncementApi and a CommentListApi with those
 * ids; reloadAll then sends both. Two EventBus subscribers, active between onStart and onStop,
 * take the results separately. One binds the announcement and shows its container, and the other
 * fills the comment preview and switches between it and the placeholder. Tapping a comment opens a
 * detail dialog whose delete and close callbacks reload both. The button hands the ids to the
 * activity to open the full comment list.
 */
package tech.gartafen.androidapp.android.fragment.thread;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.api.announcements.AnnouncementApi;
import tech.gartafen.androidapp.api.announcements.comments.CommentListApi;
import tech.gartafen.androidapp.config.UserSession;
import tech.gartafen.androidapp.android.activity.CommunityThreadActivity;
import tech.gartafen.androidapp.android.adapter.CommentRecycleViewAdapter;
import tech.gartafen.androidapp.android.dialog.CommentDetailDialog;
import tech.gartafen.androidapp.model.Announcement;
import tech.gartafen.androidapp.model.Comment;
import tech.gartafen.androidapp.model.response.comments.CommentListResponse;
import tech.gartafen.androidapp.model.response.announcements.AnnouncementResponse;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;
import tech.gartafen.androidapp.vendor.android.widget.MultiSwipeRefreshLayout;

public class CommunityThreadDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CommentRecycleViewAdapter.OnCommentClickListener, CommentDetailDialog.CommentDetailListener {
    public static final String TAG = CommunityThreadDetailFragment.class.getName().toString();

    public CommunityThreadDetailFragment(){
    }

    /**
     * The ids are set directly on fields, which the saved state brings back on recreation. A
     * fragment built with the no-argument constructor keeps both at 0, and every query and dialog
     * uses them.
     */
    public static CommunityThreadDetailFragment newInstance(int unitId, int announcementId){
        CommunityThreadDetailFragment fragment = new CommunityThreadDetailFragment();
        fragment.unitId = unitId;
        fragment.announcementId = announcementId;
        return fragment;
    }

    @BindView(R.id.nameTXT)
    TextView nameTXT;

    @BindView(R.id.imageIV)
    ImageView imageIV;

    @BindView(R.id.contentTXT)
    TextView contentTXT;

    @BindView(R.id.viewCommentBTN)
    TextView viewCommentBTN;

    @BindView(R.id.authorTXT)
    TextView authorTXT;

    @BindView(R.id.announcementSRL)
    MultiSwipeRefreshLayout announcementSRL;

    @BindView(R.id.announcementCON)
    View announcementCON;

    @BindView(R.id.placeholderCON)
    View placeholderCON;

    @BindView(R.id.commentRV)
    RecyclerView commentRV;

    private CommunityThreadActivity activity;
    private CommentRecycleViewAdapter commentAdapter;

    private AnnouncementApi announcementRequest;
    private CommentListApi commentRequest;

    @State int unitId;
    @State int announcementId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_thread_details;
    }

    @Override
    public void initViews() {
        // A fragment's context is its host activity, and this cast fails if the host is not a
        // CommunityThreadActivity.
        activity = (CommunityThreadActivity) getContext();
        activity.setTitleText(getString(R.string.title_thread_details));

        viewCommentBTN.setOnClickListener(this);

        // setupRequests only configures both requests and sends neither. Data is fetched only
        // through reloadAll, which runs from onRefresh, the dialog callbacks and onResume().
        setupRequests();
        setupCommentList();
    }

    private void bindAnnouncement(Announcement announcement){
        nameTXT.setText(announcement.title);
        contentTXT.setText(announcement.content);
        // With no author the line reads "Written by: --"; otherwise it shows the author's user
        // name.
        if(announcement.author != null) {
            authorTXT.setText("Written by: " + announcement.author.user.name);
        }else{
            authorTXT.setText("Written by: --");
        }
        // Glide shows the app logo while loading and on failure. It skips the memory cache and
        // stores the source image in the disk cache.
        Glide.with(getContext()).load(announcement.image.data.fullPath).placeholder(R.drawable.app_logo_main).error(R.drawable.app_logo_main).crossFade().dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageIV);
    }

    private void setupCommentList(){
        commentAdapter = new CommentRecycleViewAdapter(getContext());
        commentRV.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRV.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL).setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));
        commentRV.setAdapter(commentAdapter);
        commentAdapter.setOnCommentClickListener(this);
    }

    private void setupRequests(){
        announcementSRL.setColorSchemeResources(R.color.colorPrimary);
        announcementSRL.measure(View.MEASURED_SIZE_MASK, View.MEASURED_HEIGHT_STATE_SHIFT);
        announcementSRL.setOnRefreshListener(this);
        // Registers commentRV as a swipeable child of the multi-child refresh layout.
        announcementSRL.setSwipeableChildren(R.id.commentRV);
        announcementRequest = new AnnouncementApi(getContext());
        announcementRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setRefreshLayout(announcementSRL)
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("unit_id", unitId)
                .putQuery("announcement_id", announcementId)
                .putQuery("include", "info, image, author");

        // Unlike announcementRequest, the comment request gets no refresh layout, so only the
        // announcement request is tied to announcementSRL.
        commentRequest = new CommentListApi(getContext());
        commentRequest
                .setAuthToken(UserSession.getString("authorization"))
                .setDeviceRegId(activity.getFcmToken())
                .putQuery("include", "info, user")
                .putQuery("unit_id", unitId)
                .putQuery("announcement_id", announcementId)
                .setPerPage(1000);
    }

    private void reloadAll(){
        // The container stays hidden until a successful announcement response makes it visible
        // again, so a failed load leaves it hidden.
        announcementCON.setVisibility(View.GONE);
        // Both requests go out independently, and their results are handled by separate
        // subscribers, in whichever order they are posted.
        announcementRequest.setRefreshing(true).reload();
        commentRequest.setRefreshing(true).loadFirstPage();
    }

    // Start receiving request results
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    // Stop receiving request results
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onRefresh() {
        reloadAll();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.viewCommentBTN:
                // The activity gets the same ids this fragment was built with.
                activity.openComment(unitId, announcementId);
                break;
        }
    }

    @Override
    public void onItemClick(Comment comment) {
        // The argument order matches CommentFragment: comment, then announcement id, then unit id.
        CommentDetailDialog.newInstance(this, comment, announcementId, unitId).show(getFragmentManager(), CommentDetailDialog.TAG);
    }


    @Override
    public void onCommentDeleted(CommentDetailDialog dialog) {
        dialog.dismiss();
        reloadAll();
    }

    @Subscribe
    public void onResponse(AnnouncementApi.Result response){

        // The announcement comes back in the announcement field of AnnouncementResponse.
        AnnouncementResponse unitResponse = response.parseAs(AnnouncementResponse.class);

        if(unitResponse.status){
            announcementCON.setVisibility(View.VISIBLE);
            // The container is shown before the fields are filled, and both happen only when the
            // status is true.
            bindAnnouncement(unitResponse.announcement);
        }
    }


    @Subscribe
    public void onResponse(CommentListApi.Result response){
        CommentListResponse invoiceResponse = response.parseAs(CommentListResponse.class);
        // Only a successful response with no further pages updates the preview; results that
        // report more pages are ignored.
        if(invoiceResponse.status && !response.hasNext()){

            // Show at most the first three comments
            List<Comment> comments = new ArrayList<>();

            if(invoiceResponse.invoices.size() > 0){
                // Example: with 7 comments, subList(0,3) keeps the first three; with 2 comments,
                // subList(0,2) keeps both; with 0, the empty list built above is used. subList
                // returns a view backed by the response's list.
                if(invoiceResponse.invoices.size() >= 3){
                    comments = invoiceResponse.invoices.subList(0,3);
                }else{
                    comments = invoiceResponse.invoices.subList(0,invoiceResponse.invoices.size());
                }
            }

            // Each accepted response replaces the whole preview rather than adding to it.
            commentAdapter.setComments(comments);

        // The placeholder follows the full response size; a failed or next-page load changes neither.
        placeholderCON.setVisibility(invoiceResponse.invoices.size() == 0? View.VISIBLE : View.GONE);
        commentRV.setVisibility(invoiceResponse.invoices.size() == 0? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onCloseRequested(CommentDetailDialog dialog) {
        dialog.dismiss();
        // Closing the detail dialog reloads both the announcement and the comments, the same as a
        // delete.
        reloadAll();
    }

    // Refresh the announcement and its comments
    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground hides the announcement and fetches both parts again.
        reloadAll();
    }
}
