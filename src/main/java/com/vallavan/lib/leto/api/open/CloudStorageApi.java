/*
 * Backs the cloud-storage calls for the open data area. Each handler parses the args string as a
 * JSON object and answers once through the callback with packageResultData(apiName, code, data).
 * Code 0 means success and code 1 means the args could not be parsed. No state is kept between
 * calls, so the handlers can run in any order. Only getUserCloudStorage builds data from its
 * input; the others answer with an empty object or null.
 */
package com.vallavan.lib.leto.api.open;

import android.content.Context;

import com.galrenex.leto.game.base.api.AbsModule;
import com.galrenex.leto.game.base.api.LetoApi;
import com.galrenex.leto.game.base.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 开放数据域相关接口
 */
@LetoApi(names = {
        "getUserCloudStorage",
        "getGroupCloudStorage",
        "getFriendCloudStorage",
        "removeUserCloudStorage",
        "setUserCloudStorage"
}
)
public class CloudStorageApi extends AbsModule {

	public CloudStorageApi(Context context) {
		super(context);
	}

	// Uses getJSONArray rather than optJSONArray, so a missing or non-array keyList throws. That
	// JSONException lands in the catch and yields code 1, where the other handlers would still
	// report 0.
	public void getUserCloudStorage(String apiName, String args, IApiCallback callback) {
		try {
			JSONObject argsObject = new JSONObject(args);
			JSONArray keyList = argsObject.getJSONArray("keyList");
			JSONObject resultData = new JSONObject();
			JSONArray kvDataList = new JSONArray();
			// The array is attached before it is filled. The object holds the same array, so
			// entries added in the loop below still appear in the result.
			resultData.put("KVDataList", kvDataList);
			int count = keyList.length();
			// Adds one entry per requested key, in the given order. For example, keyList
			// ["score","level"] gives KVDataList [{key:"score",value:…},{key:"level",value:…}],
			// and an empty keyList gives an empty KVDataList.
			for (int i = 0; i < count; i++) {
				String key = keyList.optString(i);
				JSONObject temp = new JSONObject();
				temp.put("key", key);
				temp.put("value", "todo");
				kvDataList.put(temp);
			}
			callback.onResult(packageResultData(apiName,0,resultData));
		} catch (JSONException e) {
			// On a parse failure the result carries no data, only code 1.
			callback.onResult(packageResultData(apiName,1,null));
			e.printStackTrace();
		}
	}

	// Only the JSONObject constructor can throw here, since the opt* reads never do. So any args
	// that parse as an object get code 0 and an empty data object.
	public void getGroupCloudStorage(String apiName, String args, IApiCallback callback) {
		try {
			JSONObject argsObject = new JSONObject(args);
			JSONArray keyList = argsObject.optJSONArray("keyList");
			String shareTicket = argsObject.optString("shareTicket");
			callback.onResult(packageResultData(apiName,0,new JSONObject()));
		} catch (JSONException e) {
			callback.onResult(packageResultData(apiName,1,null));
			e.printStackTrace();
		}
	}

	public void getFriendCloudStorage(String apiName, String args, IApiCallback callback) {
		try {
			JSONObject argsObject = new JSONObject(args);
			JSONArray keyList = argsObject.optJSONArray("keyList");
			String shareTicket = argsObject.optString("shareTicket");
			callback.onResult(packageResultData(apiName,0,new JSONObject()));
		} catch (JSONException e) {
			callback.onResult(packageResultData(apiName,1,null));
			e.printStackTrace();
		}
	}

	// Reports code 0 with null data whenever args parse as a JSON object, whatever KVDataList
	// holds.
	public void setUserCloudStorage(String apiName, String args, IApiCallback callback) {
		try {
			JSONObject argsObject = new JSONObject(args);
			JSONArray KVDataList = argsObject.optJSONArray("KVDataList");
			callback.onResult(packageResultData(apiName,0,null));
		} catch (JSONException e) {
			callback.onResult(packageResultData(apiName,1,null));
			e.printStackTrace();
		}
	}

	// Like setUserCloudStorage: code 0 with null data once args parse, and code 1 otherwise.
	public void removeUserCloudStorage(String apiName, String args, IApiCallback callback) {
		try {
			JSONObject argsObject = new JSONObject(args);
			JSONArray keyList = argsObject.optJSONArray("keyList");
			callback.onResult(packageResultData(apiName,0,null));
		} catch (JSONException e) {
			callback.onResult(packageResultData(apiName,1,null));
			e.printStackTrace();
		}
	}

}
