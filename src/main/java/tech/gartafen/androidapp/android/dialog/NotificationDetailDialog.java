/*
 * Shows a document's name, date and image in a dialog. newInstance stores the document as JSON,
 * and onViewReady parses it into item and then fills the views, so item is null until the view is
 * ready.
 */
package tech.gartafen.androidapp.android.dialog;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import icepick.State;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Document;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

public class NotificationDetailDialog extends BaseDialogFragment {

    @BindView(R.id.nameTXT)
    TextView nameTXT;

    @BindView(R.id.dateTXT)
    TextView dateTXT;

    @BindView(R.id.commentCIV)
    ImageView commentCIV;

    public static final String TAG = NotificationDetailDialog.class.getName().toString();

    /**
     * Parsed form of itemJson, assigned in onViewReady.
     */
    private Document item;
    // The document as Gson JSON, which comes back when the system recreates the dialog.
    @State String itemJson;

    /**
     * The document is kept as JSON in a @State field and must be non-null.
     */
    public static NotificationDetailDialog newInstance(Document item) {
        NotificationDetailDialog fragment = new NotificationDetailDialog();

        fragment.itemJson = new Gson().toJson(item);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification_detail;
    }

    @Override
    public void onViewReady() {

        item = new Gson().fromJson(itemJson, Document.class);
        nameTXT.setText(item.name);
        // date is shown exactly as received, with no formatting.
        dateTXT.setText(item.date);

        // Picasso fetches fullPath asynchronously and sets the image on commentCIV when it
        // arrives.
        Picasso.with(getContext()).load(item.fullPath).into(commentCIV);
    }

    @Override
    public void onStart() {
        super.onStart();

        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
