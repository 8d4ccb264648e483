/*
 * A full-screen in-app browser for a single URL, with a title bar, a load progress bar and a menu
 * to open or copy the page address. newInstance sets url. onViewReady configures the WebView, its
 * progress callback and back handling, then loads the URL itself or, when the URL contains "pdf",
 * a Google Docs viewer page that embeds it. When loading reaches 100, the progress callback writes
 * the page title, the host and originalUrl, and the menu actions read that originalUrl. Downloads
 * started from the PDF viewer go to the system DownloadManager.
 */
package tech.gartafen.androidapp.android.dialog;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import icepick.State;

import java.util.Date;

import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.vendor.android.base.activity.BaseActivity;
import tech.gartafen.androidapp.vendor.android.base.dialog.BaseDialogFragment;
import tech.gartafen.androidapp.vendor.android.java.PermissionUtils;
import tech.gartafen.androidapp.vendor.android.java.StringUtils;
import tech.gartafen.androidapp.vendor.android.java.ToastHelper;

public class WebViewDialog extends BaseDialogFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.titleBarTxt)
    TextView titleBarTxt;

    @BindView(R.id.titleBarURLTxt)
    TextView titleBarURLTxt;

    @BindView(R.id.closeBTN)
    View closeBTN;

    @BindView(R.id.otherOptionBTN)
    View otherOptionBTN;

    @State String url;

    /**
     * Replaced by the app name in onViewReady when it is null or empty.
     */
    String title;

    /**
     * Null until the first page finishes loading; while it is null, the menu's open and copy items
     * do nothing.
     */
    String originalUrl;

    public final static String TAG = WebViewDialog.class.getName().toString();

    int pageProgress = 0;

    private void requestStoragePermissions() {

        /**
         * Check storage permission
         */
        if (PermissionUtils.requestPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1) &&
                PermissionUtils.requestPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", 2)) {
        }
    }

    public static WebViewDialog newInstance(String url) {

        WebViewDialog webViewDialog = new WebViewDialog();

        webViewDialog.url = url;

        return webViewDialog;
    }

    /**
     * The popup is anchored to the tapped view, and its item clicks come back to onMenuItemClick.
     */
    private void showOtherOptionsMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);

        popupMenu.getMenuInflater().inflate(R.menu.webview_other_option, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(this);

        popupMenu.show();
    }

    private void downloadPdf(String url) {
        ToastHelper.show(getActivity(), "Downloading...", ToastHelper.ToastType.SUCCESS);

        // The current time in milliseconds keeps file names distinct: a value of 1234 gives
        // Sampletown1234.pdf.
        String fileName = "Sampletown" + (new Date().getTime()) + ".pdf";

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The download may use mobile data or Wi-Fi, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setTitle("Downloading " + fileName);
        request.setDescription("Downloading " + fileName);
        request.setVisibleInDownloadsUi(true);
        // The app name is prefixed to the file name, and the file is saved in the public Downloads
        // directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.app_name) + fileName);
        DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once. The system runs the transfer and leaves a notification after it
        // completes.
        dm.enqueue(request);
    }

    private void openExternally(String url) {
        // ACTION_VIEW hands the address to whatever app handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1 && ((BaseActivity) getContext()).allPermissionsGranted(grantResults)) {

        }

        if (requestCode == 2 && ((BaseActivity) getContext()).allPermissionsGranted(grantResults)) {

        }
    }

    /**
     * Replaces the primary clip with plain text under the given label and confirms with a toast,
     * for example "URL Copied to clipboard.".
     */
    public void copyToClipboard(String label, String value) {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText(label, value);

        clipboardManager.setPrimaryClip(clipData);

        ToastHelper.show(getActivity(), label + " Copied to clipboard.", ToastHelper.ToastType.SUCCESS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_web_view;
    }

    @Override
    public void onViewReady() {

        closeBTN.setOnClickListener(this);
        otherOptionBTN.setOnClickListener(this);

        if (title == null ||
                title.equals("")) {
            title = getString(R.string.app_name);
        }

        // A maximum of 100 matches the 0 to 100 scale that WebChromeClient reports.
        progressBar.setMax(100);
        progressBar.setProgress(0);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Lets scripts call window.open without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Skips updates once the bound views have been cleared.
                if (progressBar != null) {

                    // Below 100, the bar is shown and the menu button hidden, so open and copy are
                    // offered only for a finished page; at 40, the bar shows 40 of 100.
                    if (progress < 100) {

                        progressBar.setVisibility(View.VISIBLE);
                        otherOptionBTN.setVisibility(View.GONE);
                        progressBar.setProgress(progress);

                    } else {

                        progressBar.setVisibility(View.GONE);
                        otherOptionBTN.setVisibility(View.VISIBLE);

                        titleBarTxt.setText(view.getTitle());
                        titleBarURLTxt.setText(StringUtils.extractHost(view.getOriginalUrl()));

                        // getOriginalUrl is the address first requested for the page, before
                        // redirects. In the PDF branch it is therefore the viewer URL, not the
                        // PDF's own address.
                        originalUrl = view.getOriginalUrl();
                    }
                }

                super.onProgressChanged(view, progress);
            }
        });

        requestStoragePermissions();

        // A plain substring test: any URL containing "pdf" anywhere, such as a path like
        // /pdfs/page.html, takes this branch.
        if (url.contains("pdf")) {

            Log.e("Boolean", ">>>true");

            // PDFs are rendered through the Google Docs viewer
            String htmlPdfViewer = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url);

            webView.loadUrl(htmlPdfViewer);

            // Each link is loaded into this same WebView instead of being handed to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });

            // Files the viewer offers for download go to downloadPdf. The other branch sets no
            // listener, so downloads started there reach no handler.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    downloadPdf(url);
                }
            });


        } else {

            Log.e("Boolean", ">>>false");

            webView.loadUrl(url);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }
            });
        }

        // Cancelling the dialog also steps back through web history first and closes the dialog
        // only when there is no history left.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    dialog.dismiss();
                }
            }
        });

        // Back (on key release, so one press is one step) walks the web history and closes the
        // dialog only when there is nothing left to go back to.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getDialog().dismiss();
                    }
                }
                // Returning true consumes every key event, including the back key's ACTION_DOWN,
                // so the dialog's default back handling never runs.
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        setFullScreen();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.closeBTN:
                dismiss();
                break;
            case R.id.otherOptionBTN:
                showOtherOptionsMenu(view);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Stops any page or viewer load still running when the dialog goes away; the null check
        // covers a dismiss after the views were cleared.
        if (webView != null)
            webView.stopLoading();

        super.onDismiss(dialog);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.openBTN:

                if (originalUrl != null) {
                    openExternally(originalUrl);
                }

                break;
            case R.id.copyBTN:

                if (originalUrl != null) {
                    copyToClipboard("URL", originalUrl);
                }
                break;
        }

        // Returning false reports the item as not consumed by this listener.
        return false;
    }
}
