/*
 * Shows one place in a dialog with its name, address, contact and a static map image, plus a
 * button that starts navigation to it. newInstance stores the place as JSON, and onViewReady
 * parses it into siteInfo before anything reads it, so getStaticMapUrl and onClick depend on that
 * order. Navigation opens a directions URL, trying the Google Maps app first and then any app that
 * handles the URL.
 */
package tech.gartafen.androidapp.android.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import icepick.State;

import java.util.Locale;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Place;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class MapDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.mapIV)
    ImageView mapIV;

    @BindView(R.id.nameTXT)
    TextView nameTXT;

    @BindView(R.id.addressTXT)
    TextView addressTXT;

    @BindView(R.id.contactTXT)
    TextView contactTXT;

    @BindView(R.id.backBTN)
    View backBTN;

    @BindView(R.id.viewMapBTN)
    View viewMapBTN;

    public static final String TAG = MapDialog.class.getName().toString();

    /**
     * Parsed copy of siteInfoJson; null until onViewReady runs.
     */
    private Place siteInfo;
    // The place as Gson JSON, which comes back when the system recreates the dialog.
    @State String siteInfoJson;

    /**
     * The place is kept as JSON. Because of setCancelable(false), the back key and outside taps
     * do not close the dialog, so backBTN is the only way out.
     */
    public static MapDialog newInstance(Place siteInfo) {
        MapDialog fragment = new MapDialog();
        fragment.siteInfoJson = new Gson().toJson(siteInfo);
        fragment.setCancelable(false);
        return fragment;
    }

    private void openMaps(double latitude, double longitude) {

        // Locale.ENGLISH keeps a dot as the decimal mark, and %f prints six decimals: 14.5 and
        // 121.0 give daddr=14.500000,121.000000. A comma-decimal locale would print 14,500000 and
        // split the pair wrongly.
        String query = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f", latitude, longitude);
        try {
            // setPackage limits the intent to the Maps app; if that app is missing, startActivity
            // throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(query)).setPackage("com.google.android.apps.maps"));

        } catch (ActivityNotFoundException innerEx) {
            // The same URL without a package lets the system choose any app that handles it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(query)));
        }
    }

    /**
     * Builds a 200x200 map at zoom 15, centred on the place, with one mid-sized marker at the same
     * point; %7C is the URL-encoded '|' that separates marker options.
     */
    private String getStaticMapUrl() {

        if (siteInfo.location != null) {

            return
                    "https://maps.googleapis.com/maps/api/staticmap?center=" +
                            siteInfo.location.coordinates.latitude +
                            "," +
                            siteInfo.location.coordinates.longitude +
                            "&zoom=15&" +
                            "size=200x200&sensor=true&markers=size:mid%7Ccolor:0x2bbdf4%7Clabel:%7C" +
                            siteInfo.location.coordinates.latitude +
                            "," +
                            siteInfo.location.coordinates.longitude;
        } else {
            // A place without a location gives Picasso this relative path instead of a map URL.
            return "/img.jpg";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_map;
    }

    @Override
    public void onViewReady() {

        siteInfo = new Gson().fromJson(siteInfoJson, Place.class);
        // toUpperCase with no argument uses the device's default locale, and a null name would
        // throw here.
        nameTXT.setText(siteInfo.name.toUpperCase());
        addressTXT.setText(siteInfo.address);
        contactTXT.setText(siteInfo.contact);

        Picasso.with(getContext()).load(getStaticMapUrl()).into(mapIV);

        backBTN.setOnClickListener(this);
        viewMapBTN.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backBTN:
                dismiss();
                break;
            case R.id.viewMapBTN:
                // A place without a location has nothing to navigate to
                if (siteInfo.location != null) {
                    openMaps(siteInfo.location.coordinates.latitude, siteInfo.location.coordinates.longitude);
                }
                break;
        }
    }
}
