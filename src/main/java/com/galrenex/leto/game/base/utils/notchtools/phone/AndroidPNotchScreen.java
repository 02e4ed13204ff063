/*
 * Detects a notch by calling HwNotchSizeUtil through reflection, loaded with the window context's
 * class loader, so devices lacking that class just report no notch. isNotchSupported reads an
 * app-level boolean flag through BaseAppUtil instead, and getNotchHeight checks hasNotch before
 * repeating the reflective lookup to reach getNotchSize.
 */
package com.galrenex.leto.game.base.utils.notchtools.phone;

import android.view.Window;

import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.notchtools.core.AbstractNotchScreen;

import java.lang.reflect.Method;

/**
 * 通过 HwNotchSizeUtil 检测的刘海屏管理器
 *
 */
public class AndroidPNotchScreen extends AbstractNotchScreen {

    private static final String TAG = "AndroidPNotchScreen";

    @Override
    public boolean isNotchSupported(Window window) {
        // The answer depends only on the value stored under this key, not on the device.
        return BaseAppUtil.getMetaBooleanValue(window.getContext(), "android.notch_support");
    }

    @Override
    public boolean hasNotch(Window window) {
        // The static method is invoked with the Class object as receiver, which reflection ignores
        // for static methods. A null result fails unboxing with a NullPointerException, caught
        // below, so the answer is false. The final Throwable branch also catches Errors such as a
        // LinkageError from loading.
        try{
            ClassLoader classLoader = window.getContext().getClassLoader();

            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method hasNotchInScreen = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            return (Boolean) hasNotchInScreen.invoke(HwNotchSizeUtil);
        }catch (ClassNotFoundException e) {
            LetoTrace.d(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LetoTrace.d(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LetoTrace.d(TAG, "hasNotchInScreen Exception");
        }catch (Throwable e){

        }

        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        // Runs the full reflective hasNotch check first, so a device without the class gets 0
        // before getNotchSize is looked up.
        if (hasNotch(window) == false) {
            return 0;
        }
        try {
            ClassLoader classLoader = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotchSizeMethod = HwNotchSizeUtil.getMethod("getNotchSize");
            // The returned array is read at index 1, taken here as the height; any failure falls
            // back to zero.
            return ((int[]) getNotchSizeMethod.invoke(HwNotchSizeUtil))[1];
        } catch (ClassNotFoundException e) {

        } catch (NoSuchMethodException e) {

        } catch (Exception e) {

        }catch (Throwable e){

        }
        // Only reached after an exception.
        return 0;
    }
}
