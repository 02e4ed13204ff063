/*
 * Builds a map of information drawn from the TTAdSdk. When the SDK is not initialised it returns a
 * single entry at once. Otherwise it tries the triples from NM_ssSign_L to reach a DexClassLoader,
 * then uses one of that loader's declared String-taking methods to load the classes named by the
 * NM_ssSign triples, storing the first value a getter chain yields. If none yields a value, a
 * random number is stored instead, and the SDK and plugin versions are added last. The remaining
 * methods do nothing or return null.
 */
package io.dcloud.feature.ad.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import dalvik.system.DexClassLoader;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.util.PdrUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NMTTSec {
    /**
     * NM_setParams and NM_reportNow have empty bodies, so calling them has no effect.
     */
    public void NM_setParams(String strHttpUrl) {

    }

    public void NM_reportNow(String uuid) {

    }

    public Map<String, Object> NM_getCustomInfo() {
        Map<String, Object> customer_info = new HashMap<>();
        // Before the SDK is initialised, the map holds one entry with a null value and carries no
        // version information.
        if (!TTAdSdk.isInitSuccess()) {
            try {
                customer_info.put(PdrUtil.dealString(""), null);
            } catch (UnsupportedEncodingException e) {
            }
            return customer_info;
        }

        try {
            // Each triple names a class, a static method taking a Context, called with the
            // application context, and a no-argument method on its result whose return is cast to
            // DexClassLoader. The first non-null loader ends the loop, and a failing candidate is
            // simply skipped.
            Iterator it = NM_ssSign_L().iterator();
            DexClassLoader loader = null;
            while (it.hasNext()) {
                List<String> array = (List<String>) it.next();
                try {
                    Class factoryClass = Class.forName(
                            PdrUtil.dealString(array.get(0)));
                    Method dummyHolderMeth = factoryClass.getMethod(
                            PdrUtil.dealString(array.get(1)),
                            Context.class);
                    Object dummyHolderObj = dummyHolderMeth.invoke(null,
                            DeviceInfo.sApplicationContext);
                    Method getDummyMeth = factoryClass.getMethod(
                            PdrUtil.dealString(array.get(2)));
                    loader = (DexClassLoader) getDummyMeth.invoke(
                            dummyHolderObj);
                    if (null != loader) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
            // If every candidate fails, loader stays null, this call throws, and the outer
            // Throwable catch skips the second stage so the fallback below applies.
            Method method = loader.getClass().getDeclaredMethod(
                    PdrUtil.dealString(""), String.class);
            // setAccessible lets the declared method be invoked even when it is not public.
            method.setAccessible(true);


            Iterator it2 = NM_ssSign(null, null).iterator();
            while (it2.hasNext()) {
                List<String> array = (List<String>) it2.next();
                try {
                    // Each triple gives a class name loaded through the loader, a static
                    // no-argument method and a no-argument method on the instance it returns. The
                    // first value obtained is stored and ends the loop.
                    Class<?> clz = (Class<?>) method.invoke(
                            loader,
                            PdrUtil.dealString(array.get(0)));
                    Method refM = clz.getDeclaredMethod(
                            PdrUtil.dealString(array.get(1)));
                    if (null != refM) {
                        Object inst = refM.invoke(null);
                        Method refM1 = inst.getClass().getDeclaredMethod(
                                PdrUtil.dealString(array.get(2)));
                        if (null != refM1) {
                            customer_info.put(PdrUtil.dealString(""),
                                    refM1.invoke(inst));
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable e) {

        }
        try {
            // Fallback when no value was stored: Math.random gives a string of a number in [0.0,
            // 1.0).
            if (!customer_info.containsKey(PdrUtil.dealString(""))) {
                customer_info.put(
                        PdrUtil.dealString(""),
                        String.valueOf(Math.random()));
                customer_info.put("", "");
            } else {
                customer_info.put("", "");
            }
        } catch (Exception e1) {
        }

        // When getAdManager returns null, both version entries are stored as empty strings.
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        String version = "";
        if (null != ttAdManager) {
            version = ttAdManager.getSDKVersion();
        }
        customer_info.put("", version);
        String pluginVer = "";
        if (null != ttAdManager) {
            pluginVer = ttAdManager.getPluginVersion();
        }
        customer_info.put("", pluginVer);
        return customer_info;
    }

    /**
     * The arguments are ignored; every call builds a fresh list of four three-element lists.
     */
    public List<List<String>> NM_ssSign(String sigData, byte[] pubkey) {
        List<List<String>> list = new ArrayList<>();
        List<String> array1 = new ArrayList<>();
        array1.add("");
        array1.add("");
        array1.add("");
        List<String> array2 = new ArrayList<>();
        array2.add("");
        array2.add("");
        array2.add("");
        List<String> array3 = new ArrayList<>();
        array3.add("");
        array3.add("");
        array3.add("");
        List<String> array4 = new ArrayList<>();
        array4.add("");
        array4.add("");
        array4.add("");
        list.add(array1);
        list.add(array2);
        list.add(array3);
        list.add(array4);
        return list;
    }

    /**
     * Builds a fresh list of three three-element lists, which only the loader search above
     * consumes.
     */
    public List<List<String>> NM_ssSign_L() {
        List<List<String>> list = new ArrayList<>();
        List<String> array1 = new ArrayList<>();
        array1.add("");
        array1.add("");
        array1.add("");
        List<String> array2 = new ArrayList<>();
        array2.add("");
        array2.add("");
        array2.add("");
        List<String> array3 = new ArrayList<>();
        array3.add("");
        array3.add("");
        array3.add("");
        list.add(array1);
        list.add(array2);
        list.add(array3);
        return list;
    }

    /**
     * NM_pullSg and NM_pullVer return null whatever they are given.
     */
    public String NM_pullSg() {
        return null;
    }

    public String NM_pullVer(String engineVer) {
        return null;
    }
}
