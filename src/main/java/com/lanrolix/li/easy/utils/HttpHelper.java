/*
 * Sends form requests through OkHttpUtils and reports each reply to a listener. postRequest,
 * getRequest and uploadSinglePicRequest read the body as JSON with "status" and "msg" and share
 * one rule. A status of -1 or -2 calls showDialog, which replaces any open tip dialog with one
 * whose confirm button starts login. Any other status except 1 shows msg as a toast. success then
 * gets the raw body and the status, or 0 when the body cannot be read that way. getNormalRequest
 * and the two multi-file uploads skip this rule and report fixed statuses. Every request is tagged
 * with its context so cancel(context) can drop them together, and upload listeners also receive
 * progress.
 */
package com.lanrolix.li.easy.utils;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanrolix.li.easy.view.TipAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class HttpHelper {
    private static SetOnRequestResultListenes onRequestResultListenes;
    private static SetOnUploadProgressListenes onUploadProgressListenes;
    /**
     * The one tip dialog being tracked. showDialog dismisses it before showing a new one, so
     * several expired-session replies leave only the latest dialog open.
     */
    private static AlertDialog dialog = null;

    /**
     * 登录状态失效时弹出提示框
     *
     * @param status -1 其他设备登录，-2 用户信息已过期
     */
    public static void showDialog(Context context, int status) {
        // Any status other than -1 or -2 does nothing.
        switch (status) {
            case -2:
                if (null != dialog) {
                    dialog.dismiss();
                }
                // The confirm button casts context to AppCompatActivity before starting login, so
                // callers must pass an AppCompatActivity or the tap throws ClassCastException. The
                // AlertDialog returned by showTipDialog is kept so the next call can dismiss it.
                dialog = TipAlertDialog.showTipDialog(context, "温馨提示", "用户信息已过期，请重新登录", new TipAlertDialog.OnSelectItemListenes() {
                    @Override
                    public void confirmClick() {
                        QuickLoginHelper.getInstance().startLogin((AppCompatActivity) context);

                    }
                });

                break;
            case -1:
                if (null != dialog) {
                    dialog.dismiss();
                }
                // Same flow as the -2 case, with the message for a login from another device.
                dialog = TipAlertDialog.showTipDialog(context, "温馨提示", "您的帐号在其他设备登录，请及时修改密码", new TipAlertDialog.OnSelectItemListenes() {
                    @Override
                    public void confirmClick() {
                        QuickLoginHelper.getInstance().startLogin((AppCompatActivity) context);

                    }
                });


                break;
            default:
                break;
        }
    }


    /**
     * Posts mapParms as form fields to url. The reply goes through the shared status rule, but
     * here any exception during parsing, not only JSON or number errors, leads to status 0.
     */
    public static void postRequest(final Context context, final String url, final Map<String, String> mapParms, final SetOnRequestResultListenes onRequestResult) {
        onRequestResultListenes = onRequestResult;
        try {
            // tag(context) lets cancel(context) abort this request along with every other request
            // made with the same context.
            OkHttpUtils.post()
                    .url(url)
                    .tag(context)
                    .params(mapParms)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.v("请求失败", call.toString() + "---" + e.getMessage());
                            Log.v("请求地址", url);
                            Log.v("请求参数", JsonUtils.mapToJson(mapParms));
                            // A failure is only logged and passed to fail; unlike getRequest, no
                            // toast is shown here.
                            onRequestResult.fail(call, e, id);
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            Log.v("请求地址", url);
                            Log.v("请求参数", JsonUtils.mapToJson(mapParms));
                            Log.v("请求数据", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws when "status" or "msg" is absent, so a reply
                                // missing either key lands in the catch with status 0 and no
                                // toast. Example: {"status":"3","msg":"busy"} toasts "busy" and
                                // calls success(response, id, 3), while {"status":"1"} with no msg
                                // calls success(response, id, 0).
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("msg");
                                Integer statusCode = Integer.parseInt(status);
                                if (-1 == statusCode || -2 == statusCode) {
                                    // The dialog does not stop the callback: success still runs
                                    // below with -1 or -2, so callers can react as well.
                                    showDialog(context, statusCode);
                                } else if (1 != statusCode) {
                                    NToast.shortToast(context, msg);
                                }
                                onRequestResult.success(response, id, statusCode);
                            } catch (Exception e) {
                                onRequestResult.success(response, id, 0);
                            }

                        }

                    });
        } catch (Exception e) {
            // This catch covers only building and enqueueing the call. It logs the url and calls
            // neither fail nor success, so the listener hears nothing in that case.
            Log.v("加载异常", "加载异常" + url);
        }
    }


    /**
     * Same flow as postRequest, but sends mapParms with a GET request, and a failure also shows
     * the "获取失败" toast after fail.
     */
    public static void getRequest(final Context context, final String url, final Map<String, String> mapParms, final SetOnRequestResultListenes onRequestResult) {
        onRequestResultListenes = onRequestResult;

        try {
            OkHttpUtils.get()
                    .url(url)
                    .tag(context)
                    .params(mapParms)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.v("请求地址", url);
                            Log.v("请求参数", JsonUtils.mapToJson(mapParms));
                            Log.v("请求失败", call + "---" + e);
                            onRequestResult.fail(call, e, id);
                            NToast.shortToast(context, "获取失败");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.v("请求地址", url);
                            Log.v("请求参数", JsonUtils.mapToJson(mapParms));

                            // The decoded copy is used only for the log line. Parsing and the
                            // callback use the raw response.
                            String responseUtf8 = unicodeToUTF_8(response);

                            Log.v("请求数据", responseUtf8);
                            // A reply that is not JSON, or whose "status" is not a number,
                            // reports status 0.
                            try {
                                // Here too a reply missing "msg" throws JSONException and is
                                // reported with status 0, even when its status was 1.
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("msg");
                                Integer statusCode = Integer.parseInt(status);
                                if (-1 == statusCode || -2 == statusCode) {
                                    showDialog(context, statusCode);
                                } else if (1 != statusCode) {
                                    NToast.shortToast(context, msg);

                                }
                                onRequestResult.success(response, id, statusCode);

                            } catch (JSONException | NumberFormatException e) {
                                e.printStackTrace();
                                onRequestResult.success(response, id, 0);
                            }

                        }

                    });
        } catch (Exception e) {
            Log.v("加载异常", "加载异常" + url);
        }
    }

    /**
     * Performs no status parsing, shows no dialog or toast, and reports status 1 for every body
     * that arrives. It has no try around the request, so an exception while building the call
     * reaches the caller.
     */
    public static void getNormalRequest(final Context context, final String url, final Map<String, String> mapParms, final SetOnRequestResultListenes onRequestResult) {
        onRequestResultListenes = onRequestResult;
        OkHttpUtils.get()
                .url(url)
                .tag(context)
                .params(mapParms)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.v("请求失败", call + "---" + e);
                        onRequestResult.fail(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.v("请求地址", url);
                        Log.v("请求参数", JsonUtils.mapToJson(mapParms));
                        // Decoded only for logging; success receives the undecoded body.
                        String responseUtf8 = unicodeToUTF_8(response);
                        Log.v("请求数据", responseUtf8);

                        onRequestResult.success(response, id, 1);


                    }

                });
    }


    /**
     * 传递文件上传等请求
     */
    public static void uploadSinglePicRequest(final Context context, final String url, final Map<String, String> mapParms, String fileField, String fileName, File file, final SetOnUploadProgressListenes onRequestResult) {
        // file is optional: when it is null, no file part is added and only the form fields are
        // posted.
        onUploadProgressListenes = onRequestResult;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        postFormBuilder.tag(context);
        if (null != file) {
            // fileName is the name the server receives for the part, independent of the file's own
            // name on disk.
            postFormBuilder.addFile(fileField, fileName, file);
        }
        postFormBuilder.url(url)
                .params(mapParms)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRequestResult.fail(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("返回体", response);
                        Log.v("请求地址", url);
                        Log.v("请求参数", JsonUtils.mapToJson(mapParms));

                        String responseUtf8 = unicodeToUTF_8(response);
                        Log.v("请求数据", responseUtf8);
                        // Same status rule as getRequest, so a reply without "msg" reports status
                        // 0.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String msg = jsonObject.getString("msg");
                            Integer statusCode = Integer.parseInt(status);
                            if (-1 == statusCode || -2 == statusCode) {
                                showDialog(context, statusCode);
                            } else if (1 != statusCode) {
                                NToast.shortToast(context, msg);
                            }
                            onRequestResult.success(response, id, statusCode);

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            onRequestResult.success(response, id, 0);
                        }

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Log.v("进度", progress + "----" + total);
                        // Each progress event from OkHttpUtils is logged and forwarded unchanged
                        // to the listener.
                        onRequestResult.progress(progress, total, id);
                    }

                });
    }


    /**
     * 传递文件上传等请求上传多张图片
     */
    public static void uploadMorePicRequest(final Context context, final String url, final Map<String, String> mapParms, List<String> fileList, String fileField, String suffix, final SetOnUploadProgressListenes onRequestResult) {
        // Every path is checked before anything is sent, and each existing file becomes one part
        // under the same fileField. The status rule is not applied to the reply.
        onUploadProgressListenes = onRequestResult;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        postFormBuilder.tag(context);
        Map<String, File> map = new HashMap<>();
        // If any path does not exist, the method calls fail and returns before sending.
        for (int i = 0; i < fileList.size(); i++) {
            File file = new File(fileList.get(i));
            if (!file.exists()) {
                // fail receives a null Call and id 0 here, so listeners must tolerate a null call.
                onRequestResult.fail(null, new FileNotFoundException(file.getPath()), 0);
                return;
            }
            String uploadFileName = file.getName();
            map.put(uploadFileName, file);
            // The part name is the file's name plus its index plus ".jpeg". For example, path
            // /x/a.png at index 1 is sent as "a.png1.jpeg", so two paths with the same name still
            // get distinct part names.
            postFormBuilder.addFile(fileField, uploadFileName + i + ".jpeg", file);
            Log.v("路径", uploadFileName + "\n" + file);
        }
        postFormBuilder
                .params(mapParms)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRequestResult.fail(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.v("多图上传" + context, response);

                        // success reports 200 when the body is JSON, and status 0 for a non-JSON
                        // body.
                        try {
                            // Any body that parses as a JSON object gives 200, whatever its status
                            // field says. A JSON array or plain text throws JSONException and
                            // gives 0.
                            JSONObject jsonObject = new JSONObject(response);
                            onRequestResult.success(response, id, 200);

                        } catch (JSONException e) {
                            onRequestResult.success(response, id, 0);
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Log.v("进度", progress + "----" + total);

                        onRequestResult.progress(progress, total, id);
                    }

                });


    }

    /**
     * 上传一张图片和一个视频
     */
    public static void uploadPicAndVideoRequest(final Context context, final String url, final Map<String, String> mapParms, String imageField, String videoField, File fileImage, File fileVideo, final SetOnUploadProgressListenes onRequestResult) {
        // Both files are required: getName on a null file throws NullPointerException before any
        // request is built.
        onUploadProgressListenes = onRequestResult;
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(url);
        postFormBuilder.tag(context);

        // The suffix is appended to the full file name, so "clip.mp4" is sent as "clip.mp4.mp4"
        // and "a.png" as "a.png.png".
        postFormBuilder.addFile(imageField, fileImage.getName() + ".png", fileImage);
        postFormBuilder.addFile(videoField, fileVideo.getName() + ".mp4", fileVideo);
        postFormBuilder
                .params(mapParms)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRequestResult.fail(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is not parsed; success always receives status 0, so callers
                        // must inspect the response themselves.
                        onRequestResult.success(response, id, 0);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        Log.v("进度", progress + "----" + total);
                        onRequestResult.progress(progress, total, id);
                    }

                });


    }


    /**
     * 将字符串中的 Unicode 转义序列还原为字符
     */

    public static String unicodeToUTF_8(String src) {
        // A null input returns null instead of throwing.
        if (src == null)
            return null;
        System.out.println("src: " + src);
        StringBuilder str = new StringBuilder();
        // i is advanced inside the loop: by 6 for an escape and by 1 for any other character.
        for (int i = 0; i < src.length(); ) {
            char c = src.charAt(i);
            if (i + 6 < src.length() && c == '\\' && src.charAt(i + 1) == 'u') {
                String code = src.substring(i + 2, i + 6);
                int codeUnit = 0;
                try {
                    codeUnit = Integer.parseInt(code, 16);
                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                    // When the four characters are not valid hex, the whole six-character sequence
                    // is dropped from the output instead of being copied.
                    i += 6;
                    continue;
                }
                // A character outside the Basic Multilingual Plane arrives as two escapes; each
                // appends one surrogate unit, so together they rebuild the character.
                str.append((char) codeUnit);
                i += 6;
            } else {
                str.append(src.charAt(i));
                i++;
            }
        }
        return str.toString();
    }

    /**
     * Listener for the request methods. status is the parsed reply status, or the fixed value a
     * method reports (0, 1 or 200) as described at each method.
     */
    public interface SetOnRequestResultListenes {
        /**
         * 请求成功的回调
         *
         * @param srcString：返回来的数据
         * @param id：             ID结果参数
         * @param status：接口请求状态
         */
        void success(String srcString, int id, int status);

        /**
         * 请求失败
         */
        void fail(Call call, Exception e, int id);

    }

    /**
     * Upload listener: it keeps success and fail from the parent interface and adds progress,
     * which the upload methods call from inProgress.
     */
    public interface SetOnUploadProgressListenes extends SetOnRequestResultListenes {

        /**
         * 上传附件进度
         *
         * @param progress 进度
         * @param total    总数
         * @param id       请求ID
         */
        void progress(float progress, long total, int id);


    }


    /**
     * Cancels every request whose tag equals tag. Each method here tags with its context, so
     * passing that context cancels all of its requests.
     */
    public static void cancel(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }


}
