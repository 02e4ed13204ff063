/*
 * Answers the getSystemInfo API call with a JSON object of device, display and environment values.
 * onCreate gathers almost everything once, from the context's resources, build info, locale and,
 * when the context is an Activity, its window and notch data. getSystemInfo then copies those
 * cached fields into the reply. Sizes are in dp, made by dividing pixels by the display density.
 * The reply carries status 0 on success, or 1 with a partly filled object if JSON writing throws.
 */
package com.galrenex.leto.game.base.api.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.http.SdkConstant;
import com.galrenex.leto.game.base.interfaces.IApiCallback;
import com.galrenex.leto.game.base.interfaces.ILetoContainerProvider;
import com.galrenex.leto.game.base.interfaces.ILetoGameContainer;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.DensityUtil;
import com.galrenex.leto.game.base.utils.DeviceInfo;
import com.galrenex.leto.game.base.utils.StatusBarUtil;
import com.galrenex.leto.game.base.utils.notchtools.NotchScreenManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The API name listed here matches the public getSystemInfo method below.
 */
@LetoApi(names = {"getSystemInfo"})
public class SystemInfoModule extends AbsModule {
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;
	private float pixelRatio;
	private int fontSizeSetting;
	private int benchmarkLevel;
	private String brand;
	private String model;
	private String system;
	private String platform;
	private String language;
	private String version;
	private String sdkVersion;
	private String imei;

	private int windowWidth;
	private int windowHeight;

	private boolean albumAuthorized;

	private boolean cameraAuthorized;

	private boolean locationAuthorized;

	private boolean microphoneAuthorized;

	private boolean notificationAuthorized;

	private boolean notificationAlertAuthorized;

	private boolean notificationBadgeAuthorized;

	private boolean notificationSoundAuthorized;

	private boolean bluetoothEnabled;

	private boolean locationEnabled;

	private boolean wifiEnabled;

	// Built once in onCreate and null before it runs; getSystemInfo puts it into the reply as a
	// nested object.
	private JSONObject safeArea;
	private boolean notchScreen;
	private boolean notchUsed;
	private int notchHeight;
	private int realScreenWidth;
	private int realScreenHeight;

	public SystemInfoModule(Context context) {
		super(context);
	}

	// param is not read. The reply is built from fields cached by onCreate, plus the box flag, SDK
	// version and device hash looked up on each call, so onCreate must run first for real values.
	public void getSystemInfo(String interfaceName, String param, IApiCallback apiCallback) {
		JSONObject result = new JSONObject();

		try {
			result.put("brand", brand);
			result.put("model", model);
			result.put("pixelRatio", pixelRatio);
			result.put("devicePixelRatio", pixelRatio);
			result.put("screenWidth", screenWidth);
			result.put("screenHeight", screenHeight);
			result.put("windowWidth", windowWidth);
			result.put("windowHeight", windowHeight);
			result.put("statusBarHeight", statusBarHeight);
			result.put("language", language);
			result.put("version", version);
			result.put("system", system);
			result.put("platform", platform);
			result.put("fontSizeSetting", fontSizeSetting);
			result.put("SDKVersion", sdkVersion);
			result.put("benchmarkLevel", benchmarkLevel);
			result.put("albumAuthorized", albumAuthorized);
			result.put("cameraAuthorized", cameraAuthorized);
			result.put("locationAuthorized", locationAuthorized);
			result.put("microphoneAuthorized", microphoneAuthorized);
			result.put("notificationAuthorized", notificationAuthorized);
			result.put("notificationAlertAuthorized", notificationAlertAuthorized);
			result.put("notificationBadgeAuthorized", notificationBadgeAuthorized);
			result.put("notificationSoundAuthorized", notificationSoundAuthorized);
			result.put("bluetoothEnabled", bluetoothEnabled);
			result.put("locationEnabled", locationEnabled);
			result.put("wifiEnabled", wifiEnabled);
			result.put("inLeto", true);
			// Looked up through BaseAppUtil on every call rather than cached in onCreate.
			result.put("inGameBox", BaseAppUtil.getMetaBooleanValue(getContext(), "MGC_BOX"));
			result.put("LetoVersion", SdkConstant.SDK_VERSION);
			result.put("deviceId", SdkConstant.deviceMd5);
			result.put("IMEI", imei);
			result.put("safeArea", safeArea);
			result.put("realScreenWidth", realScreenWidth);
			result.put("realScreenHeight", realScreenHeight);
			result.put("isNotchScreen", notchScreen);
			result.put("notchHeight", notchHeight);
			result.put("isNotchUsed", notchUsed);
			// Status 0 marks success. On a JSON failure status 1 is sent instead, and the object
			// then holds only the keys put before the throw.
			apiCallback.onResult(packageResultData(interfaceName, 0, result));
		} catch (JSONException e) {
			LetoTrace.e("JsApi", "systemInfo to json exception!");
			apiCallback.onResult(packageResultData(interfaceName, 1, result));
		}
	}

	@Override
    public void onCreate() {
		super.onCreate();

		Resources resources = getContext().getResources();

		// If the system dimen is missing, resId is 0 and statusBarHeight stays 0, which the window
		// height below then subtracts as nothing.
		int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
		if (resId > 0) {
			statusBarHeight = resources.getDimensionPixelSize(resId);
		}

		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		brand = Build.BRAND;
		model = Build.MODEL;
		pixelRatio = dm.density;

		// Pixels divided by density, truncated to int: 1080 px at density 3.0 gives 360 dp.
		screenWidth = (int) (dm.widthPixels / pixelRatio);
		screenHeight = (int) (dm.heightPixels / pixelRatio);

		// Only the height loses the status bar and soft buttons; the window width is the full
		// screen width.
		windowWidth = screenWidth;
		// Soft buttons are measured on an Activity only. 2340 px minus 72 status bar and 126 soft
		// buttons at density 3.0 gives 714.
		windowHeight = (int) ((dm.heightPixels - statusBarHeight - (getContext() instanceof Activity ? StatusBarUtil.getSoftButtonsBarHeight((Activity) getContext()) : 0)) / dm.density );

		language = Locale.getDefault().getLanguage();
		version = Build.VERSION.RELEASE;
		system = String.format("Android %s", Build.VERSION.RELEASE);
		platform = "android";
		fontSizeSetting = DensityUtil.sp2px(getContext(), 14.0F);
		// A fixed -1; nothing in this class measures device performance.
		benchmarkLevel = -1;

		// 授权状态相关属性设置默认值
		albumAuthorized = true;
		// None of these flags is set anywhere else in this class, so the reply reports true for
		// each of them.
		cameraAuthorized = true;
		locationAuthorized = true;
		microphoneAuthorized = true;
		notificationAuthorized = true;
		notificationAlertAuthorized = true;
		notificationBadgeAuthorized = true;
		notificationSoundAuthorized = true;
		bluetoothEnabled = true;
		locationEnabled = true;
		wifiEnabled = true;

		// 取当前版本号
        if (getContext() != null && getContext() instanceof ILetoGameContainer) {
            // The version comes from the context itself if it is a game container, or else from
            // the container it provides.
            sdkVersion = ((ILetoGameContainer)getContext()).getFrameworkVersion();
        } else if (getContext() != null && getContext() instanceof ILetoContainerProvider) {
            sdkVersion = ((ILetoContainerProvider)getContext()).getLetoContainer().getFrameworkVersion();
        } else {
			// Reached when the context is null or neither kind of container.
			sdkVersion = "3.3.6";
		}

		imei = DeviceInfo.getIMEI(getContext());

		// Defaults mean a non-Activity context or a null window reports no notch and a zero notch
		// height.
		notchUsed = false;
		notchScreen = false;
		notchHeight = 0;
		Window win = null;
		if (getContext() != null && getContext() instanceof Activity) {
			win = ((Activity)getContext()).getWindow();
			if (win != null) {
				NotchScreenManager notchScreenManager = NotchScreenManager.getInstance();
				notchScreen = notchScreenManager.hasNotch(win);
				notchUsed = notchScreenManager.isNotchSupported(win);
				notchHeight = notchScreenManager.getNotchHeight(win);
				// Notch height is converted from px to dp so it matches the other sizes it is
				// added to and subtracted from below.
				notchHeight = DensityUtil.px2dip(getContext(), notchHeight);
			}
		}

		// 获取设备真实分辨率
		realScreenWidth = 0;
		realScreenHeight = 0;
		Display display = null;
		if (win != null) {
		    // getRealSize needs API 17. On older systems, or without a window, both real sizes
		    // stay 0 and the fallback below applies.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WindowManager wm = win.getWindowManager();
                if (wm != null) {
                    display = wm.getDefaultDisplay();
                    if (display != null) {
                        Point point = new Point();
                        display.getRealSize(point);
                        // The real size is converted to dp with the same density used for the
                        // screen size.
                        point.x = (int)(point.x / pixelRatio);
                        point.y = (int)(point.y / pixelRatio);
                        // If the real size and screen size disagree on orientation, the real size
                        // is swapped to match: real 800x360 against screen 360x780 becomes
                        // 360x800.
                        if ((point.x > point.y) != (screenWidth > screenHeight)) {
                            int temp = point.x;
                            point.x = point.y;
                            point.y = temp;
                        }
                        // Accepted only if it is at least the screen size on both axes, as with
                        // 360x800 against 360x780. Otherwise both stay 0.
                        if (point.x >= screenWidth && point.y >= screenHeight) {
                            realScreenWidth = point.x;
                            realScreenHeight = point.y;
                        }
                    }
                }
            }
		}

		boolean isLandscape = screenWidth > screenHeight;
		// The fallback adds the notch height along the long axis: portrait 360x780 dp with a 30 dp
		// notch gives 360x810, and landscape 780x360 gives 810x360.
		if (realScreenWidth <= 0 || realScreenHeight <= 0) {
		    if (isLandscape) {
		        // 横屏
                realScreenWidth = screenWidth + notchHeight;
                realScreenHeight = screenHeight;
            } else {
                // 竖屏
                realScreenWidth = screenWidth;
                realScreenHeight = screenHeight + notchHeight;
            }
        }

		// 安全区域坐标
		try {
			safeArea = new JSONObject();
			// The safe area removes the notch from the left edge in landscape or the top edge in
			// portrait. For portrait 360x810 with notch 30, that gives left 0, top 30, width 360
			// and height 780.
			safeArea.put("left", isLandscape ? notchHeight : 0);
			safeArea.put("right", realScreenWidth);
			safeArea.put("top", isLandscape ? 0 : notchHeight);
			safeArea.put("bottom", realScreenHeight);
			safeArea.put("width", isLandscape ? realScreenWidth - notchHeight : realScreenWidth);
			safeArea.put("height", isLandscape ? realScreenHeight : realScreenHeight - notchHeight);
		} catch (Throwable thr) {}
    }

}
