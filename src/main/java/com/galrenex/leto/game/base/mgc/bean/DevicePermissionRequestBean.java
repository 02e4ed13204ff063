/*
 * Builds a request snapshot of the device when it is constructed, reading USB debugging, SIM
 * presence, phone model, brand, OS release, channel id and network type through the utility
 * classes. The constructor fills most public fields once. getNetType turns the network name into
 * an int code, and later setters can overwrite any field. barrier_free and screen_shot are never
 * filled by the constructor and stay 0 unless set.
 */
package com.galrenex.leto.game.base.mgc.bean;

import android.content.Context;

import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.DeviceUtil;
import com.galrenex.leto.game.base.utils.NetUtil;

public class DevicePermissionRequestBean {
    public int action;
    public int barrier_free;
    public String brand;
    public int channel_id;
    public int game_id;
    public int has_sim;
    public int is_debug;
    public String model;
    public int network;
    public String open_token;
    public String os_version;
    public int screen_shot;

    /**
     * The context must be usable by every utility called here. A failure in any lookup, including
     * the channel id parse, aborts construction.
     */
    public DevicePermissionRequestBean(Context context) {
        // One byte variable is reused for both yes/no checks. Each result is copied into its field
        // before the next check overwrites it.
        byte flag;
        if(DeviceUtil.isUsbDebug(context)) {
            flag = 1;
        } else {
            flag = 0;
        }

        this.is_debug = flag;
        if(DeviceUtil.hasSimCard(context)) {
            flag = 1;
        } else {
            flag = 0;
        }

        this.has_sim = flag;
        this.open_token = "YOUR_OPEN_TOKEN";
        // The action code and open_token are fixed per instance, not read from the device.
        this.action = 18;
        this.model = DeviceInfo.getPhoneModel();
        this.brand = DeviceInfo.getPhoneBrand();
        this.os_version = DeviceInfo.SdkRelease();
        // Integer.parseInt throws NumberFormatException if the channel id string is null or not a
        // plain integer, so construction then fails. The single parsed value fills both game_id
        // and channel_id; for example, "1007" gives 1007 for each.
        int channelId = Integer.parseInt(BaseAppUtil.getChannelID(context));
        this.game_id = channelId;
        this.channel_id = channelId;
        this.network = getNetType(context);
    }

    // Maps the network type name to the numeric code sent to the server; unknown types give 0.
    public static int getNetType(Context context) {
        // Each comparison calls equals on the literal, so a null network type falls through to 0
        // instead of throwing; for example, "4g" gives 4 and "ethernet" gives 0.
        String networkType = NetUtil.getNetworkType(context);
        if("wifi".equals(networkType)) {
            return 1;
        } else if("2g".equals(networkType)) {
            return 2;
        } else if("3g".equals(networkType)) {
            return 3;
        } else if("4g".equals(networkType)) {
            return 4;
        } else if("5g".equals(networkType)) {
            return 5;
        } else {
            return 0;
        }
    }

    public int getBarrier_free() {
        return this.barrier_free;
    }

    public String getBrand() {
        return this.brand;
    }

    public int getChannel_id() {
        return this.channel_id;
    }

    public int getGame_id() {
        return this.game_id;
    }

    public int getHas_sim() {
        return this.has_sim;
    }

    public int getIs_debug() {
        return this.is_debug;
    }

    public String getModel() {
        return this.model;
    }

    public String getOpen_token() {
        return this.open_token;
    }

    /**
     * The accessor names say OsVersion while the field is os_version.
     */
    public String getOsVersion() {
        return this.os_version;
    }

    public int getScreen_shot() {
        return this.screen_shot;
    }

    public void setBarrier_free(int barrier_free) {
        this.barrier_free = barrier_free;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setHas_sim(int has_sim) {
        this.has_sim = has_sim;
    }

    public void setIs_debug(int is_debug) {
        this.is_debug = is_debug;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOpen_token(String open_token) {
        this.open_token = open_token;
    }

    public void setOsVersion(String os_version) {
        this.os_version = os_version;
    }

    public void setScreen_shot(int screen_shot) {
        this.screen_shot = screen_shot;
    }
}
