/*
 * Assigns the directory search fragment's list, containers, progress bar and refresh layout from
 * the inflated view, and clears them on unbind. A required-view lookup fails, naming the field,
 * when an id is missing. The list, progress bar and refresh layout are also checked against their
 * declared types, while the two containers are taken as plain views.
 */
package tech.gartafen.androidapp.android.fragment.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.fragment.BaseFragment_ViewBinding;
import tech.gartafen.androidapp.vendor.android.widget.ExpandableHeightListView;

public class SearchDirectoryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SearchDirectoryFragment target;

    public SearchDirectoryFragment_ViewBinding(SearchDirectoryFragment target, View view) {
        super(target, view);

        this.target = target;

        target.searchDirectoryEHLV = Utils.findRequiredViewAsType(view, R.id.searchDirectoryEHLV
                , "field 'searchDirectoryEHLV'", ExpandableHeightListView.class);
        // The containers only need View, so they are looked up without a type cast.
        target.searchResultCON = Utils.findRequiredView(view, R.id.searchResultCON
                , "field 'searchResultCON'");
        target.announcementPlaceholderCON = Utils.findRequiredView(view, R.id.announcementPlaceholderCON
                , "field 'announcementPlaceholderCON'");
        target.searchPB = Utils.findRequiredViewAsType(view, R.id.searchPB, "field 'searchPB'", ProgressBar.class);
        target.directorySearchSRL = Utils.findRequiredViewAsType(view, R.id.directorySearchSRL
                , "field 'directorySearchSRL'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchDirectoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second unbind throws "Bindings already cleared."
        this.target = null;

        target.searchDirectoryEHLV = null;
        target.searchResultCON = null;
        target.announcementPlaceholderCON = null;
        target.searchPB = null;
        target.directorySearchSRL = null;

        super.unbind();
    }
}
