/*
 * Shows the page at url, styled by the screen mode and color arguments, and exposes this fragment
 * to the page's JavaScript as TzAndroid. Each bridge call is checked against the host of the page
 * now shown (pageUrl, kept up to date by PageClient), parses its JSON and moves to the UI thread.
 * Answers go back through callPage as javascript: URLs. Contact and device-id requests pass
 * through WebViewPermissions and are answered from the grant callbacks. A file input's WebView
 * callback waits in filePathCallback until onActivityResult, a denial handler or teardown answers
 * it and clears it.
 */
package com.braletor.joy.controller.web_view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.braletor.joy.R;
import com.braletor.joy.base.BaseAppFragment;
import com.braletor.joy.binding.WebViewBinding;
import com.braletor.joy.controller.web_view.types.AdChannelInfo;
import com.braletor.joy.controller.web_view.types.ContactName;
import com.braletor.joy.controller.web_view.types.ContactPhone;
import com.braletor.joy.controller.web_view.types.ImeiInfo;
import com.braletor.joy.controller.web_view.types.PlacementInfo;
import com.braletor.joy.controller.web_view.types.SendIMInfo;
import com.braletor.joy.controller.web_view.types.SmsMessageInfo;
import com.braletor.joy.controller.web_view.viewmodel.WebViewViewModel;
import com.braletor.joy.repository.AdRewardRepository;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.PermissionUtils;
import com.braletor.joy.widget.ad.AdLifecycleObserver;
import com.evlaza.common.utils.platform.StatusBarUtils;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.common.widget.BaseWebView;
import com.evlaza.common.widget.LifecycleMaterialDialog;
import com.evlaza.model.ad.types.AdRewardInfo;
import com.evlaza.model.contact.types.ContactInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.GrantableRequest;

/**
 * An in-app web page (wallet, wheel, tasks, invite, rank, notifications, terms).
 *
 * <p>The page talks to the app through the object {@code TzAndroid} (as the game pages do), each
 * call taking the JSON of one payload type: {@code sendIMMessage(SendIMInfo)},
 * {@code getContactNames(ContactPhone)}, {@code sendSms(SmsMessageInfo)}, {@code getImei()},
 * {@code setPlacement(PlacementInfo)} and {@code showRewardVideoAd(AdChannelInfo)}. Answers go
 * back through {@code TzGame}: {@code contactNames(ContactName)}, {@code imei(ImeiInfo)} and
 * {@code showedRewardVideoAd(boolean)}. File inputs open the camera or the gallery.
 */
@Route(path = "/web_view/fragment")
public class WebViewFragment extends BaseAppFragment<WebViewViewModel, WebViewBinding> {

    /**
     * The one request code for both the camera and the gallery picker; onActivityResult tells them
     * apart by cameraImageUri.
     */
    private static final int REQUEST_FILE_CHOOSER = 23;

    @Inject
    EventBus eventBus;

    @Inject
    Gson gson;

    @Inject
    AdRewardRepository adRewardRepository;

    /**
     * The first page loaded, and the host that isOpenedSite compares every later page against.
     */
    @Autowired
    String url;

    /**
     * Only "full_screen" changes the layout; any other value or none keeps the title bar.
     */
    @Autowired
    String screen_mode;

    /**
     * Read with Color.parseColor, so it must be a form that method takes, such as "#RRGGBB". Empty
     * leaves the default status bar.
     */
    @Autowired
    String status_bar_color;

    /**
     * Same format as status_bar_color; it tints the floating back button.
     */
    @Autowired
    String back_icon_color;

    @Autowired
    boolean light_mode;

    /**
     * Pull-to-refresh reloads the page only when this is true.
     */
    @Autowired
    boolean refresh_enable;

    /**
     * The input waiting for files; null when none waits.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Where the camera writes its photo; null marks the gallery path.
     */
    private Uri cameraImageUri;

    /**
     * The observer reward videos are shown with. setPlacement replaces it; showAd creates a
     * default one when none exists.
     */
    private AdLifecycleObserver adLifecycleObserver;

    /** The address of the page shown; only a page on the site this screen was opened with may call the bridge. */
    private volatile String pageUrl;

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void bindViewModel() {
        super.bindViewModel();
        binding.setViewModel(viewModel);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void initView(View view) {
        // Full-screen pages draw under the status bar and only get a floating back button.
        boolean fullScreen = TextUtils.equals(screen_mode, "full_screen");
        binding.titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        binding.backButton.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(back_icon_color)) {
            binding.backButton.setColorFilter(Color.parseColor(back_icon_color));
        }
        if (!TextUtils.isEmpty(status_bar_color)) {
            StatusBarUtils.setStatusBarColor(activity, Color.parseColor(status_bar_color));
        }
        if (light_mode) {
            StatusBarUtils.setLightMode(activity);
        }
        binding.titleBar.setNavigationOnClickListener(this::onBackClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        if (refresh_enable) {
            binding.refreshLayout.setOnRefreshListener(layout -> binding.webView.reload());
        }

        WebView webView = binding.webView;
        // Exposes this fragment's @JavascriptInterface methods to the page as TzAndroid. The
        // interface and both clients are set before loadUrl so the first page already has them.
        webView.addJavascriptInterface(this, "TzAndroid");
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
        if (!TextUtils.isEmpty(url)) {
            // Set before loading so bridge calls from the first page pass isOpenedSite before its
            // onPageStarted arrives.
            pageUrl = url;
            webView.loadUrl(url);
        }
    }

    private void onBackClick(View v) {
        // With page history this steps back; without it the activity closes.
        if (!onBackPressed()) {
            activity.finish();
        }
    }

    /** Goes back in the page's history first; the screen closes when there is none. */
    @Override
    public boolean onBackPressed() {
        // binding can be null once the view is gone; then back is not handled here.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        // The interface goes before destroy, and a waiting file input is answered with null so the
        // WebView is not left holding it.
        binding.webView.removeJavascriptInterface("TzAndroid");
        binding.webView.destroy();
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        adLifecycleObserver = null;
    }

    // ---- calls from the page (on the web view's JS thread) ----

    @JavascriptInterface
    public void sendIMMessage(String params) {
        if (!isOpenedSite()) {
            return;
        }
        // Parsing runs on the JavaScript thread; only the view model call moves to the UI thread.
        SendIMInfo info = gson.fromJson(params, SendIMInfo.class);
        activity.runOnUiThread(() -> viewModel.sendMessage(info.target_id(), info.message()));
    }

    @JavascriptInterface
    public void getContactNames(String params) {
        if (!isOpenedSite()) {
            return;
        }
        ContactPhone request = gson.fromJson(params, ContactPhone.class);
        // The key is carried through the permission request and echoed in the answer so the page
        // can match it to this call.
        String[] phones = request.phones().toArray(new String[0]);
        activity.runOnUiThread(() -> WebViewPermissions.requestContacts(this, request.key(), phones));
    }

    @JavascriptInterface
    public void sendSms(String params) {
        if (!isOpenedSite()) {
            return;
        }
        SmsMessageInfo info = gson.fromJson(params, SmsMessageInfo.class);
        // Phones are joined with ";": ["123", "456"] gives "smsto:123;456", with the message as
        // the prefilled body.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + TextUtils.join(";", info.phones())));
        intent.putExtra("sms_body", info.message());
        activity.runOnUiThread(() -> startActivity(intent));
    }

    @JavascriptInterface
    public void getImei() {
        if (!isOpenedSite()) {
            return;
        }
        // The page gets its answer only if the permission is granted, through onPhoneStateGranted.
        activity.runOnUiThread(() -> WebViewPermissions.requestPhoneState(this));
    }

    /** The ad placement that later reward videos of this page are shown in. */
    @JavascriptInterface
    public void setPlacement(String params) {
        if (!isOpenedSite()) {
            return;
        }
        PlacementInfo info = gson.fromJson(params, PlacementInfo.class);
        activity.runOnUiThread(() -> useAdPlacement(info.placementName()));
    }

    @JavascriptInterface
    public void showRewardVideoAd(String params) {
        if (!isOpenedSite()) {
            return;
        }
        AdChannelInfo info = gson.fromJson(params, AdChannelInfo.class);
        activity.runOnUiThread(() -> showAd(info));
    }

    private boolean isOpenedSite() {
        String page = pageUrl;
        return page != null && TextUtils.equals(Uri.parse(page).getHost(), Uri.parse(url).getHost());
    }

    // ---- answers ----

    void performContactsAction(String key, String[] phones) {
        // On error the page gets no contactNames answer.
        addDisposable(viewModel.getContactNames(phones)
                .subscribe(contacts -> answerContactNames(key, contacts), RxUtils.errorConsumer));
    }

    private void answerContactNames(String key, List<ContactInfo> contacts) {
        callPage("contactNames", gson.toJson(ContactName.create(key, contacts), ContactName.class));
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    void onPhoneStateGranted() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service or no id gives "", so the page always receives an ImeiInfo once
        // permission is granted.
        String imei = telephony == null ? null : telephony.getDeviceId();
        callPage("imei", gson.toJson(ImeiInfo.create(imei == null ? "" : imei), ImeiInfo.class));
    }

    private void useAdPlacement(String placementName) {
        // The new observer becomes the one every later showAd uses; ads shown before it used the
        // earlier one.
        adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository, placementName);
        addLifecycleObserver(adLifecycleObserver);
    }

    private void showAd(AdChannelInfo info) {
        if (adLifecycleObserver == null) {
            adLifecycleObserver = new AdLifecycleObserver(activity, adRewardRepository);
            addLifecycleObserver(adLifecycleObserver);
        }
        // The result lands in onAdRewardResult.
        adLifecycleObserver.showRewardVideoAd(info.channel(), this::onAdRewardResult);
    }

    /**
     * A fake reward answers true with no dialog, an error answers false, and a real reward answers
     * true and may also show the reward dialog.
     */
    private void onAdRewardResult(AdRewardInfo adRewardInfo) throws Exception {
        if (adRewardInfo.isFake()) {
            callPage("showedRewardVideoAd", String.valueOf(true));
        } else if (adRewardInfo.isError()) {
            callPage("showedRewardVideoAd", String.valueOf(false));
        } else {
            callPage("showedRewardVideoAd", String.valueOf(true));
            DialogHelper.showAdRewardDialogIfNeeded(activity, getChildFragmentManager(), adRewardInfo);
        }
    }

    /**
     * Builds e.g. "javascript:TzGame.showedRewardVideoAd(true)". The argument is placed as a
     * JavaScript expression, so it must be JSON or a literal. Answers that arrive after the view
     * is gone are dropped.
     */
    private void callPage(String function, String argument) {
        if (binding != null) {
            binding.webView.loadUrl("javascript:TzGame." + function + "(" + argument + ")");
        }
    }

    // ---- file inputs ----

    void openCameraChooser(WebChromeClient.FileChooserParams params) {
        // Uses the external cache when there is one, else the internal cache, with a file named
        // "web_capture_<millis>.jpg". The FileProvider URI under the package name plus
        // ".fileprovider" lets the camera app write there, with the write grant added.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File image = new File(dir, "web_capture_" + System.currentTimeMillis() + ".jpg");
        cameraImageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", image);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_FILE_CHOOSER);
    }

    void openStorageChooser(WebChromeClient.FileChooserParams params) {
        // Clears any URI from an earlier capture so onActivityResult reads the picked files from
        // the result data.
        cameraImageUri = null;
        startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or with no input waiting, are ignored.
        if (requestCode != REQUEST_FILE_CHOOSER || filePathCallback == null) {
            return;
        }
        Uri[] result;
        // A cancelled pick answers null; a capture answers its one URI; a gallery pick is parsed
        // from the result data by the WebView helper.
        if (resultCode != Activity.RESULT_OK) {
            result = null;
        } else if (cameraImageUri != null) {
            result = new Uri[]{cameraImageUri};
        } else {
            result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
        filePathCallback.onReceiveValue(result);
        // Cleared after answering so a later result or cancel can't answer the same input twice.
        filePathCallback = null;
    }

    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to WebViewPermissions, which chooses which handler here runs.
        WebViewPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    void showContactsRationale(GrantableRequest request) {
        // Proceed continues the contacts request and cancel drops it. The dialog can't be
        // dismissed otherwise, so the user must pick one.
        new LifecycleMaterialDialog.Builder(activity)
                .setContent(R.string.permission_contacts_rationale)
                .setPositiveText(R.string.permission_open_microphone_okay)
                .setNegativeText(R.string.permission_open_microphone_must_not)
                .setAutoDismiss(true)
                .setCancelable(false)
                .setPositiveCallback((MaterialDialog dialog, DialogAction which) -> request.proceed())
                .setNegativeCallback((MaterialDialog dialog, DialogAction which) -> request.cancel())
                .buildAndShow();
    }

    void onCameraPermissionDenied() {
        // Answers the input with null so the page can open it again.
        cancelFileChooser();
    }

    void onCameraPermissionNeverAskAgain() {
        // Also answers the input with null, then shows the permission dialog for the camera.
        cancelFileChooser();
        PermissionUtils.showPermissionDialog(activity, R.string.text_camera);
    }

    void onStoragePermissionDenied() {
        cancelFileChooser();
    }

    void onStoragePermissionNeverAskAgain() {
        // Also answers the input with null, then shows the permission dialog for storage.
        cancelFileChooser();
        PermissionUtils.showPermissionDialog(activity, R.string.permission_storage);
    }

    /**
     * The page then gets no contactNames answer.
     */
    void onContactsPermissionDenied() {
    }

    void onContactsNeverAskAgain() {
        PermissionUtils.showPermissionDialog(activity, R.string.permission_contacts);
    }

    /** Page loads: the page shown is noted for the bridge, pull-to-refresh ends, a failed main page shows the error view. */
    private final class PageClient extends BaseWebView.BaseWebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Every new page, redirects included, becomes the one isOpenedSite checks.
            pageUrl = url;
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // Ends a pull-to-refresh even when refresh_enable is off; with no refresh running
            // nothing shows.
            binding.refreshLayout.finishRefresh(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-page errors show the error view. The stub is inflated once, because a
            // ViewStub can't be inflated again.
            if (request.isForMainFrame() && !binding.errorStub.isInflated()) {
                binding.errorStub.getViewStub().inflate();
            }
        }
    }

    /** Load progress, the page's title and its file inputs. */
    private final class PageChromeClient extends BaseWebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            binding.progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            binding.titleBar.setTitle(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                         FileChooserParams params) {
            // An input still waiting gets null first, so the earlier request is answered before
            // the new callback is stored.
            cancelFileChooser();
            filePathCallback = callback;
            if (params.isCaptureEnabled()) {
                WebViewPermissions.showCameraFileChooser(WebViewFragment.this, params);
            } else {
                WebViewPermissions.showStorageFileChooser(WebViewFragment.this, params);
            }
            // true tells the WebView this fragment owns the callback and will answer it.
            return true;
        }
    }
}
