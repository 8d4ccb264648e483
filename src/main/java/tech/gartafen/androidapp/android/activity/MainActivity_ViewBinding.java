/*
 * Looks up MainActivity's eleven layout views by resource id and stores them in its fields when
 * constructed, and sets them back to null on unbind. The base binding runs first through super, so
 * the base class's views are bound before these lookups. Each required lookup fails at
 * construction if the layout lacks the id or the view has a different type.
 */
package tech.gartafen.androidapp.android.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.internal.Utils;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
        // mainIconIV, mainTitleCON and searchCON are declared as plain View, so they use the
        // untyped lookup with no type check.
        target.mainIconIV = Utils.findRequiredView(source, R.id.mainIconIV, "field 'mainIconIV'");
        target.searchBTN = Utils.findRequiredViewAsType(source, R.id.searchBTN, "field 'searchBTN'", ImageView.class);
        target.otherOptionIV = Utils.findRequiredViewAsType(source, R.id.otherOptionIV, "field 'otherOptionIV'", ImageView.class);
        target.unitSPR = Utils.findRequiredViewAsType(source, R.id.unitSPR, "field 'unitSPR'", Spinner.class);
        target.mainTitleCON = Utils.findRequiredView(source, R.id.mainTitleCon, "field 'mainTitleCON'");
        target.searchBackBTN = Utils.findRequiredViewAsType(source, R.id.searchBackBTN, "field 'searchBackBTN'", ImageView.class);
        target.searchCON = Utils.findRequiredView(source, R.id.searchCON, "field 'searchCON'");
        target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
        target.navigationELV = Utils.findRequiredViewAsType(source, R.id.navigationELV, "field 'navigationELV'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call reaches the exception
        // above instead of touching the activity.
        this.target = null;

        target.drawerLayout = null;
        target.navigationView = null;
        target.mainIconIV = null;
        target.searchBTN = null;
        target.otherOptionIV = null;
        target.unitSPR = null;
        target.mainTitleCON = null;
        target.searchBackBTN = null;
        target.searchCON = null;
        target.searchET = null;
        target.navigationELV = null;

        // The base unbind runs last, the reverse of construction, where the base binding ran
        // first.
        super.unbind();
    }
}
