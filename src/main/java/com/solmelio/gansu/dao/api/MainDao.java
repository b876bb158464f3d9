/*
 * Wraps the app's main server calls. Each method builds a fresh HttpRequest with the inherited
 * context, picks GET or POST, and returns the typed response that HttpRequest or ResultParser
 * produces. Parameter objects supply the request values through getMap(), while the version and
 * splash-ad checks fetch plain text from a URL the params carry and hand it to ResultParser.
 * Channel and site lookups can instead read a static JSON file, in which case success is decided
 * locally from whether the result has an id. downloadFiles runs downloadFile once per URL, in
 * order, sharing one progress listener.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.dao.BaseDao;
import com.solmelio.gansu.common.network.http.HttpConfig;
import com.solmelio.gansu.common.network.http.HttpRequest;
import com.solmelio.gansu.common.network.http.param.HttpMethod;
import com.solmelio.gansu.common.network.http.param.RequestParam;
import com.solmelio.gansu.common.network.progress.ProgressTracker.Callbacks.ProgressListener;
import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.config.LocalConfig;
import com.solmelio.gansu.dao.parser.ResultParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

/**
 * 类描述：主要数据接口
 */
public class MainDao extends BaseDao {

    /**
     * Both values go straight to BaseDao; every method below builds its request with the context
     * field that BaseDao provides.
     */
    public MainDao(Context context, HttpConfig config) {
        super(context, config);
    }

    /**
     * 检查应用更新
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams requestParams) {

        // The URL comes whole from the params, and the request sends an empty string with GET;
        // ResultParser turns the returned text into the result object.
        return ResultParser.parseVersionUpdate(new HttpRequest(requestParams.getJsonUrl(), context)
                .requestText("", HttpMethod.GET));
    }

    /**
     * 获取栏目列表
     */
    public ChannelListResult getChannelList(ChannelListParams params) {
        // With no static JSON path, the channel list is requested by POSTing the params map to the
        // config endpoint and returned unchanged.
        if (TextUtils.isEmpty(params.getJsonPath()))
            return new HttpRequest("configapi/api/config/channel/getChannelList", context).request(ChannelListResult.class, HttpMethod.POST, params.getMap());

        ChannelListResult result = new HttpRequest(params.getJsonPath(), context).request(ChannelListResult.class, HttpMethod.GET, null);

        // A static JSON file was read instead, so success is set from the data itself: a non-empty
        // id counts as success, and an empty or missing id counts as failure.
        result.set_success(!TextUtils.isEmpty(result.getId()));
        return result;
    }

    /**
     * 获取客户端配置
     */
    public AppConfigBean getAppConfig() {
        // The body comes from a new default CommonParams, so the caller chooses no request values
        // here.
        return new HttpRequest("configapi/api/config/appTpl/getClienttplData", context).request(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 获取启动页广告数据
     */
    public SplashADResult getSplashAd(RequestSplashADParam requestParams) {
        // Follows the same text-then-parse path as checkVersionUpdate, with the URL supplied by
        // the params.
        return ResultParser.parseSplashAd(new HttpRequest(requestParams.getJsonUrl(), context)
                .requestText("", HttpMethod.GET));
    }

    /**
     * 下载文件
     *
     * @param localUrl 本地路径
     * @param urlString 下载地址
     */
    public boolean downloadFile(String localUrl, String urlString, ProgressListener listener) {
        // Stays false unless the download call returns 0, so any exception caught below also
        // yields false.
        boolean result = false;
        try {

            // A null path or URL returns false before any file object or request is created.
            if (localUrl == null || urlString == null) return false;
            File f = new File(localUrl);
            // An existing local file counts as already downloaded: the listener, if present, gets
            // a finished 100-of-100 report and no request is sent.
            if (f.exists()) {
                if (listener != null) listener.onProgress(100, 100, true);
                return true;
            }

            // Drops a single trailing slash, so "img/a.png/" becomes "img/a.png"; a second
            // trailing slash would remain.
            if (urlString.endsWith("/")) urlString = urlString.substring(0, urlString.length() - 1);
            HttpRequest httpRequest = new HttpRequest(urlString, context);

            // The target file and the listener travel as named params of the DOWNLOAD call, and
            // execute returning 0 is taken as success.
            RequestParam fileParam = httpRequest.createParam("file", f);
            RequestParam callbackParam = httpRequest.createParam("callback", listener);

            result = httpRequest.execute("", HttpMethod.DOWNLOAD, fileParam, callbackParam) == 0;
        } catch (Exception e) {
            LogUtils.log("MainDao " + e.getMessage());
        }
        return result;
    }

    /**
     * Downloads each URL into the localUrl folder in list order, and returns false for a null or
     * empty list.
     */
    public boolean downloadFiles(String localUrl, List<String> urls, ProgressListener listener) {
        boolean result = false;
        if (urls == null || urls.isEmpty()) return false;
        for (String strUrl : urls) {
            // The name keeps its leading slash: for "img/a.png" it is "/a.png", so with localUrl
            // "cache" the file goes to "cache/a.png".
            String strFileName = strUrl.substring(strUrl.lastIndexOf("/"));
            result = downloadFile(localUrl + strFileName, strUrl, listener);
            // Stops at the first failed file and leaves later URLs untried; the value returned is
            // that of the last attempt, so true means every file succeeded.
            if (!result) break;
        }
        return result;
    }

    /**
     * 获取栏目信息
     */

    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        return new HttpRequest("configapi/api/config/channel/getChannelById", context).request(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 获取子栏目列表
     */
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        // Without a static path, the children are fetched by POST from the child-channel endpoint.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            ChannelListResult data = new HttpRequest("configapi/api/config/channel/getChildChannelListByCode", context).request(ChannelListResult.class, HttpMethod.POST, params.getMap());

            // The endpoint returns sub-channels in children; copying them into list and clearing
            // children lets callers read list whichever branch ran.
            if (data.getChildren() != null){
                data.setList(data.getChildren());
                data.setChildren(null);
            }

            return data;
        }

        ChannelListResult result = new HttpRequest(params.getJsonPath(), context).request(ChannelListResult.class, HttpMethod.GET, null);
        // This is the static JSON branch, judged by its id in the same way as getChannelList.
        result.set_success(!TextUtils.isEmpty(result.getId()));
        return result;
    }

    /**
     * 获取站点信息
     *
     * @param useRemoteData true：获取默认远端数据 false：获取服务器数据
     */
    public RequestSiteInfoResult getSiteInfo(boolean useRemoteData) {
        // true reads a fixed site JSON file by GET, and false asks the site endpoint with a
        // default CommonParams.
        if (useRemoteData) {
            // On this branch only, LocalConfig.prepare() is called before the request is built.
            LocalConfig.prepare();
            RequestSiteInfoResult data = new HttpRequest("https://portal.example/json/config/site.sitejson",context).request(RequestSiteInfoResult.class, HttpMethod
                    .GET, null);
            // Success comes from a non-empty id, as it does for the static channel lists.
            data._success = !TextUtils.isEmpty(data.getId());
            return data;
        }
        return new HttpRequest("configapi/api/config/site/getSiteInfo", context).request(RequestSiteInfoResult.class, HttpMethod
                .GET, new CommonParams().getMap());
    }

    /**
     * 订阅
     */
    public CommonResponse subscribe(CommonParams params) {
        return new HttpRequest("memberapi/api/member/subscribe", context).request(CommonResponse
                .class, HttpMethod.POST, params.getMap());

    }

    /**
     * 获取积分记录
     */
    public IntegralDetailBaseResponse getIntegralDetails(IntegralDetailParams params) {
        return new HttpRequest("integralapi/api/integral/detail/list", context).request(IntegralDetailBaseResponse.class, HttpMethod.POST, params
                .getMap());
    }

    /**
     * 获取个人积分信息
     */
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        return new HttpRequest("integralapi/api/integral/user/query", context).request(PersonalIntegralResponse.class, HttpMethod.POST,
                params.getMap());
    }

    /**
     * 获取积分规则
     */
    public IntegralRuleResponse getIntegralRules(IntegralRuleParams params) {
        return new HttpRequest("integralapi/api/integral/rule/display", context).request(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 上报启动日志
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {

        // Start-up reporting sends its params with GET, not the POST used by most calls in this
        // class.
        return new HttpRequest("operationapi/api/operation/statistics/openApp", context).request(CommonResponse.class, HttpMethod.GET, params.getMap());
    }
}
