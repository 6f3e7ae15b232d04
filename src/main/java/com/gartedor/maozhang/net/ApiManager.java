/*
 * Wraps each backend endpoint in a method that packs its arguments into a map, puts that map in a
 * RequestBean, asks the Retrofit-generated ApiService for an Observable and subscribes the
 * caller's ApiSubscriber to it. getInstance lazily builds one shared Retrofit and creates
 * apiService from it. That Retrofit uses an OkHttp client with logging, TLS settings and 30-second
 * timeouts, plus Gson conversion and the RxJava call adapter. Every request runs on the io
 * scheduler and delivers results on the Android main thread through the private subscribe helper.
 * Some methods also read values stored in UserPrefs, such as the current coordinates or catchId,
 * so those must be saved before the call.
 */
package com.gartedor.maozhang.net;

import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.CaseListItemBean;
import com.gartedor.maozhang.model.EntrustItemBean;
import com.gartedor.maozhang.model.ExitKefuBean;
import com.gartedor.maozhang.model.HomePageDataBean;
import com.gartedor.maozhang.model.IdcardQueryBean;
import com.gartedor.maozhang.model.LoginBean;
import com.gartedor.maozhang.model.MaozuGroupBean;
import com.gartedor.maozhang.model.MaozuKefuBean;
import com.gartedor.maozhang.model.MessageBean;
import com.gartedor.maozhang.model.RefundItemBean;
import com.gartedor.maozhang.model.RequestBean;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.model.VersionBean;
import com.gartedor.maozhang.model.caselist.AddressInfoBean;
import com.gartedor.maozhang.model.caselist.CasedetailsContactInfo;
import com.gartedor.maozhang.model.caselist.CasedetailsInfoBean;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.model.maoyan.CalledBean;
import com.gartedor.maozhang.model.maoyan.CatEyeBean;
import com.gartedor.maozhang.model.maoyan.ForumBean;
import com.gartedor.maozhang.model.maoyan.NetWorkBean;
import com.gartedor.maozhang.model.maoyan.SearchRecordBean;
import com.gartedor.maozhang.model.maoyan.SearchRecordListBean;
import com.gartedor.maozhang.model.maoyan.ShowPayMapBean;
import com.gartedor.maozhang.model.maoyan.SocialBean;
import com.gartedor.maozhang.model.maoyan.SocialDetailBean;
import com.gartedor.maozhang.utils.NetworkUtils;
import com.gartedor.maozhang.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Callers reach it through getInstance; the request methods use the apiService field directly, so
 * they work only on an instance on which getService has already built the service.
 */
public class ApiManager {
    /**
     * Shared instance handed out by getInstance; replaced whenever it or the static retrofit is
     * still null.
     */
    private static ApiManager instance;
    /**
     * Proxy created from retrofit; every request method below dereferences it.
     */
    private ApiService apiService;
    /**
     * Static, so all instances share the one Retrofit; its being null is what makes getInstance
     * and getService build everything again.
     */
    private static Retrofit retrofit;

    public ApiService getService() {
        // Builds Retrofit and apiService only while the static retrofit is null; otherwise it
        // returns this instance's apiService unchanged, and the base URL is not read again.
        if (retrofit == null) {
            // Retrofit requires a base URL that ends in a slash; the appended "/" lets the
            // relative paths declared in ApiService resolve under the application's base URL.
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    // 设置Json转换器
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(MZApplication.getInstance().getApiBaseUrl() + "/")
                    .build();
            // Set only together with retrofit, so here the two are always created as a pair.
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }


    /**
     * Returns a new, separately built client on each call, configured by createClientBuilder.
     */
    public static OkHttpClient getOkHttpClient() {
        return createClientBuilder().build();
    }

    /**
     * Exposes the builder rather than a client, so a caller can add more settings on top of the
     * shared configuration before building.
     */
    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Added as an application interceptor, so it runs once per call for every request made by
        // clients built here.
        builder.addInterceptor(new LoggingInterceptor());

        // Installs the custom socket factory and trust manager only when the factory can be
        // created; if it returns null, OkHttp keeps its default TLS setup.
        if (SslTrustUtils.createSslSocketFactory() != null)
            builder.sslSocketFactory(SslTrustUtils.createSslSocketFactory(),
                    SslTrustUtils.getTrustManager());
        // Applied whether or not the custom socket factory was installed.
        builder.hostnameVerifier(SslTrustUtils.createHostnameVerifier());
        // The same 30-second limit applies to connecting, reading and writing, each measured
        // separately.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);

        // With retries off, OkHttp does not silently repeat a request after a connection failure,
        // so a POST such as a login or a save is sent at most once and the failure reaches the
        // subscriber's error path.
        builder.retryOnConnectionFailure(false);
        return builder;
    }


    /**
     * Builds the instance and runs getService on it the first time, and again whenever the static
     * retrofit is null, so callers get an instance whose apiService is ready.
     */
    public static ApiManager getInstance() {
        if (instance == null || retrofit == null) {
            instance = new ApiManager();
            instance.getService();
        }
        return instance;
    }


    //切换线程并订阅
    private void subscribe(Observable observable, ApiSubscriber subscriber) {
        // subscribeOn(io) runs the HTTP call off the main thread, and unsubscribeOn(io) keeps
        // cancelling off it too. observeOn(mainThread) lets the subscriber update views directly
        // in its callbacks.
        Observable scheduled = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Observables from the RxJava call adapter are cold, so with a null subscriber nothing
        // subscribes and the request is never sent.
        if (subscriber != null) {
            scheduled.subscribe(subscriber);
        }
    }


    //登录
    public void login(ApiSubscriber<LoginBean> subscriber, String userName, String password) {
        // Unlike every other method here, login builds the RequestBean with the no-argument
        // constructor, so no path string is passed; the body carries the credentials plus the
        // device id from NetworkUtils.
        RequestBean requestBean = new RequestBean();
        Map map = new HashMap();
        map.put("userName", userName);
        map.put("password", password);
        //设备唯一标识码
        map.put("deviceId", NetworkUtils.getDeviceId());
        requestBean.setBody(map);
        subscribe(apiService.login(requestBean), subscriber);
    }


    //最新筛选列表
    public void getCaseListByDelegateTime(ApiSubscriber<ArrayList<CaseListItemBean>> subscriber, int page, int size, String order) {
        // The three case-list methods send the same page, size and order body and differ only in
        // path and ApiService method; page and size are passed through unchanged, so their
        // numbering base is whatever the endpoint expects.
        RequestBean requestBean = new RequestBean("case/caseList/getCaseBasicListByDelegateTime");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        map.put("order", order);
        requestBean.setBody(map);
        subscribe(apiService.getCaseBasicListByDelegateTime(requestBean), subscriber);
    }


    //随访时间排序
    public void getCaseListByFollowTime(ApiSubscriber<ArrayList<CaseListItemBean>> subscriber, int page, int size, String order) {
        // Same body shape as getCaseListByDelegateTime; only the sort the endpoint applies
        // differs.
        RequestBean requestBean = new RequestBean("case/caseList/getCaseBasicListByFollowTime");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        map.put("order", order);
        requestBean.setBody(map);
        subscribe(apiService.getCaseBasicListByFollowTime(requestBean), subscriber);
    }

    //智能分配
    public void getCaseListBySmartSorting(ApiSubscriber<ArrayList<CaseListItemBean>> subscriber, int page, int size, String order) {
        // Same page, size and order body again, sent to the smart-sorting endpoint.
        RequestBean requestBean = new RequestBean("case/caseList/getCaseBasicListBySmartSorting");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        map.put("order", order);
        requestBean.setBody(map);
        subscribe(apiService.getCaseBasicListBySmartSorting(requestBean), subscriber);
    }

    //任务列表
    public void getTaskList(ApiSubscriber<ArrayList<TaskItemBean>> subscriber, int page, int size) {
        // Adds the saved position as nowLat and nowLng. UserPrefs latitude and longitude must hold
        // numeric text, because otherwise Double.parseDouble throws before the request is built,
        // for example on null or "abc".
        RequestBean requestBean = new RequestBean("task/getTaskList");
        Map map = new HashMap();
        map.put("nowLat", Double.parseDouble(UserPrefs.latitude.get()));
        map.put("nowLng", Double.parseDouble(UserPrefs.longitude.get()));
        map.put("page", page);
        map.put("size", size);
        requestBean.setBody(map);
        subscribe(apiService.getTaskList(requestBean), subscriber);
    }

    //获取主页数据
    public void getTodayCatchInfo(ApiSubscriber<HomePageDataBean> subscriber) {
        // Sends an empty map rather than no body, a pattern repeated by every method here that has
        // no parameters.
        RequestBean requestBean = new RequestBean("catEyeFunction/getTodayCatchInfo");
        Map map = new HashMap();
        requestBean.setBody(map);
        subscribe(apiService.getTodayCatchInfo(requestBean), subscriber);
    }

    //联系人详情
    public void getContactDetail(ApiSubscriber<CasedetailsContactInfo> subscriber, long contactId) {
        // The id is put in the map as a long, so it goes out as a number rather than as text.
        RequestBean requestBean = new RequestBean("contact/getContactDetail");
        Map map = new HashMap();
        map.put("contactId", contactId);
        requestBean.setBody(map);
        subscribe(apiService.getContactDetail(requestBean), subscriber);
    }

    //案件详情
    public void getCaseDetail(ApiSubscriber<CasedetailsInfoBean> subscriber, long caseId) {
        // Same single-id body shape as getContactDetail, keyed caseId.
        RequestBean requestBean = new RequestBean("case/caseDetail/getCaseDetail");
        Map map = new HashMap();
        map.put("caseId", caseId);
        requestBean.setBody(map);
        subscribe(apiService.getCaseDetail(requestBean), subscriber);
    }

    //查询毛眼结果
    public void getCatEyeResult(ApiSubscriber<CatEyeBean> subscriber, String catchNumber, int resultType) {
        // The map is shared by both branches but filled only inside them; any other resultType,
        // for example 0, sends nothing and the subscriber is never called.
        Map map = new HashMap();
        if (resultType == 2) {
            // resultType 2 starts a fresh query for the number through callCatPaw, tagged with
            // function "catEye".
            RequestBean requestBean = new RequestBean("catEyeFunction/callCatPaw");
            map.put("catchNumber", catchNumber);
            map.put("function", "catEye");
            requestBean.setBody(map);
            subscribe(apiService.callCatPaw(requestBean), subscriber);
        } else if (resultType == 1) {
            // resultType 1 reads a past result instead; the same catchNumber argument is sent
            // under the key catchId, so for this branch the value travels as a catchId.
            RequestBean requestBean = new RequestBean("catEyeFunction/getHistoryDetails");
            map.put("catchId", catchNumber);
            requestBean.setBody(map);
            subscribe(apiService.getHistoryDetails(requestBean), subscriber);
        }
    }

    //qq群列表
    public void getQqGroupList(ApiSubscriber<ArrayList<SocialBean>> subscriber) {
        RequestBean requestBean = new RequestBean("catEyeFunction/getQqGroupList");
        Map map = new HashMap();
        // Takes catchId from UserPrefs rather than from a parameter, so it refers to whatever was
        // last stored there; the forum, condition, network trace and pay methods do the same.
        map.put("catchId", UserPrefs.catchId.get());
        requestBean.setBody(map);
        subscribe(apiService.getQqGroupList(requestBean), subscriber);
    }


    //社交详情列表
    public void getQqGroupDetails(ApiSubscriber<ArrayList<SocialDetailBean>> subscriber, String catchId, String qqGroupId) {
        RequestBean requestBean = new RequestBean("catEyeFunction/getQqGroupDetails");
        Map map = new HashMap();
        // Unlike getQqGroupList, the catchId comes from the caller, paired with the group to read.
        map.put("catchId", catchId);
        map.put("qqGroupId", qqGroupId);
        requestBean.setBody(map);
        subscribe(apiService.getQqGroupDetails(requestBean), subscriber);
    }

    //论坛发言
    public void getForumList(ApiSubscriber<ArrayList<ForumBean>> subscriber) {
        RequestBean requestBean = new RequestBean("catEyeFunction/getForumList");
        Map map = new HashMap();
        // Same prefs-based catchId body as getQqGroupList.
        map.put("catchId", UserPrefs.catchId.get());
        requestBean.setBody(map);
        subscribe(apiService.getForumList(requestBean), subscriber);
    }

    /**
     * 不良信息
     **/
    //新增不良信息
    public void addCondition(ApiSubscriber<BadInfoBean> subscriber, String type, String detail) {
        // type and detail are passed through as given; the stored catchId ties the new entry to
        // the current catch.
        RequestBean requestBean = new RequestBean("catEyeFunction/addCondition");
        Map map = new HashMap();
        map.put("catchId", UserPrefs.catchId.get());
        map.put("type", type);
        map.put("detail", detail);
        requestBean.setBody(map);
        subscribe(apiService.addCondition(requestBean), subscriber);
    }

    //删除不良信息
    public void deleteCondition(ApiSubscriber<BadInfoBean> subscriber, int conditionId) {
        RequestBean requestBean = new RequestBean("catEyeFunction/delCondition");
        Map map = new HashMap();
        map.put("catchId", UserPrefs.catchId.get());
        // The int id is turned into text with StringUtils.concat instead of being put as a number,
        // as the other id parameters are.
        map.put("conditionId", StringUtils.concat(conditionId, ""));
        requestBean.setBody(map);
        subscribe(apiService.delCondition(requestBean), subscriber);
    }

    //网络轨迹
    public void showNetworkTrace(ApiSubscriber<ArrayList<NetWorkBean>> subscriber) {
        RequestBean requestBean = new RequestBean("catEyeFunction/showNetworkTrace");
        Map map = new HashMap();
        // Another call whose only input is the stored catchId.
        map.put("catchId", UserPrefs.catchId.get());
        requestBean.setBody(map);
        subscribe(apiService.showNetworkTrace(requestBean), subscriber);
    }

    //历史记录
    public void queryHistoryList(ApiSubscriber<SearchRecordBean> subscriber, int page, int size) {
        RequestBean requestBean = new RequestBean("catEyeFunction/queryHistoryList");
        Map map = new HashMap();
        // Paged with page and size only; no catchId or other prefs value is read.
        map.put("page", page);
        map.put("size", size);
        requestBean.setBody(map);
        subscribe(apiService.queryHistoryList(requestBean), subscriber);
    }

    //查询号码记录
    public void getHistoryOnlyList(ApiSubscriber<SearchRecordListBean> subscriber, int page, int size) {
        RequestBean requestBean = new RequestBean("catEyeFunction/getHistoryOnlyList");
        Map map = new HashMap();
        // Same paging body as queryHistoryList, sent to a separate endpoint and parsed into
        // SearchRecordListBean.
        map.put("page", page);
        map.put("size", size);
        requestBean.setBody(map);
        subscribe(apiService.getHistoryOnlyList(requestBean), subscriber);
    }

    //获取支付信息
    public void getPayInfo(ApiSubscriber<ShowPayMapBean> subscriber, String payAmount) {
        RequestBean requestBean = new RequestBean("catEyeFunction/getPayInfo");
        Map map = new HashMap();
        // The number comes from UserPrefs.searchMobile, not from a parameter, so it must have been
        // stored by an earlier search; function mirrors the value callCatPaw sends.
        map.put("catchNumber", UserPrefs.searchMobile.get());
        map.put("function", "catEye");
        map.put("catchId", UserPrefs.catchId.get());
        map.put("payAmount", payAmount);//支付总金额
        // isSuccess is always sent as 1, and payAmount stays the caller's string, unparsed.
        map.put("isSuccess", 1);
        requestBean.setBody(map);
        subscribe(apiService.getPayInfo(requestBean), subscriber);
    }

    //初始化外呼接口
    public void initApplyOutBound(ApiSubscriber<ArrayList<String>> subscriber) {
        RequestBean requestBean = new RequestBean("outbound/initApplyOutBound");
        Map map = new HashMap();
        // No parameters; the response is parsed as a list of strings.
        requestBean.setBody(map);
        subscribe(apiService.initApplyOutBound(requestBean), subscriber);
    }

    //添加联系人
    public void addContact(ApiSubscriber<Boolean> subscriber, long caseId, String relation, String name, String phone, String remark) {
        RequestBean requestBean = new RequestBean("contact/addContact");
        Map map = new HashMap();
        // All five values go out under their own names, and nothing is checked here, so empty name
        // or phone strings reach the server unchanged.
        map.put("caseId", caseId);
        map.put("relation", relation);
        map.put("name", name);
        map.put("phone", phone);
        map.put("remark", remark);
        requestBean.setBody(map);
        subscribe(apiService.addContact(requestBean), subscriber);
    }

    //呼叫（保存外呼日志）
    public void saveApplyOutBound(ApiSubscriber<Boolean> subscriber, long caseId, long contactId, String outboundName, String relation, String outboundPhone, String outboundTarget, String remark,
                                  long taskId, long orgId, AddressInfoBean addressInfo) {
        // addressInfo must not be null, since its getters are read for the address, its type and
        // the coordinates.
        RequestBean requestBean = new RequestBean("outbound/saveApplyOutBound");
        Map map = new HashMap();
        map.put("caseId", caseId);
        // taskId goes out under the key batchId and orgId under srcOrgId, so the server field
        // names differ from the parameter names.
        map.put("batchId", taskId);
        map.put("srcOrgId", orgId);
        map.put("contactId", contactId);
        map.put("address", addressInfo.getAddress());
        map.put("addressType", addressInfo.getType());
        map.put("outboundName", outboundName);
        map.put("relation", relation);
        map.put("outboundPhone", outboundPhone);
        map.put("outboundTarget", outboundTarget);
        map.put("remark", remark);
        // These coordinates come from addressInfo, not from the stored UserPrefs position that the
        // task lists use.
        map.put("lat", addressInfo.getLat());
        map.put("lng", addressInfo.getLng());
        requestBean.setBody(map);
        subscribe(apiService.saveApplyOutBound(requestBean), subscriber);
    }


    //主动领取案件
    public void taskClaim(ApiSubscriber<Boolean> subscriber, long taskId) {
        RequestBean requestBean = new RequestBean("task/taskClaim");
        Map map = new HashMap();
        // Claims by task id; the outcome arrives as a Boolean through the subscriber.
        map.put("taskId", taskId);
        requestBean.setBody(map);
        subscribe(apiService.taskClaim(requestBean), subscriber);
    }

    //保存地址信息
    public void saveAddressInfo(ApiSubscriber<Boolean> subscriber, long caseId, String province, String city, String district, String address) {
        RequestBean requestBean = new RequestBean("address/saveAddressInfoVo");
        Map map = new HashMap();
        // The parameter district is sent as area and address as detail, matching the request's
        // field names.
        map.put("caseId", caseId);
        map.put("province", province);
        map.put("city", city);
        map.put("area", district);
        map.put("detail", address);
        requestBean.setBody(map);
        subscribe(apiService.saveAddressInfoVo(requestBean), subscriber);
    }


    //拨打电话返回结果
    public void hanyunClick(ApiSubscriber<CalledBean> subscriber, boolean flag, long id) {
        RequestBean requestBean = new RequestBean("catEyeFunction/hanyunClick");
        Map map = new HashMap();
        // The id parameter is sent as repairId.
        map.put("repairId", id);
        // catchId is attached only when flag is true, while flag itself always goes out; with flag
        // false the body holds just repairId and flag.
        if (flag)
            map.put("catchId", UserPrefs.catchId.get());
        map.put("flag", flag);
        requestBean.setBody(map);
        subscribe(apiService.hanyunClick(requestBean), subscriber);
    }

    //在旧电话添加新号码
    public void collectionClickHanyun(ApiSubscriber<CalledBean> subscriber, long contactId) {
        RequestBean requestBean = new RequestBean("catEyeFunction/collectionClickHanyun");
        Map map = new HashMap();
        // Single contactId body; the result is parsed into the same CalledBean type as
        // hanyunClick.
        map.put("contactId", contactId);
        requestBean.setBody(map);
        subscribe(apiService.collectionClickHanyun(requestBean), subscriber);
    }


    //我领取的委托
    public void getMyClaimedTask(ApiSubscriber<ArrayList<TaskItemBean>> subscriber, int page, int size, int orderType) {
        RequestBean requestBean = new RequestBean("task/getMyClaimedTask");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        // As in getTaskList, the stored coordinates must parse as doubles; orderType is sent under
        // the key status.
        map.put("nowLat", Double.parseDouble(UserPrefs.latitude.get()));
        map.put("nowLng", Double.parseDouble(UserPrefs.longitude.get()));
        map.put("status", orderType);
        requestBean.setBody(map);
        subscribe(apiService.getMyClaimedTask(requestBean), subscriber);
    }

    //退回我的委托
    public void myClaimedTaskReturn(ApiSubscriber<Boolean> subscriber, long id) {
        RequestBean requestBean = new RequestBean("task/myClaimedTaskReturn");
        Map map = new HashMap();
        // The id parameter is sent as taskId; myClaimedTaskFinish and myPublishedTaskRecall use
        // the same one-key body.
        map.put("taskId", id);
        requestBean.setBody(map);
        subscribe(apiService.myClaimedTaskReturn(requestBean), subscriber);
    }

    //完成我的委托
    public void myClaimedTaskFinish(ApiSubscriber<Boolean> subscriber, long id) {
        RequestBean requestBean = new RequestBean("task/myClaimedTaskFinish");
        Map map = new HashMap();
        // Same taskId body as myClaimedTaskReturn, sent to the finish endpoint.
        map.put("taskId", id);
        requestBean.setBody(map);
        subscribe(apiService.myClaimedTaskFinish(requestBean), subscriber);
    }

    //我发布的委托
    public void getMyPublishedTask(ApiSubscriber<ArrayList<EntrustItemBean>> subscriber, int page, int size) {
        RequestBean requestBean = new RequestBean("task/getMyPublishedTask");
        Map map = new HashMap();
        // Paged only; unlike the claimed-task lists, no location is sent.
        map.put("page", page);
        map.put("size", size);
        requestBean.setBody(map);
        subscribe(apiService.getMyPublishedTask(requestBean), subscriber);
    }

    //召回我发布的委托
    public void myPublishedTaskRecall(ApiSubscriber<Boolean> subscriber, long id) {
        RequestBean requestBean = new RequestBean("task/myPublishedTaskRecall");
        Map map = new HashMap();
        // Same taskId body, for a task the user published rather than claimed.
        map.put("taskId", id);
        requestBean.setBody(map);
        subscribe(apiService.myPublishedTaskRecall(requestBean), subscriber);
    }

    //搜索 人工分配
    public void getCaseListBySearchContent(ApiSubscriber<ArrayList<CaseListItemBean>> subscriber, int page, int size, String searchContent) {
        RequestBean requestBean = new RequestBean("case/caseList/getCaseBasicListBySearchContent");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        // Same page and size as the case lists, with searchContent in place of order.
        map.put("searchContent", searchContent);
        requestBean.setBody(map);
        subscribe(apiService.getCaseBasicListBySearchContent(requestBean), subscriber);
    }

    //搜索 发布的委托
    public void getMyPublishedTaskSearch(ApiSubscriber<ArrayList<EntrustItemBean>> subscriber, int page, int size, String searchContent) {
        RequestBean requestBean = new RequestBean("task/getMyPublishedTaskSearch");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        // Search counterpart of getMyPublishedTask; it adds searchContent and still sends no
        // location.
        map.put("searchContent", searchContent);
        requestBean.setBody(map);
        subscribe(apiService.getMyPublishedTaskSearch(requestBean), subscriber);
    }

    //搜索 我领取的委托
    public void getMyClaimedTaskSearch(ApiSubscriber<ArrayList<TaskItemBean>> subscriber, int page, int size, String searchContent, int taskOrderType) {
        RequestBean requestBean = new RequestBean("task/getMyClaimedTaskSearch");
        Map map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        map.put("searchContent", searchContent);
        // Search counterpart of getMyClaimedTask, so it also needs numeric stored coordinates;
        // taskOrderType goes out as status.
        map.put("nowLat", Double.parseDouble(UserPrefs.latitude.get()));
        map.put("nowLng", Double.parseDouble(UserPrefs.longitude.get()));
        map.put("status", taskOrderType);
        requestBean.setBody(map);
        subscribe(apiService.getMyClaimedTaskSearch(requestBean), subscriber);
    }


    //机构手动操作突出费列表
    public void getPaymentList(ApiSubscriber<ArrayList<RefundItemBean>> subscriber, int page, int size) {
        RequestBean requestBean = new RequestBean("payment/getPaymentList");
        Map map = new HashMap();
        // Plain paging body; results are parsed as RefundItemBean.
        map.put("page", page);
        map.put("size", size);
        requestBean.setBody(map);
        subscribe(apiService.getPaymentList(requestBean), subscriber);
    }


    //==========我的页面==============
    //登出用户
    public void logout(ApiSubscriber subscriber) {
        RequestBean requestBean = new RequestBean("user/logout");
        // Takes a raw ApiSubscriber, so the response type is not checked at compile time;
        // checkSmsCode, updateUserInfo and suggestUs take a raw subscriber too.
        Map map = new HashMap();
        requestBean.setBody(map);
        subscribe(apiService.logout(requestBean), subscriber);
    }

    //获取验证码
    public void gainSmsCode(ApiSubscriber<Integer> subscriber, String mobile) {
        RequestBean requestBean = new RequestBean("user/gainSmsCode");
        Map map = new HashMap();
        // Sends only the mobile number; the response is parsed as an Integer.
        map.put("mobile", mobile);
        requestBean.setBody(map);
        subscribe(apiService.gainSmsCode(requestBean), subscriber);
    }

    //校验验证码
    public void checkSmsCode(ApiSubscriber subscriber, long id, String randomNumber) {
        RequestBean requestBean = new RequestBean("user/checkSmsCode");
        Map map = new HashMap();
        // Sends the id together with randomNumber, the code as given.
        map.put("id", id);
        map.put("randomNumber", randomNumber);
        requestBean.setBody(map);
        subscribe(apiService.checkSmsCode(requestBean), subscriber);
    }

    //修改用户信息
    public void updateUserInfo(ApiSubscriber subscriber, String newValue, String oldValue, String flag) {
        RequestBean requestBean = new RequestBean("user/updateUserInfo");
        Map map = new HashMap();
        // flag is passed through unchanged alongside both values; nothing here interprets it.
        map.put("newValue", newValue);
        map.put("oldValue", oldValue);
        map.put("flag", flag);
        requestBean.setBody(map);
        subscribe(apiService.updateUserInfo(requestBean), subscriber);
    }

    //===============CRM相关接口=============
    public void verificationLogin(ApiSubscriber<LoginBean> subscriber, String userName, String password, long verificationCodeId, String verificationCode) {
        RequestBean requestBean = new RequestBean("user/verificationLogin");
        Map map = new HashMap();
        // Same credentials and device id as login, plus the verification code id and code; unlike
        // login, it passes a path to RequestBean.
        map.put("userName", userName);
        map.put("password", password);
        //设备唯一标识码
        map.put("deviceId", NetworkUtils.getDeviceId());
        map.put("verificationCodeId", verificationCodeId);
        map.put("verificationCode", verificationCode);
        requestBean.setBody(map);
        subscribe(apiService.verificationLogin(requestBean), subscriber);
    }

    //发起获取验证码
    public void sendVerificationCode(ApiSubscriber<MessageBean> subscriber, String userName) {
        RequestBean requestBean = new RequestBean("user/sendVerificationCode");
        Map map = new HashMap();
        // Only the user name is sent; the reply is parsed as MessageBean.
        map.put("userName", userName);
        requestBean.setBody(map);
        subscribe(apiService.sendVerificationCode(requestBean), subscriber);
    }

    //======================聊天=================================
    //获取groudID
    public void getGroupId(ApiSubscriber<MaozuGroupBean> subscriber) {
        RequestBean requestBean = new RequestBean("chat/getGroupId");
        Map map = new HashMap();
        // Empty-body call; the reply is parsed as MaozuGroupBean.
        requestBean.setBody(map);
        subscribe(apiService.getGroupId(requestBean), subscriber);
    }

    //查询身份证信息借口
    public void selectIdNo(ApiSubscriber<IdcardQueryBean> subscriber, String idNo) {
        RequestBean requestBean = new RequestBean("user/idNoSelect");
        Map map = new HashMap();
        // The id number is sent as given; nothing here checks its length or format.
        map.put("idNo", idNo);
        requestBean.setBody(map);
        subscribe(apiService.idNoSelect(requestBean), subscriber);
    }

    //反馈接口
    public void suggestUs(ApiSubscriber subscriber, String email, String content) {
        RequestBean requestBean = new RequestBean("user/suggestUs");
        Map map = new HashMap();
        // email and content pass through unchecked.
        map.put("email", email);
        map.put("content", content);
        requestBean.setBody(map);
        subscribe(apiService.suggestUs(requestBean), subscriber);
    }

    //在线坐席查询
    public void getOnlineServer(ApiSubscriber<MaozuKefuBean> subscriber) {
        RequestBean requestBean = new RequestBean("chat/onlineServer");
        Map map = new HashMap();
        // Empty-body query; the reply is parsed as MaozuKefuBean.
        requestBean.setBody(map);
        subscribe(apiService.onlineServer(requestBean), subscriber);
    }

    //获取七牛云token
    public void getUploadToken(ApiSubscriber<String> subscriber) {
        RequestBean requestBean = new RequestBean("qiNiuCloud/getUploadToken");
        Map map = new HashMap();
        // Empty request body; the upload token comes back as a plain string.
        requestBean.setBody(map);
        subscribe(apiService.getUploadToken(requestBean), subscriber);
    }

    //离开坐席会话
    public void exitService(ApiSubscriber<ExitKefuBean> subscriber, String userName, String serverName) {
        RequestBean requestBean = new RequestBean("chat/exitService");
        Map map = new HashMap();
        // Both names are passed as given; the reply is parsed as ExitKefuBean.
        map.put("userName", userName);
        map.put("serverName", serverName);
        requestBean.setBody(map);
        subscribe(apiService.exitService(requestBean), subscriber);
    }

    //新的外呼接口
    public void addOutBoundRecord(ApiSubscriber<Boolean> subscriber, Map<String, Object> map) {
        // Builds no fields of its own: the caller's map goes to setBody, so the caller must supply
        // every key the endpoint needs.
        RequestBean requestBean = new RequestBean("outbound/addOutBoundRecord");
        requestBean.setBody(map);
        subscribe(apiService.addOutBoundRecord(requestBean), subscriber);
    }

    public void getVersionUpgrade(ApiSubscriber<VersionBean> subscriber) {
        RequestBean requestBean = new RequestBean("user/versionUpgrade");
        // Empty-body request; the reply is parsed as VersionBean.
        Map map = new HashMap();
        requestBean.setBody(map);
        subscribe(apiService.versionUpgrade(requestBean), subscriber);
    }
}
