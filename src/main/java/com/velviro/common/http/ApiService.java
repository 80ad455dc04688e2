/*
 * Declares the HTTP calls the app makes to its back end, grouped by feature: login and
 * registration, app configuration, face data, meetings, patrol and handcar inspection, evaluation
 * points, OA document copies, and the shop with its goods, orders, delivery addresses, payments
 * and reviews. Retrofit turns each annotated method into a request and passes it to the RxJava
 * adapter, so calling a method only builds a cold Observable and nothing is sent until it is
 * subscribed. All but the two OA calls wrap their data in JsonResultModel. Every call except those
 * two and photoUpload sends bid as its first field or query parameter.
 */
package com.velviro.common.http;

import com.velviro.attendance.bean.SignPointBean;
import com.velviro.base.ui.bean.BTFConfigBean;
import com.velviro.base.ui.bean.OtherParamsBean;
import com.velviro.base.ui.bean.UserBean;
import com.velviro.casuallyphoto.bean.MaintenanceClassBean;
import com.velviro.casuallyphoto.bean.MaintenanceTypeBean;
import com.velviro.docapprove.bean.IDocViewBean;
import com.velviro.evaluatecleaing.bean.CleanPointBean;
import com.velviro.evaluatecleaing.bean.CleanPointLogBean;
import com.velviro.face.bean.FaceDataBean;
import com.velviro.handcar.bean.ActionTrackBean;
import com.velviro.handcar.bean.AreaEmployeeInspectionsBean;
import com.velviro.handcar.bean.AreaHandCarInspectionsBean;
import com.velviro.handcar.bean.HandCartAreaBean;
import com.velviro.meetsign.bean.JoinEmployeeBean;
import com.velviro.meetsign.bean.QueryMeetingBean;
import com.velviro.retrofitrxjavalibrary.http.bean.JsonResultModel;
import com.velviro.shop.bean.ConsigneeBean;
import com.velviro.shop.bean.GoodsBean;
import com.velviro.shop.bean.ItemEvaluateInfoBean;
import com.velviro.shop.bean.MainBannerBean;
import com.velviro.shop.bean.OrderBean;
import com.velviro.shop.bean.OrderGoodsDetailBean;
import com.velviro.shop.bean.PayParamsResultBean;
import com.velviro.shop.bean.ShopBean;
import com.velviro.shop.bean.ShopEmployeeBean;
import com.velviro.shop.bean.ShopWorkDateBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    //    1.用户接口

    /**
     * 登录
     */
    @GET("YGJ/employeeAction!employeeLogin.action")
    Observable<JsonResultModel<List<UserBean>>> login(@Query("bid") String bid, @Query("code") String code);

    /**
     * 注册
     */
    @POST("YGJ/employeeAction!employeeRegiste.action")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> register(@Field("bid") String bid, @Field("code") String code, @Field("phone") String phone);

    /**
     * 获取验证码
     */
    @POST("YGJ/terminalAction!getCaptcha.action")
    @FormUrlEncoded
    Observable<JsonResultModel<OtherParamsBean>> getCaptcha(@Field("bid") String bid, @Field("phone") String phone);
    //手机app配置

    //    2.门禁系统接口


    /**
     * 查询手机app配置
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/YGJ/softwareManage!selectBluetoothConfig.action")
    Observable<JsonResultModel<BTFConfigBean>> queryBTFSelect(@Field("bid") String bid, @Field("compoundsId") String compoundsId);

    /**
     * 查询监控APP配置
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:8080/YGJ/softwareManage!selectMonitor.action")
    Observable<JsonResultModel<Integer>> queryMonitorAPPSelect(@Field("bid") String bid, @Field("compoundsId") String compoundsId);

    //    3.人脸识别接口

    /**
     * 查询
     */
    @GET("YGJ/employeeAction!getFaceData.action")
    Observable<JsonResultModel<FaceDataBean>> queryFaceData(@Query("bid") String bid, @Query("ids") String ids);

    /**
     * 更新
     */
    @POST("YGJ/employeeAction!updateFaceData.action")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> updateFaceData(@Field("bid") String bid, @Field("ids") String ids, @Field("faceData") String faceData);

    //    5.会议接口

    /**
     * 查询所有的会议
     */
    @FormUrlEncoded
    @POST("YGJ/meetingAction!queryMeetingsByCondition.action")
    Observable<JsonResultModel<List<QueryMeetingBean>>> queryMeetingList(@Field("bid") String bid,
                                                                         @Field("name") String name,
                                                                         @Field("signPointId") String signPointId,
                                                                         @Field("startTime") String startTime,
                                                                         @Field("endTime") String endTime,
                                                                         @Field("status") String status,
                                                                         @Field("compoundsId") String compoundsId,
                                                                         @Field("page") String page);

    /**
     * 新增会议
     */
    @POST("YGJ/meetingAction!addMeeting.action")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> addMeeting(@Field("bid") String bid,
                                                   @Field("description") String description,
                                                   @Field("isNeedAuthorize") String isNeedAuthorize,
                                                   @Field("employeeIdListStr") String employeeIdListStr,
                                                   @Field("startTime") String startTime,
                                                   @Field("endTime") String endTime,
                                                   @Field("name") String name,
                                                   @Field("address") String address,
                                                   @Field("signPointId") String signPointId);

    /**
     * 更新会议信息
     */
    @POST("YGJ/meetingAction!updateMeeting.action")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> updateMeetingInfo(@Field("bid") String bid,
                                                          @Field("meetingId") String meetingId,
                                                          @Field("name") String name,
                                                          @Field("description") String description,
                                                          @Field("startTime") String startTime,
                                                          @Field("endTime") String endTime);

    /**
     * 查询会议统计信息
     */
    @POST("YGJ/meetingAction!queryMeetingCountsByCondition.action")
    @FormUrlEncoded
    Observable<JsonResultModel<OtherParamsBean>> queryMeetingCount(@Field("bid") String bid,
                                                                   @Field("name") String name,
                                                                   @Field("signPointId") String signPointId,
                                                                   @Field("startTime") String startTime,
                                                                   @Field("endTime") String endTime,
                                                                   @Field("status") String status,
                                                                   @Field("compoundsId") String compoundsId);

    /**
     * 查询会议参会人员
     */
    @GET("YGJ/meetingAction!getJoinEmployee.action")
    Observable<JsonResultModel<List<JoinEmployeeBean>>> queryMeetingJoinEmployeeList(@Query("bid") String bid, @Query("meetingId") String meetingId);

    /**
     * 更新会议参会人员
     */
    @POST("YGJ/meetingAction!updateJoinEmployee.action")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> updateMeetingJoinEmployeeList(@Field("bid") String bid, @Field("meetingId") String meetingId,
                                                                      @Field("employeeIdListStr") String employeeIdListStr);

    /**
     * 查询会议签到点
     */
    @GET("YGJ/meetingAction!getSignPointByCompounds.action")
    Observable<JsonResultModel<List<SignPointBean>>> querySignPoint(@Query("bid") String bid, @Query("compoundsId") String compoundsId);

    //    6.物业巡更接口

    //监控：人员数量查询，人员分布查询，人员轨迹查询，人员轨迹签到

    /**
     * 分局查询区域人数（部分）
     */
    @GET("YGJ/employeeAction!getEmployeeCountsView.action")
    Observable<JsonResultModel<List<AreaEmployeeInspectionsBean>>> queryEmployeeInspections(@Query("bid") String bid,
                                                                                            @Query("compoundsId") String compoundsId,
                                                                                            @Query("dateTime") String dateTime);

    /**
     * 查询折铰架巡更的区域信息
     */
    @GET("YGJ/employeeAction!getHandcarAreas.action")
    Observable<JsonResultModel<List<HandCartAreaBean>>> queryHandcarAreas(@Query("bid") String bid, @Query("compoundsId") String compoundsId);

    /**
     * 根据Major、minor查询对应区域
     */
    @GET("YGJ/employeeAction!getHandcarAreaByBluetooth.action")
    Observable<JsonResultModel<HandCartAreaBean>> queryHandcarAreasByBluetooth(@Query("bid") String bid,
                                                                               @Query("compoundsId") String compoundsId, @Query("major") String major, @Query("minor") String minor);

    /**
     * 上传折铰架巡更信息
     */
    @POST("YGJ/employeeAction!uploadHandcarInspections.action")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> uploadHandcarInspections(@Field("bid") String bid, @Field("compoundsId") String compoundsId, @Field("handcarInspectionsJsonStr") String handcarInspectionsJsonStr);

    /**
     * 统计折铰架巡更信息（指定时间段）
     */
    @GET("YGJ/employeeAction!getHandcarInspectionsCountsView.action")
    Observable<JsonResultModel<List<AreaHandCarInspectionsBean>>> queryHandcarInspections(@Query("bid") String bid,
                                                                                          @Query("compoundsId") String compoundsId,
                                                                                          @Query("dateTime") String dateTime);

    /**
     * 根据小区ID查询商城上传折铰架假体的频率（时间间隔，秒）
     */
    @GET("YGJ/employeeAction!getPreconcertedUploadTimeInterval.action")
    Observable<JsonResultModel<Integer>> queryHandcarUploadTimeInterval(@Query("bid") String bid, @Query("compoundsId") String compoundsId);

    /**
     * 查询人员轨迹
     */
    @POST("YGJ/employeeAction!getActionTrack.action")
    @FormUrlEncoded
    Observable<JsonResultModel<List<ActionTrackBean>>> queryActionTrack(@Field("bid") String bid, @Field("compoundsId") String compoundsId, @Field("dateTime") String dateTime, @Field("ids") String ids);
    //bid - 企业编号     compoundsId - 小区编号

    //ids - 员工编号

    //    7.评价接口

    /**
     * 查询所有的评价点
     */
    @GET("YGJ/estimationAction!queryEvaluatePoints.action")
    Observable<JsonResultModel<List<CleanPointBean>>> queryEvaPonits(@Query("bid") String bid, @Query("compoundsId") String compoundsId);

    /**
     * 评价点评价记录查询
     */
    @GET("YGJ/estimationAction!queryTotalEvaluationsListByEvaluatePoint.action")
    Observable<JsonResultModel<CleanPointLogBean>> queryEvaPonitsLog(@Query("bid") String bid, @Query("evaluatePointId") String evaluatePointId, @Query("queryTime") String queryTime);
    //queryTime - 查询月，不须要组装成如：2017-10这样的格式传参数进去


    //    8.办公自动化OA接口

    /**
     * 调用拷贝服务器上某件的文件到oa文档中
     */
    @GET
    Observable<IDocViewBean> oaFileUpload(@Url String fileUrl, @Query("token") String token, @Query("mode") String mode, @Query("url") String url);

    /**
     * 调用删除服务器上拷贝的文件
     */
    @GET
    Observable<JsonObject> oaFileDelete(@Url String fileUrl, @Query("token") String token);


    //    11.交易商城接口

    //获取banner
    @FormUrlEncoded
    @POST("YGJ/softwareManage!selectAppHeaderFlash.action")
    Observable<JsonResultModel<List<MainBannerBean>>> queryBanners(@Field("bid") String bid);

    /**
     * 获取店铺的工作日期
     */
    //    S1.获取店铺的工作日期
    @GET("CJY-shop/market/getShopWorkTime")
    Observable<JsonResultModel<List<ShopWorkDateBean>>> queryShopsWorkTime(@Query("bid") String bid, @Query("shopId") String shopId);
    //S2.获取商店列表

    @GET("CJY-shop/market/selectMarketById")
    Observable<JsonResultModel<ShopBean>> queryShopById(@Query("bid") String bid, @Query("shopId") String shopId);

    /**
     * Lists the shops of one compound as a GET with bid, compoundsId and category in the query
     * string. A null category is left out of the URL, so the request then carries only bid and
     * compoundsId, while an empty string is still sent as category with no value. An empty JSON
     * list parses to an empty List and arrives through onNext like any other result; a non-2xx
     * HTTP status instead reaches the subscriber's onError as an HttpException, because the method
     * returns the body type rather than a Response.
     */
    @GET("CJY-shop/market/getShopsList")
    Observable<JsonResultModel<List<ShopBean>>> queryShopsList(@Query("bid") String bid, @Query("compoundsId") String compoundsId, @Query("category") String category);

    /**
     * 商城
     */
    //    S1.获取商品list列表，分页
    @GET("CJY-shop/item/getNewsList")
    Observable<JsonResultModel<List<GoodsBean>>> queryNewsList(@Query("bid") String bid, @Query("cid") String cid, @Query("page") String page, @Query("villageId") String villageId);
    //NO.2 获取商品列表数据数量

    @GET("CJY-shop/item/getNewsListCounts")
    Observable<JsonResultModel<Integer>> queryNewsListCounts(@Query("bid") String bid, @Query("cid") String cid);
    //NO.3 获取指定商品详情

    @GET("CJY-shop/item/selectItemById")
    Observable<JsonResultModel<GoodsBean>> queryNewsById(@Query("bid") String bid, @Query("itemId") String itemId, @Query("villageId") String villageId);

    /**
     * 订单查询
     */
    //NO.0 查询订单列表
    @POST("CJY-shop/order/getOrderList")
    @FormUrlEncoded
    Observable<JsonResultModel<List<OrderBean>>> queryOrderList(@Field("bid") String bid, @Field("userPhone") String userPhone);

    //NO.0 搜索商品

    @GET("CJY-shop/item/searchItem")
    Observable<JsonResultModel<List<GoodsBean>>> querySearchList(@Query("bid") String bid, @Query("itemName") String itemName, @Query("marketId") String marketId, @Query("villageId") String villageId);


    /**
     * 查询订单
     */
    //NO.1 查询指定状态下的订单
    @FormUrlEncoded
    @POST("CJY-shop/order/selectOrderByShopIdAndStatus")
    Observable<JsonResultModel<List<OrderBean>>> queryOrderList2(@Field("bid") String bid,
                                                                 @Field("orderShopId") String orderShopId,
                                                                 @Field("orderStatus") String orderStatus,
                                                                 @Field("pageNumber") String pageNumber,
                                                                 @Field("pageSize") String pageSize);

    /**
     * Returns the total number of orders for the same shop and status filter that queryOrderList2
     * pages through, without pageNumber and pageSize. Both calls need identical orderShopId and
     * orderStatus values, or the total will not describe the pages being shown. Worked case: a
     * total of 45 with pageSize "10" spans five pages, the last holding 5 orders. The count
     * arrives as JsonResultModel<Integer>, and like every form call here all arguments are
     * Strings, so numbers have to be turned into text before the call.
     */
    @FormUrlEncoded
    @POST("CJY-shop/order/getOrderListCountsByShopIdAndStatus")
    Observable<JsonResultModel<Integer>> queryOrderList2Counts(@Field("bid") String bid, @Field("orderShopId") String orderShopId, @Field("orderStatus") String orderStatus);


    //3.查询所有相关的地址列表
    @GET("CJY-shop/delivery/deliveryList")
    Observable<JsonResultModel<List<ConsigneeBean>>> queryConsigneeList(@Query("bid") String bid, @Query("phone") String phone);

    //1.新增配送地址

    @POST("CJY-shop/delivery/addDelivery")
    @FormUrlEncoded
    Observable<JsonResultModel<String>> addConsignee(@Field("bid") String bid,
                                                     @Field("address") String address,
                                                     @Field("name") String name,
                                                     @Field("deliveryPhone") String deliveryPhone,
                                                     @Field("userPhone") String userPhone
    );

    /**
     * Edits an existing delivery address chosen by deliveryId, sending the new address, name and
     * deliveryPhone as a form body. Unlike addConsignee it carries no userPhone, so the record is
     * identified through deliveryId alone. Retrofit drops a null field rather than sending it
     * blank, so leaving address null sends only bid, deliveryId, name and deliveryPhone. The reply
     * is read as a String inside JsonResultModel, the same shape addConsignee and deleteConsignee
     * use.
     */
    @POST("CJY-shop/delivery/updateDelivery")
    @FormUrlEncoded
    Observable<JsonResultModel<String>> updateConsignee(@Field("bid") String bid,
                                                        @Field("deliveryId") String deliveryId,
                                                        @Field("address") String address,
                                                        @Field("name") String name,
                                                        @Field("deliveryPhone") String deliveryPhone
    );
    //2.删除指定配送信息

    @POST("CJY-shop/delivery/deleteDelivery")
    @FormUrlEncoded
    Observable<JsonResultModel<String>> deleteConsignee(@Field("bid") String bid,
                                                        @Field("deliveryId") String deliveryId
    );

    /**
     * 发起银联支付时的参数请求
     */
    @POST("CJY-shop/order/preOrderAdd")
    @FormUrlEncoded
    Observable<JsonResultModel<PayParamsResultBean>> addPreOrder(@Field("bid") String bid,
                                                                 @Field("address") String address,
                                                                 @Field("phone") String phone,
                                                                 @Field("deliveryName") String deliveryName,
                                                                 @Field("userPhone") String userPhone,
                                                                 @Field("payWay") String payWay,
                                                                 @Field("remark") String remark,
                                                                 @Field("orderCategory") String orderCategory,
                                                                 @Field("totalPrice") String totalPrice,
                                                                 @Field("shopId") String shopId,
                                                                 @Field("itemIds") String itemIds,
                                                                 @Field("bookTime") String bookTime
    );

    /**
     * 校验银联返回的字符串参数，与服务器返回的参数是否符合
     */
    @POST("CJY-shop/payment/unionpayVerifyAppData")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> unionVerify(@Field("bid") String bid,
                                                    @Field("unjson") String unjson
    );

    /**
     * 新增订单
     */
    @POST("CJY-shop/order/subOrderAdd")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> addSubOrder(@Field("bid") String bid,
                                                    @Field("address") String address,
                                                    @Field("phone") String phone,
                                                    @Field("deliveryName") String deliveryName,
                                                    @Field("userPhone") String userPhone,
                                                    @Field("payWay") String payWay,
                                                    @Field("remark") String remark,
                                                    @Field("orderCategory") String orderCategory,
                                                    @Field("bookTime") String bookTime,
                                                    @Field("totalPrice") String totalPrice,
                                                    @Field("shopId") String shopId,
                                                    @Field("itemIds") String itemIds
    );

    /**
     * 通知商家发货
     */
    @POST("CJY-shop/order/orderShipments")
    @FormUrlEncoded
    Observable<JsonResultModel<String>> orderShipments(@Field("bid") String bid,
                                                       @Field("orderId") String orderId,
                                                       @Field("userPhone") String userPhone
    );

    /**
     * 查询订单商品详情
     */
    @POST("CJY-shop/order/itemDetail")
    @FormUrlEncoded
    Observable<JsonResultModel<List<OrderGoodsDetailBean>>> queryOrderDetailList(@Field("bid") String bid,
                                                                                 @Field("id") String id
    );

    /**
     * 取消订单
     */
    @POST("CJY-shop/order/cjyOrderDelete")
    @FormUrlEncoded
    Observable<JsonResultModel<String>> orderCancel(@Field("bid") String bid,
                                                    @Field("id") String id
    );

    /**
     * 申请退款
     */
    @POST("CJY-shop/order/orderRefund")
    @FormUrlEncoded
    Observable<JsonResultModel<Integer>> orderApplyRefund(@Field("bid") String bid,
                                                          @Field("orderId") String orderId,
                                                          @Field("refundReason") String refundReason,
                                                          @Field("userPhone") String userPhone
    );

    /**
     * Asks the wexinOrderStatus endpoint for the status of the order numbered orderNo, as a form
     * POST. The data part is typed Object, so Gson fills it with generic types: a JSON object
     * becomes a LinkedTreeMap, a number a Double, text a String, and null stays null. A caller
     * reading it must check the runtime type before casting; for example a status sent as 1
     * arrives as the Double 1.0, so casting it to Integer fails with ClassCastException.
     */
    @POST("CJY-shop/payment/wexinOrderStatus")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> QueryWeinxinOrderStatus(@Field("bid") String bid,
                                                                @Field("orderNo") String orderNo
    );

    /**
     * Status query for the unionpayOrderStatus endpoint. Besides orderNo it takes txnTime, so the
     * caller has to supply both values for the same transaction. With txnTime null Retrofit omits
     * that field, and the body then carries only bid and orderNo. As with the call above, data
     * arrives as untyped Object, so its runtime type has to be checked before it is cast or read.
     */
    @POST("CJY-shop/payment/unionpayOrderStatus")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> QueryUnionOrderStatus(@Field("bid") String bid,
                                                              @Field("orderNo") String orderNo,
                                                              @Field("txnTime") String txnTime
    );

    /**
     * 完成订单
     */
    @POST("CJY-shop/order/orderFinish")
    @FormUrlEncoded
    Observable<JsonResultModel<String>> orderFinish(@Field("bid") String bid,
                                                    @Field("id") String id
    );

    /**
     * 总公司通用图片上传接口
     */
    @Multipart
    @POST("YGJ/subPhenomenon.action")
    Observable<JsonResultModel<OtherParamsBean>> photoUpload(
            @PartMap Map<String, RequestBody> map
    );

    /**
     * 查询某店铺创建的员工权限
     */
    @GET("CJY-shop/employee/getShopEmployeeList")
    Observable<JsonResultModel<List<ShopEmployeeBean>>> queryEmployeeShopPermission(@Query("bid") String bid,
                                                                                    @Query("employeeId") String employeeId);

    /**
     * Registers a new employee through registeEmployee, sending bid, code and phone like register
     * above plus name and remarks. The two calls post to different actions, so they cannot stand
     * in for each other even though their first three fields match. Null arguments, such as an
     * unset remarks, are left out of the form body, and non-ASCII names are percent-encoded as
     * UTF-8. The data part is untyped Object, so no employee record is parsed from the reply.
     */
    @FormUrlEncoded
    @POST("YGJ/employeeAction!registeEmployee.action")
    Observable<JsonResultModel<Object>> addEmployee(@Field("bid") String bid,
                                                    @Field("code") String code,
                                                    @Field("phone") String phone,
                                                    @Field("name") String name,
                                                    @Field("remarks") String remarks
    );

    /**
     * 维修分类
     */
    @GET("YGJ/getMaintenanceType.action")
    Observable<JsonResultModel<List<MaintenanceTypeBean>>> queryMaintenanceType(@Query("bid") String bid);

    /**
     * Fetches the second level of maintenance categories: maintenanceTypeId selects which type's
     * classes come back, while queryMaintenanceType above lists the types with bid alone. If the
     * id is null, Retrofit omits it and the request carries only bid. The id is a String query
     * value, so a numeric id such as 12 is sent as the text "12".
     */
    @GET("YGJ/getMaintenanceClass.action")
    Observable<JsonResultModel<List<MaintenanceClassBean>>> queryMaintenanceClass(@Query("bid") String bid,
                                                                                  @Query("maintenanceTypeId") String maintenanceTypeId);

    /**
     * 查询评论
     */
    @POST("CJY-shop/evaluate/evaluateList")
    @FormUrlEncoded
    Observable<JsonResultModel<List<ItemEvaluateInfoBean>>> queryEvaluateList(@Field("bid") String bid,
                                                                              @Field("itemId") String itemId
    );

    /**
     * 新增评论
     */
    @POST("CJY-shop/evaluate/addEvaluate")
    @FormUrlEncoded
    Observable<JsonResultModel<Object>> addEvaluate(@Field("bid") String bid,
                                                    @Field("itemId") String itemId,
                                                    @Field("star") String star,
                                                    @Field("description") String description,
                                                    @Field("userName") String userName,
                                                    @Field("userPhone") String userPhone
    );
}
