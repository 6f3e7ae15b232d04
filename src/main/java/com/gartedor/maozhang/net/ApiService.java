/*
 * Declares the app's server calls as a Retrofit interface. Nearly every method POSTs one
 * RequestBean as the body to a path relative to the base URL. It gets back an Observable of a
 * ResponseResultBean whose type argument names the expected payload. The request only runs once
 * that Observable is subscribed to. The two multipart uploads instead return a Call of the raw
 * ResponseBody, which runs on execute or enqueue, and downloadFile streams a file from any URL.
 */
package com.gartedor.maozhang.net;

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
import com.gartedor.maozhang.model.ResponseResultBean;
import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.model.VersionBean;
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

import java.util.ArrayList;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path, which must
 * end in a slash; a leading slash would drop that path. Methods that use ResponseResultBean
 * without a type argument declare no payload type. In the multipart uploads the RequestBean
 * travels as a part named requestJson, converted by the request body converter. It sits next to
 * the file parts given by the PartMap keys or by the MultipartBody.Part.
 */
public interface ApiService {

    // 我认领的任务中心
    @POST("task/getMyClaimedTask")
    Observable<ResponseResultBean<ArrayList<TaskItemBean>>> getMyClaimedTask(@Body RequestBean request);

    // 我认领的任务退回
    @POST("task/myClaimedTaskReturn")
    Observable<ResponseResultBean<Boolean>> myClaimedTaskReturn(@Body RequestBean request);

    // 我认领的任务完成
    @POST("task/myClaimedTaskFinish")
    Observable<ResponseResultBean<Boolean>> myClaimedTaskFinish(@Body RequestBean request);

    // 我发起的任务列表
    @POST("task/getMyPublishedTask")
    Observable<ResponseResultBean<ArrayList<EntrustItemBean>>> getMyPublishedTask(@Body RequestBean request);

    // 我发起的任务撤回
    @POST("task/myPublishedTaskRecall")
    Observable<ResponseResultBean<Boolean>> myPublishedTaskRecall(@Body RequestBean request);

    // 按搜索内容获取案件列表
    @POST("case/caseList/getCaseBasicListBySearchContent")
    Observable<ResponseResultBean<ArrayList<CaseListItemBean>>> getCaseBasicListBySearchContent(@Body RequestBean request);

    // 搜索我发起的任务列表
    @POST("task/getMyPublishedTaskSearch")
    Observable<ResponseResultBean<ArrayList<EntrustItemBean>>> getMyPublishedTaskSearch(@Body RequestBean request);

    // 搜索我认领的任务列表
    @POST("task/getMyClaimedTaskSearch")
    Observable<ResponseResultBean<ArrayList<TaskItemBean>>> getMyClaimedTaskSearch(@Body RequestBean request);

    // 账户缴费中心列表
    @POST("payment/getPaymentList")
    Observable<ResponseResultBean<ArrayList<RefundItemBean>>> getPaymentList(@Body RequestBean request);

    // 获取验证码
    @POST("user/gainSmsCode")
    Observable<ResponseResultBean<Integer>> gainSmsCode(@Body RequestBean request);

    // 校验验证码是否准确
    @POST("user/checkSmsCode")
    Observable<ResponseResultBean> checkSmsCode(@Body RequestBean request);

    // 修改用户信息
    @POST("user/updateUserInfo")
    Observable<ResponseResultBean> updateUserInfo(@Body RequestBean request);

    // 验证登录账户
    @POST("user/verificationLogin")
    Observable<ResponseResultBean<LoginBean>> verificationLogin(@Body RequestBean request);

    // 发送验证码
    @POST("user/sendVerificationCode")
    Observable<ResponseResultBean<MessageBean>> sendVerificationCode(@Body RequestBean request);

    // 获取聊天群组ID
    @POST("chat/getGroupId")
    Observable<ResponseResultBean<MaozuGroupBean>> getGroupId(@Body RequestBean request);

    // 获取身份证接口
    @POST("user/idNoSelect")
    Observable<ResponseResultBean<IdcardQueryBean>> idNoSelect(@Body RequestBean request);

    // 提交建议
    @POST("user/suggestUs")
    Observable<ResponseResultBean> suggestUs(@Body RequestBean request);

    // 在线客服
    @POST("chat/onlineServer")
    Observable<ResponseResultBean<MaozuKefuBean>> onlineServer(@Body RequestBean request);

    // 获取七牛服务器token
    @POST("qiNiuCloud/getUploadToken")
    Observable<ResponseResultBean<String>> getUploadToken(@Body RequestBean request);

    // 退出客服
    @POST("chat/exitService")
    Observable<ResponseResultBean<ExitKefuBean>> exitService(@Body RequestBean request);

    // 添加外呼记录
    @POST("outbound/addOutBoundRecord")
    Observable<ResponseResultBean<Boolean>> addOutBoundRecord(@Body RequestBean request);

    // 版本更新
    @POST("user/versionUpgrade")
    Observable<ResponseResultBean<VersionBean>> versionUpgrade(@Body RequestBean request);

    // 上传收款信息
    @Multipart
    @POST("payment/addPaymentRecord")
    Call<ResponseBody> uploadPaymentRecord(@PartMap Map<String, RequestBody> params, @Part("requestJson") RequestBean request);

    // 添加收款信息证据
    @Multipart
    @POST("collection/saveCollectionInfo")
    Call<ResponseBody> saveCollectionInfo(@Part MultipartBody.Part part, @Part("requestJson") RequestBean request);

    /**
     * login and verificationLogin both yield LoginBean, so a screen can take either result the
     * same way.
     */
    @POST("user/login")
    Observable<ResponseResultBean<LoginBean>> login(@Body RequestBean request);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Nothing in these signatures says which RequestBean fields the server needs; the caller has
     * to fill them for each endpoint.
     */
    @POST("catEyeFunction/getTodayCatchInfo") // 首页数据
    Observable<ResponseResultBean<HomePageDataBean>> getTodayCatchInfo(@Body RequestBean request);

    /**
     * callCatPaw and getHistoryDetails share the CatEyeBean payload, so one rendering path can
     * serve both.
     */
    @POST("catEyeFunction/callCatPaw") // 欠款联络
    Observable<ResponseResultBean<CatEyeBean>> callCatPaw(@Body RequestBean request);

    /**
     * The three case-list calls take the same RequestBean and differ only in the server-side
     * ordering. Free-text search goes through getCaseBasicListBySearchContent.
     */
    @POST("case/caseList/getCaseBasicListByDelegateTime") // 案件列表 -last-委托时间
    Observable<ResponseResultBean<ArrayList<CaseListItemBean>>> getCaseBasicListByDelegateTime(@Body RequestBean request);

    /**
     * All three case-list orderings and the search call share the CaseListItemBean element type,
     * so one list adapter can show any of them.
     */
    @POST("case/caseList/getCaseBasicListByFollowTime") // 案件列表 -last-跟进时间
    Observable<ResponseResultBean<ArrayList<CaseListItemBean>>> getCaseBasicListByFollowTime(@Body RequestBean request);

    @POST("case/caseList/getCaseBasicListBySmartSorting") // 案件列表 -last-智能排序
    Observable<ResponseResultBean<ArrayList<CaseListItemBean>>> getCaseBasicListBySmartSorting(@Body RequestBean request);

    /**
     * Task list items use the same TaskItemBean as the claimed-task list and its search, so one
     * item layout covers all three.
     */
    @POST("task/getTaskList") // 联系人案件下，案件任务列表
    Observable<ResponseResultBean<ArrayList<TaskItemBean>>> getTaskList(@Body RequestBean request);

    @POST("case/caseDetail/getCaseDetail") // 查询案件详情
    Observable<ResponseResultBean<CasedetailsInfoBean>> getCaseDetail(@Body RequestBean request);

    @POST("contact/getContactDetail") // 查询联系人详情
    Observable<ResponseResultBean<CasedetailsContactInfo>> getContactDetail(@Body RequestBean request);

    /**
     * The ShowPayMapBean payload bundles the catch info, the wash result and the repairList of
     * contacts in one reply.
     */
    @POST("catEyeFunction/getPayInfo") // 毛眼-查看缴费情况
    Observable<ResponseResultBean<ShowPayMapBean>> getPayInfo(@Body RequestBean request);

    /**
     * Each SocialBean carries a catch_id that ties the share back to its capture record.
     */
    @POST("catEyeFunction/getQqGroupList") // 毛眼-查看缴费-社交工具页面信息
    Observable<ResponseResultBean<ArrayList<SocialBean>>> getQqGroupList(@Body RequestBean request);

    /**
     * This returns a list of SocialDetailBean, not SocialBean, so the page list and its records
     * parse into different types.
     */
    @POST("catEyeFunction/getQqGroupDetails") // 毛眼-查看缴费-社交工具记录信息
    Observable<ResponseResultBean<ArrayList<SocialDetailBean>>> getQqGroupDetails(@Body RequestBean request);

    /**
     * logout, like checkSmsCode, updateUserInfo and suggestUs, uses the raw ResponseResultBean, so
     * its outcome is read from the envelope alone.
     */
    @POST("user/logout") // 退出登录
    Observable<ResponseResultBean> logout(@Body RequestBean request);

    @POST("catEyeFunction/getForumList") // 获取浏览论坛列表数据
    Observable<ResponseResultBean<ArrayList<ForumBean>>> getForumList(@Body RequestBean request);

    /**
     * addCondition and delCondition both take a RequestBean and both return BadInfoBean, so add
     * and delete results can go through one handler.
     */
    @POST("catEyeFunction/addCondition") // 添加选择的状态值
    Observable<ResponseResultBean<BadInfoBean>> addCondition(@Body RequestBean request);

    @POST("catEyeFunction/delCondition") // 删除选择的状态值
    Observable<ResponseResultBean<BadInfoBean>> delCondition(@Body RequestBean request);

    // 毛眼网络轨迹
    @POST("catEyeFunction/showNetworkTrace")
    Observable<ResponseResultBean<ArrayList<NetWorkBean>>> showNetworkTrace(@Body RequestBean request);

    // 查询历史记录
    @POST("catEyeFunction/queryHistoryList")
    Observable<ResponseResultBean<SearchRecordBean>> queryHistoryList(@Body RequestBean request);

    // 毛眼历史搜索分页 列表
    @POST("catEyeFunction/getHistoryOnlyList")
    Observable<ResponseResultBean<SearchRecordListBean>> getHistoryOnlyList(@Body RequestBean request);

    // 毛眼点击每条item 展示信息
    @POST("catEyeFunction/getHistoryDetails")
    Observable<ResponseResultBean<CatEyeBean>> getHistoryDetails(@Body RequestBean request);

    // 初始化外呼申请
    @POST("outbound/initApplyOutBound")
    Observable<ResponseResultBean<ArrayList<String>>> initApplyOutBound(@Body RequestBean request);

    // 添加联系人
    @POST("contact/addContact")
    Observable<ResponseResultBean<Boolean>> addContact(@Body RequestBean request);

    // 保存外呼申请
    @POST("outbound/saveApplyOutBound")
    Observable<ResponseResultBean<Boolean>> saveApplyOutBound(@Body RequestBean request);

    // 任务认领
    @POST("task/taskClaim")
    Observable<ResponseResultBean<Boolean>> taskClaim(@Body RequestBean request);

    // 保存用户地址信息
    @POST("address/saveAddressInfoVo")
    Observable<ResponseResultBean<Boolean>> saveAddressInfoVo(@Body RequestBean request);


    // 捕获中点击联系接口
    @POST("catEyeFunction/hanyunClick")
    Observable<ResponseResultBean<CalledBean>> hanyunClick(@Body RequestBean request);

    // 记录页面点击联系接口
    @POST("catEyeFunction/collectionClickHanyun")
    Observable<ResponseResultBean<CalledBean>> collectionClickHanyun(@Body RequestBean request);
}
