/*
 * Prefills a request bean for the signed-in user once, at construction. Besides the token and
 * channel of BaseRequestBean, it sets mgc_mobile to the user id and device_md5 to the device hash.
 */
package com.galrenex.leto.game.base.mgc.bean;

import android.content.Context;

import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.http.SdkConstant;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.utils.BaseAppUtil;

/**
 * A request made for the signed-in user: token, user id, channel and device.
 */
public class BaseUserRequestBean extends BaseRequestBean {
    private String mgc_mobile;
    private String device_md5;

    public BaseUserRequestBean(Context context) {
        setUser_token(LoginManager.getUserToken(context));
        // parseInt throws NumberFormatException if the channel id is not a decimal int.
        setChannel_id(Integer.parseInt(BaseAppUtil.getChannelID(context)));
        mgc_mobile = LoginManager.getUserId(context);
        // This value stays empty until RxVolleyManager.init has run.
        device_md5 = SdkConstant.deviceMd5;
    }
}
