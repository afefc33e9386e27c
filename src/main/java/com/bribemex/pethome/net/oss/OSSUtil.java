/*
 * Uploads local files to an Alibaba Cloud OSS bucket. initOSS must run first: it builds the
 * OSSClient with a credential provider that fetches temporary STS credentials as JSON from a
 * server. asyncPutFile starts one upload to the key folderName+fileName and reports the host and
 * key, or an error string, through the private IFileResult. uploadFilesByAliOSS calls asyncPutFile
 * for each file and blocks on each task, so uploads run one after another. It stops at the first
 * error and reports the uploaded beans, with their URLs, through IFileWorkCallback once all of
 * them succeed.
 */
package com.bribemex.pethome.net.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.bribemex.pethome.net.oss.okhttp.OKHttpManager;
import com.bribemex.pethome.net.oss.okhttp.STSBean;
import com.bribemex.pethome.util.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OSSUtil {

    private static final String EndPoint = "oss.pethome.example";
    private static final String STSServer = "https://api.pethome.example//find/app/v1/pic/getAliCloudSupposeAcc";
    private static final String BucketName = "chongjia";
    private static final String httpType = "https://";
    private static final String prefix = "0001/";
    /**
     * Null until initOSS runs; asyncPutFile dereferences it once its arguments pass the checks.
     */
    private OSSClient oss;

    /**
     * 初始化OSS
     *
     * @param context
     */
    public void initOSS(Context context) {
        OSSFederationCredentialProvider ossCredentialProvider = new OSSFederationCredentialProvider() {
            // Performs a synchronous HTTP GET, parses the body into an STSBean, and returns a
            // token only when the code is 200, otherwise null. Any exception, such as a null body
            // leaving stsBean null, is caught and also gives null.
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    OKHttpManager okHttpManager = new OKHttpManager();
                    String strAccessKey = okHttpManager.get(STSServer);
                    STSBean stsBean = new Gson().fromJson(strAccessKey, STSBean.class);
                    if (stsBean.code == 200) {
                        STSBean.DataBean dataBean = stsBean.data;
                        return new OSSFederationToken(dataBean.AccessKeyId, dataBean.AccessKeySecret, dataBean.SecurityToken, dataBean.Expiration);
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        };
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // Socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(context.getApplicationContext(), EndPoint, ossCredentialProvider, conf);
    }

    /**
     * 异步上传到OSS
     * @param filePath
     * @param folderName
     * @param fileName
     * @param iFileResult
     * @return
     */
    public OSSAsyncTask asyncPutFile(String filePath, String folderName, String fileName, final IFileResult iFileResult) {
        File file = new File(filePath);
        // A missing file, a null folder, a null or empty file name, or a null callback aborts with
        // null, and the error is reported only when a callback exists.
        if (!file.exists() || null == folderName || null == fileName
                || fileName.isEmpty() || null == iFileResult) {
            if (null != iFileResult)
                iFileResult.onError("IllegalArgumentException in AliOSSManager");
            return null;
        }
        // folderName is joined with no separator, so it must end with a slash, as the prefix 0001/
        // does.
        String objectKey = folderName + fileName;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BucketName, objectKey, filePath);
        // 开启CRC64校验。
        put.setCRC64(OSSRequest.CRC64Config.YES);
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (null == iFileResult) return;
                // Passes the host plus a slash as the domain and no headers, and the caller builds
                // the URL from these.
                iFileResult.onSucess(EndPoint + "/", request.getObjectKey(), null);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (null == iFileResult) return;
                // 请求异常。
                if (clientExcepion != null) {
                    iFileResult.onError(clientExcepion.toString());
                }
                if (serviceException != null) {
                    // 服务异常。
                    iFileResult.onError(serviceException.toString());
                }
            }
        });
    }

    /**
     * 异步上传文件至阿里云
     */
    public void uploadFilesByAliOSS(List<FileBean> fileBeans, IFileWorkCallback fileWorkCallback) {
        final List<FileBean> netWorkUrl = new ArrayList<>();// 存放网络路径的集合
        // A one-element array, so the anonymous callback can clear the flag that the loop reads
        // after each upload.
        final boolean[] isNormal = {true};
        for (final FileBean fileBean : fileBeans) {
            // 将异步操作转变成同步操作
            OSSAsyncTask task = asyncPutFile(fileBean.filePath, prefix, fileBean.fileNameKey, new IFileResult() { // 将文件保存到阿里云
                @Override
                public void onSucess(String domain, String objectKey, Map<String, String> headers) {
                    final String networkPath = httpType + domain + objectKey;
                    fileBean.networkPath = networkPath;
                    netWorkUrl.add(fileBean);
                }

                @Override
                public void onError(String error) {
                    isNormal[0] = false;
                    if (null == fileWorkCallback) return;
                    fileWorkCallback.onError(error);
                }
            });
            // Blocking here keeps one upload in flight at a time and makes isNormal current before
            // the check below. A null task means validation failed, and onError has already run.
            if (task != null) task.waitUntilFinished(); // 等待本次操作执行完毕
            // On the first failure the remaining files are skipped; beans already uploaded keep
            // their networkPath but are not reported.
            if (!isNormal[0]) break;
        }
        /*等循环结束后，才回调*/
        if (isNormal[0] && null != fileWorkCallback) {
            // Success is reported once, with the beans in upload order, and an empty input list
            // reports an empty list at once.
            fileWorkCallback.onSuccess(netWorkUrl);
        }
    }

    /**
     * 内部使用的回调
     */
    private interface IFileResult {
        void onSucess(String domain, String objectKey, Map<String, String> headers);
        // 回调的时候有可能一个文件成功一个文件失败
        void onError(String error);
    }

    /**
     * 抽出来一个适配器
     */
    public class FileWorkCallbackImpl implements IFileWorkCallback {
        @Override
        public void onError(String message) {

        }

        @Override
        public void onSuccess(FileBean fileBean) {

        }

        @Override
        public void onSuccess(List<FileBean> fileBeans) {

        }
    }

    /**
     * 对外使用的回调
     */
    public interface IFileWorkCallback {
        void onSuccess(List<FileBean> fileBeans);

        void onSuccess(FileBean fileBean);

        void onError(String message);
    }


}
