/*
 * Lists achievements with a progress bar each, in a vertical RecyclerView with dividers between
 * rows. There is no network request. loadAchievements builds three fixed entries locally.
 * initViews requires setupRecyclerView to run first, because it creates the list that
 * loadAchievements then clears and fills.
 */
package tech.gartafen.androidapp.android.fragment.facility;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.android.activity.MainActivity;
import tech.gartafen.androidapp.android.adapter.AchievementRecycleViewAdapter;
import tech.gartafen.androidapp.model.FileItem;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment;
import tech.gartafen.androidapp.vendor.android.java.DividerItemDecoration;

/**
 * A simple {@link Fragment} subclass.
 */
public class AchievementFragment extends BaseFragment
        implements AchievementRecycleViewAdapter.OnAchievementClickListener{
    public static final String TAG = AchievementFragment.class.getName().toString();

    @BindView(R.id.achievementRV)
    RecyclerView achievementRV;

    /**
     * Cast from getActivity(), so the fragment expects a MainActivity host.
     */
    private MainActivity activity;
    private AchievementRecycleViewAdapter adapter;
    /**
     * The same list object passed to the adapter in setupRecyclerView and filled afterwards.
     */
    private List<FileItem> achievements;

    public LinearLayoutManager layoutManager;


    /**
     * The divider height comes from the default_dimen resource, converted to pixels.
     */
    private void setupRecyclerView(){
        achievements = new ArrayList<>();
        adapter = new AchievementRecycleViewAdapter(getContext(), achievements);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        achievementRV.setLayoutManager(layoutManager);
        achievementRV.addItemDecoration(
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)
                        .setDividerHeight(getContext().getResources().getDimensionPixelSize(R.dimen.default_dimen)));

        achievementRV.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void loadAchievements(){
        // Clearing first means a repeated call replaces the entries rather than adding three more.
        achievements.clear();

        FileItem one = new FileItem();
        one.itemId = 1;
        one.title = "Bronze Ribbon";
        one.description = "Achieved for booking any facility 5(Five) Times";
        // The text repeats barProgress over barMax; here the bar fills 5 of a maximum of 10, half
        // its length.
        one.progressText = "Progress 5/10";
        one.barMax = 10;
        one.barProgress = 5;
        one.fullPath = "http://images.example/achievement_logo.png";
        achievements.add(one);

        FileItem two = new FileItem();
        two.itemId = 1;
        two.title = "Bronze Ribbon";
        two.description = "Achieved for booking any facility 5(Five) Times";
        two.progressText = "Progress 3/8";
        // Second entry: 3 of 8, so the bar is three eighths full.
        two.barMax = 8;
        two.barProgress = 3;
        two.fullPath = "http://images.example/achievement_logo.png";
        achievements.add(two);

        FileItem three = new FileItem();
        three.itemId = 1;
        three.title = "Bronze Ribbon";
        three.description = "Achieved for booking any facility 5(Five) Times";
        three.progressText = "Progress 6/25";
        // Third entry: 6 of 25, about a quarter of the bar.
        three.barMax = 25;
        three.barProgress = 6;
        three.fullPath = "http://images.example/achievement_logo.png";
        achievements.add(three);


    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_achievement;
    }

    @Override
    public void onItemLongClick(int position, View view) {

    }

    @Override
    public void initViews() {
        // Sets the screen title from a string resource before the list is built.
        activity = (MainActivity) getActivity();
        activity.setTitleText(getString(R.string.title_main_achievement));

        setupRecyclerView();
        loadAchievements();
    }


}
