/*
 * Calls the message-board service, with one method for each endpoint. Each method creates a new
 * HttpRequest on an absolute URL with the inherited context, sends the parameter object's getMap()
 * as the request params and asks for a typed response. Lists, details, leaders, departments,
 * statistics and types are fetched with GET, while submission, editing, deletion, search and the
 * domain list use POST. Image upload is the only multipart call, and it adds the file as a
 * separate request param.
 */
package com.solmelio.gansu.dao.api;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.network.dao.BaseDao;
import com.solmelio.gansu.common.network.http.HttpConfig;
import com.solmelio.gansu.common.network.http.HttpRequest;
import com.solmelio.gansu.common.network.http.param.HttpMethod;
import com.solmelio.gansu.common.network.http.param.RequestParam;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

/**
 * description 数据接口
 */
public class PoliticsDao extends BaseDao {

    /**
     * Passes both values to BaseDao, whose context every request below is built with.
     */
    public PoliticsDao(Context context,HttpConfig config) {
        super(context,config);
    }

    /** 民意诉求列表 */
    public BoradListResponse getBoardList(BoradListParams params) {
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradList", context).request(
                BoradListResponse.class, HttpMethod.GET, params.getMap());
    }

    /** 网络问政提交 */
    public CommonResponse addBoard(BoradEditParams params) {
        // addBoard and editBoard take the same BoradEditParams type and both POST, differing only
        // in endpoint.
        return new HttpRequest("https://portal.example/govapi/api/addAppMessageBorad", context).request(
                CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /** 上传图片 */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params) {
        HttpRequest httpRequest = new HttpRequest("https://portal.example/govapi/api/app/image/upload", context);
        // The image is attached under the field name "file", apart from the plain values in
        // getMap(), and POSTFILE sends both in one request.
        RequestParam requestParam = httpRequest.createParam("file", params.getFile());
        return httpRequest.request(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), requestParam);
    }

    /** 民意详情 */
    public GovDetailResponse getBoardDetail(GovDetailParams params) {
        // Detail and delete take the same GovDetailParams; here the whole map is sent with GET.
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradContent", context).request(GovDetailResponse
                .class, HttpMethod.GET, params.getMap());

    }

    /** 删除民意 */
    public CommonResponse deleteBoard(GovDetailParams params){
        // The id is the last path segment, so id 42 gives
        // ".../deleteAppMessageBorad/42".
        return new HttpRequest("https://portal.example/govapi/api/deleteAppMessageBorad/"+params.getId(), context).request(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /** 编辑 */
    public CommonResponse editBoard(BoradEditParams params) {
        return new HttpRequest("https://portal.example/govapi/api/editAppMessageBorad", context).request(CommonResponse.class, HttpMethod.POST, params.getMap());

    }

    /** 领导列表 */
    public BoradLeaderResponse getBoardLeaders(CommonParams params) {
        // Leaders, departments, statistics and types all take a plain CommonParams and use GET.
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradLeaderList", context).request(BoradLeaderResponse
                .class, HttpMethod.GET, params.getMap());
    }

    /** 办理部门列表 */
    public BoradDeptResponse getBoardDepts(CommonParams params) {
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradDeptList", context).request(BoradDeptResponse
                .class, HttpMethod.GET, params.getMap());
    }

    /** 民意统计*/
    public BoradStatisticsResponse getBoardStatistics(CommonParams params) {
        return new HttpRequest("https://portal.example/govapi/api/appMessageBoradStatistics", context).request(BoradStatisticsResponse.class,
                HttpMethod.GET, params.getMap());

    }

    /** 搜索列表*/
    public BoradSerchResponse searchBoards(BoradSerchParams params) {
        // Search POSTs its params, unlike the GET list call, and returns its own
        // BoradSerchResponse type.
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradSearchList", context).request(BoradSerchResponse
                .class, HttpMethod.POST, params.getMap());

    }

    /** 民意类型*/
    public BoardTypeResponse getBoardTypes(CommonParams params) {
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoardType", context).request(BoardTypeResponse
                .class, HttpMethod.GET, params.getMap());
    }

    /** 领域*/
    public BoardDomainResponse getBoardDomains(CommonParams params) {
        // The domain list uses POST, even though it takes the same CommonParams as the GET lookups
        // above.
        return new HttpRequest("https://portal.example/govapi/api/getAppMessageBoradDomain", context).request(BoardDomainResponse
                .class, HttpMethod.POST, params.getMap());
    }

}
