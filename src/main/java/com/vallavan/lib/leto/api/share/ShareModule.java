/*
 * Handles the share API family. Most menu calls simply report status 0; updateShareMenu stores
 * withShareTicket in the app config, and shareAppMessageDirectly calls shareAppMessage.
 * shareAppMessage builds a title, description, share URL and image from the params, app config and
 * defaults. When the share type is not 1, it opens a WebViewActivity and reports success. When it
 * is 1, it requires WeChat meta-data and share support, then shows a ShareDialog whose choice goes
 * to LetoComponent.shareToPlatform. The result then arrives through ILetoShareListener, or through
 * the dialog's cancel.
 */
package com.vallavan.lib.leto.api.share;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.vallavan.lib.leto.main.WebViewActivity;
import com.galrenex.leto.game.base.LetoComponent;
import com.galrenex.leto.game.base.LetoEvents;
import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.bean.SHARE_PLATFORM;
import com.galrenex.leto.game.base.bean.SHARE_SUPPORT;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.listener.ILetoShareListener;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;
import com.galrenex.leto.game.base.utils.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"updateShareMenu", "showShareMenu", "hideShareMenu", "getShareInfo", "shareAppMessage", "shareAppMessageDirectly","showShareMenuWithShareTicket","updateShareMenuShareTicket"})
public class ShareModule extends AbsModule {

    private String sharePageUrl = "http://mimiapi.share.example/agent.php/Front/Reg/gameSharePage";
    // The dialog from the last WeChat-path share; it is kept so a new share call can cancel one
    // that is still showing.
    Dialog shareDialog;

    public ShareModule(Context context) {
        super(context);
    }


    // Reports status 0 without reading the params.
    public void getShareInfo(String callbackId, String paramsString, IApiCallback iApiCallback) {
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }


    public void hideShareMenu(String callbackId, String paramsString, IApiCallback iApiCallback) {
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }

    public void shareAppMessage(final String callbackId, final String paramsString, final IApiCallback iApiCallback){
        // Checked first, so an invalid context gets status 1 before any params or config are read.
        if (IsNotValidateContext()) {
            JSONObject res = new JSONObject();
            try {
                res.put("errMsg", "context is null or destroy");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            iApiCallback.onResult(AbsModule.packageResultData(callbackId, 1, res));
            return;
        }
        // Defaults: an empty title, the host app's name as description, a fixed share URL and the
        // config icon as image; params and config may replace each one below.
        String shareTitle = "";
        String shareDesc = BaseAppUtil.getAppName(getContext(), getContext().getPackageName());
        String shareUrl = "http://mini.share.example";
        String shareImg = _appConfig.getIconUrl();
        try {
            JSONObject jsonObject = new JSONObject(paramsString);
            // The game's title is used only when the key is present, and a non-empty config share
            // title still overrides it below.
            if(jsonObject.has("title"))
                shareTitle = jsonObject.optString("title");
            if(jsonObject.has("imageUrl")){
                String imageUrl = jsonObject.optString("imageUrl");
                if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
                    File shareImage = _appConfig.resolveRealFile(getContext(), imageUrl);
                    if (shareImage.exists()) {
                        shareImg = shareImage.getPath();
                    } else if (!TextUtils.isEmpty(_appConfig.getIconUrl())) {
                        shareImg = _appConfig.getIconUrl();
                    }
                } else {
                    shareImg = imageUrl;
                }
            } else {
                if (!TextUtils.isEmpty(_appConfig.getIconUrl())) {
                    shareImg = _appConfig.getIconUrl();
                }
            }
            // Non-empty config values win over the params, so a game cannot change the title,
            // message or URL when the config sets them.
            if (!TextUtils.isEmpty(_appConfig.getShareTitle())) {
                shareTitle = _appConfig.getShareTitle();
            }
            if (!TextUtils.isEmpty(_appConfig.getShareMessage())) {
                shareDesc = _appConfig.getShareMessage();
            }
            if (!TextUtils.isEmpty(_appConfig.getShareUrl())) {
                shareUrl = _appConfig.getShareUrl();
            }

        }catch (Exception e) {
            // After a parse error, sharing still goes ahead with the values assigned before the
            // exception, falling back to the defaults.
            LetoTrace.w("JsApi", "downloadFile parse params exception");
        }
        // Any share type other than 1 takes the WebView route; success is reported as soon as the
        // activity is started, not when a share completes.
        if(_appConfig.getShareType() != 1) {
            // WebView
            WebViewActivity.start(getContext(), getContext().getString(MResource.getIdByName(getContext(), "R.string.leto_share")),
                            shareUrl, 4, 1, "portrait", _appConfig.getAppId(), _appConfig.getSrcAppId(), false);

            handlerCallBackResult(iApiCallback, callbackId, 0, null);
        } else {
            // Wechat
            String wxAppId = BaseAppUtil.getMetaStringValue(getContext(), "MGC_WECHAT_APPID");
            String wxSecret = BaseAppUtil.getMetaStringValue(getContext(), "MGC_WECHAT_APPSECRET");

            // Both WeChat meta-data keys must be non-empty; if either is missing, the call fails
            // with status 1 and a localized errMsg and no dialog is shown.
            if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(wxSecret)) {
                JSONObject res = new JSONObject();
                try {
                    res.put("errMsg", getContext().getString(MResource.getIdByName(getContext(),"R.string.leto_error_wx_share_key_null")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handlerCallBackResult(iApiCallback, callbackId, 1, res);
                return;
            }

            if(!LetoComponent.supportShare()){
                JSONObject res = new JSONObject();
                try {
                    res.put("errMsg", getContext().getString(MResource.getIdByName(getContext(),"R.string.leto_error_unsupport_share")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handlerCallBackResult(iApiCallback, callbackId, 1, res);
                return;
            }

            // Copied into finals so the anonymous listener and dialog callback can capture them.
            final String url = shareUrl;
            final String title = shareTitle;
            final String desc = shareDesc;
            final String img = shareImg;
            // Maps share outcomes to results: onResult gives status 0, while onCancel and onError
            // give status 1, and onError first shows a toast with any non-empty message; onStart
            // reports nothing.
            final ILetoShareListener listener = new ILetoShareListener() {
                @Override
                public void onStart(SHARE_PLATFORM platform) {
                }

                @Override
                public void onCancel(SHARE_PLATFORM platform) {
                    handlerCallBackResult(iApiCallback, callbackId, 1, null);
                }

                @Override
                public void onResult(SHARE_PLATFORM platform) {
                    handlerCallBackResult(iApiCallback, callbackId, 0, null);
                }

                @Override
                public void onError(SHARE_PLATFORM platform, Throwable errMsg) {
                    if (errMsg != null && !TextUtils.isEmpty(errMsg.getMessage())) {
                        ToastUtil.s(getContext(), "share fail：" + errMsg.getMessage());
                    }
                    handlerCallBackResult(iApiCallback, callbackId, 1, null);
                }
            };
            // The listener is registered with LetoEvents only when share support is WEIXIN; in
            // every case it is also passed to shareToPlatform.
            if (LetoComponent.getShareSupport(getContext()) == SHARE_SUPPORT.WEIXIN) {
                LetoEvents.setShareListener(listener);
            }

            if (shareDialog != null && shareDialog.isShowing()) {
                // cancel() fires the old dialog's cancel listener. If its ShareDialog listener is
                // still set, the earlier call is reported as status 1 before the new dialog opens.
                shareDialog.cancel();
            }
            // A new ShareDialog is made each call, and only its Dialog is kept. Choosing a
            // platform hands off to shareToPlatform, and the result comes later through the
            // listener.
            shareDialog = new ShareDialog().show(getContext(), new ShareDialog.ShareDialogListener() {
                @Override
                public void onPlatformSelected(SHARE_PLATFORM platform) {
                    LetoComponent.shareToPlatform(getContext(), platform, listener, url, title, desc, img);
                }

                @Override
                public void cancel() {
                    // A close or outside tap ends the call with status 1 and no payload.
                    handlerCallBackResult(iApiCallback, callbackId, 1, null);
                }
            });
        }
    }

    public void shareAppMessageDirectly(final String callbackId, final String paramsString, final IApiCallback iApiCallback) {
        // Behaves exactly like shareAppMessage, including the cancelling of an open share dialog.
        shareAppMessage(callbackId, paramsString, iApiCallback);
    }

    public void showShareMenu(String callbackId, String paramsString, IApiCallback iApiCallback) {
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }

    public void showShareMenuWithShareTicket(String callbackId, String paramsString, IApiCallback iApiCallback) {
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }

    public void updateShareMenu(String callbackId, String paramsString, IApiCallback iApiCallback) {
        try {
            JSONObject jsonObject = new JSONObject(paramsString);
            // optBoolean stores false when the key is missing; malformed JSON skips the store and
            // reports status 1.
            _appConfig.setWithShareTicket(jsonObject.optBoolean("withShareTicket"));
            iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            iApiCallback.onResult(AbsModule.packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    public void updateShareMenuShareTicket(String callbackId, String paramsString, IApiCallback iApiCallback) {
        iApiCallback.onResult(AbsModule.packageResultData(callbackId, 0, null));
    }


}
