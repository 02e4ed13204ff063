/*
 * Fetches three kinds of game lists and hands them to a GetGameListListener. Each method builds a
 * request and an HttpCallbackDecode whose success path re-parses the payload into List<GameModel>,
 * then queues a POST through RxVolley tagged "LetoGame". Results arrive through the listener, not
 * as return values. The guess-you-like and top-list calls send a JSON body naming the game id,
 * while the exit list puts channel id and type in the URL query. Every callback and catch branch
 * checks the listener for null, so passing null makes a call fire-and-forget.
 */
package com.pelnefen.game.base.interact;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kymjs.rxvolley.RxVolley;
import com.pelnefen.game.base.bean.MiniGameInfoRequestBean;
import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.bean.LetoError;
import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.http.HttpParamsBuild;
import com.galrenex.leto.game.base.http.SdkApi;
import com.galrenex.leto.game.base.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.BaseAppUtil;
import com.galrenex.leto.game.base.utils.MResource;

import java.util.List;

public class GetRecommentGameInteract {

    /**
     * Each branch below ends in one of these two calls. onFail carries either a LetoError code or
     * the code and message that the callback's onFailure received.
     */
    public interface GetGameListListener {
        void onSuccess(List<GameModel> list);

        void onFail(String error_code, String error_msg);

    }


    /**
     * Requests a guess-you-like list for the game appId. The id goes into a
     * MiniGameInfoRequestBean and is serialized to JSON, and HttpParamsBuild turns it into the
     * POST parameters. The same builder's auth key is handed to the callback.
     */
    public static void getGuessYouLikeGameList(final Context context, String appId, final GetGameListListener listener) {
        try {
            MiniGameInfoRequestBean requestBean = new MiniGameInfoRequestBean();
            requestBean.setGame_id(appId);
            String json = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
            HttpCallbackDecode<List<GameModel>> myHttpCallback = new HttpCallbackDecode<List<GameModel>>(context, httpParamsBuild.getAuthkey()) {

                @Override
                public void onDataSuccess(List<GameModel> data) {
                    // A null payload is not passed on as an empty list; it becomes onFail(NO_DATA,
                    // "no data").
                    if (data != null) {
                        try {
                            String json = new Gson().toJson(data);
                            // Serializes the payload back to JSON and parses it with a TypeToken,
                            // so the listener receives a list typed as GameModel. Any exception
                            // here is reported as DATA_PARSE_ERROR, with the leto_error_data_parse
                            // string looked up by name through MResource.
                            List<GameModel> list = new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
                            }.getType());
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFail(LetoError.DATA_PARSE_ERROR, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_data_parse")));
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail(LetoError.NO_DATA, "no data");
                        }
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    // Server or transport failures pass their code and message through unchanged.
                    if (listener != null) {
                        listener.onFail(errorNo, strMsg);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            myHttpCallback.setShowTs(false);
            // doTask hands the request to RxVolley; results reach the listener only through the
            // callback above.
            new RxVolley.Builder().url(SdkApi.getGameOnGuessYouLike()).params(httpParamsBuild.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(myHttpCallback).setTag("LetoGame").doTask();
        } catch (Exception e) {
            // Failures before the request is queued, such as a serialization exception, are
            // printed and reported as onFail(UNKNOW_EXCEPTION, message). The message may be null.
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(LetoError.UNKNOW_EXCEPTION, e.getMessage());
            }
        }
    }


    /**
     * Requests the list shown when quitting a game. Unlike the other two fetches, no JSON body or
     * auth key is used: everything goes in the query string, and the callback gets a null key.
     */
    public static void getExitGameList(final Context context, String appId, int type, final GetGameListListener listener) {
        try {
            // Values are appended as-is with no URL encoding. For channel 12 and type 1 the URL
            // ends in "?channel_id=12&type=1", followed by the open_token parameter.
            String url = SdkApi.getQuitGameList() + "?channel_id=" + BaseAppUtil.getChannelID(context) + "&type=" + type + "&open_token=" + "YOUR_OPEN_TOKEN";
            LetoTrace.d("SdkApi", "url=" + url);
            HttpCallbackDecode<List<GameModel>> myHttpCallback = new HttpCallbackDecode<List<GameModel>>(context, null) {

                @Override
                public void onDataSuccess(List<GameModel> data) {
                    // Same null check and re-parse handling as the guess-you-like callback, ending
                    // in NO_DATA or DATA_PARSE_ERROR on failure.
                    if (data != null) {
                        try {
                            String json = new Gson().toJson(data);
                            List<GameModel> list = new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
                            }.getType());
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFail(LetoError.DATA_PARSE_ERROR, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_data_parse")));
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail(LetoError.NO_DATA, "no data");
                        }
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    if (listener != null) {
                        listener.onFail(errorNo, strMsg);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            myHttpCallback.setShowTs(false);
            // POST with no params, so the server sees only the query string built above.
            new RxVolley.Builder().url(url).httpMethod(RxVolley.Method.POST).callback(myHttpCallback).setTag("LetoGame").doTask();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(LetoError.UNKNOW_EXCEPTION, e.getMessage());
            }
        }
    }

    /**
     * Requests the top list for appId. Request building, the auth key and response handling match
     * getGuessYouLikeGameList; only the endpoint differs.
     */
    public static void getTopGameList(final Context context, String appId, final GetGameListListener listener) {
        try {
            MiniGameInfoRequestBean requestBean = new MiniGameInfoRequestBean();
            requestBean.setGame_id(appId);
            String json = new Gson().toJson(requestBean);
            HttpParamsBuild httpParamsBuild = new HttpParamsBuild(json);
            HttpCallbackDecode<List<GameModel>> myHttpCallback = new HttpCallbackDecode<List<GameModel>>(context, httpParamsBuild.getAuthkey()) {

                @Override
                public void onDataSuccess(List<GameModel> data) {
                    if (data != null) {
                        try {
                            String json = new Gson().toJson(data);
                            List<GameModel> list = new Gson().fromJson(json, new TypeToken<List<GameModel>>() {
                            }.getType());
                            if (listener != null) {
                                listener.onSuccess(list);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFail(LetoError.DATA_PARSE_ERROR, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_error_data_parse")));
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onFail(LetoError.NO_DATA, "no data");
                        }
                    }
                }

                @Override
                public void onFailure(String errorNo, String strMsg) {
                    if (listener != null) {
                        listener.onFail(errorNo, strMsg);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            myHttpCallback.setShowTs(false);
            new RxVolley.Builder().url(SdkApi.getGameOnSingleTop()).params(httpParamsBuild.getHttpParams()).httpMethod(RxVolley.Method.POST).callback(myHttpCallback).setTag("LetoGame").doTask();
        } catch (Exception e) {
            // Same catch behaviour: the exception is printed, then reported as
            // onFail(UNKNOW_EXCEPTION, message).
            e.printStackTrace();
            if (listener != null) {
                listener.onFail(LetoError.UNKNOW_EXCEPTION, e.getMessage());
            }
        }

    }



}
