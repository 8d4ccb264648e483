package tech.gartafen.androidapp.android.dialog;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.model.Document;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;

/**
 * Shows a document's name, date and image. Unlike MapDialog, it stays cancelable, so back and
 * outside taps close it.
 */
public class NotificationDetailDialog extends BaseDialogFragment {

    @BindView(R.id.nameTXT)
    TextView nameTXT;

    @BindView(R.id.dateTXT)
    TextView dateTXT;

    @BindView(R.id.commentCIV)
    ImageView commentCIV;

    public static final String TAG = NotificationDetailDialog.class.getName().toString();

    private Document item;

    /**
     * The document is kept in a field and must be non-null by the time onViewReady runs.
     */
    public static NotificationDetailDialog newInstance(Document item) {
        NotificationDetailDialog fragment = new NotificationDetailDialog();

        fragment.item = item;

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification_detail;
    }

    @Override
    public void onViewReady() {

        nameTXT.setText(item.name);
        dateTXT.setText(item.date);

        Picasso.with(getContext()).load(item.fullPath).into(commentCIV);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Full width, with height sized to content. This runs after super.onStart().
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
