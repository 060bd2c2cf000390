package com.android.drp.mvp.presenter;

import com.android.drp.mvp.model.AddSignPatientModel;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DictionaryBaseData.CacheableTabChangeFlag;
import com.android.drp.mvp.model.DictionaryBaseData.ResultAreaBean;
import com.android.drp.mvp.model.DictionaryBaseData.ResultDepartmentPracticeBean;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfo;
import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfoDetailModel;
import com.android.drp.mvp.model.DoctorInfoBean.UserCommentResultModel;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoService;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorPractice;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorPracticeModel;
import com.android.drp.mvp.model.MonitorBean.DietDrugCheckRecord;
import com.android.drp.mvp.model.MonitorBean.DrugTypeBean;
import com.android.drp.mvp.model.MonitorBean.UserRecBp;
import com.android.drp.mvp.model.MonitorBean.UserRecBpIndex;
import com.android.drp.mvp.model.MonitorBean.UserRecBua;
import com.android.drp.mvp.model.MonitorBean.UserRecGlu;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2;
import com.android.drp.mvp.model.MonitorBean.UserRecSpo2Group;
import com.android.drp.mvp.model.MonitorBean.UserRecSteps;
import com.android.drp.mvp.model.MonitorBean.WarningDataResult;
import com.android.drp.mvp.model.Org;
import com.android.drp.mvp.model.OrgType;
import com.android.drp.mvp.model.PatientInfoBean.ReturnPatientInfo;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.model.PaymentOrderModel;
import com.android.drp.mvp.model.ResultBean.TaskTodayBean;
import com.android.drp.mvp.model.SerializableMap;
import com.android.drp.mvp.model.SignCard.CardType;
import com.android.drp.mvp.model.SystemMessage.ApplyRecordModel;
import com.android.drp.mvp.model.SystemMessage.Message;
import com.android.drp.mvp.model.SystemMessage.MessageListModel;
import com.android.drp.mvp.model.UserBean;
import com.android.drp.mvp.model.UserDoctorIncomeAndExpensesModel;
import com.android.drp.mvp.model.UserEquipmentBind;
import com.android.drp.mvp.model.UserModel;
import com.android.drp.update.version_update.entity.VersionInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 网络请求接口
 */
public interface RequestService {
    
    /**
     * 用户登录
     * @param userId 用户帐号
     * @param password 用户密码
     * @param fuserType 用户身份
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/login")
    Observable<BaseResultBean<UserBean>> doLogin(@Field("faccount") String userId, @Field("fpass") String password, @Field("fuserType") String fuserType);
    
    /**
     * 发送验证码
     * @param fphone 电话号码
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/sendVerifyCode")
    Observable<BaseResultBean> doSendVerifyCode(@Field("fphone") String fphone);
    
    /**
     * 预修改密码
     * @param fphone 电话号码
     * @param code 验证码
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/preModifyPassword")
    Observable<BaseResultBean<String>> doPreModifyPassword(@Field("fphone") String fphone, @Field("code") String code);
    
    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/modifyPassword")
    Observable<BaseResultBean> doModifyPassword(@Header("token") String token, @Field("fphone") String fphone, @Field("fpass") String fpass);
    
    /**
     * 获取三类别的最新消息
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getThreeTypeLastMessage")
    Observable<BaseResultBean<List<Message>>> getThreeTypeLastMessage(@Field("userId") String userId);
    
    /**
     * 通过类型代码编号获取所有消息
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getByTypeCode")
    Observable<BaseResultBean<List<MessageListModel>>> getMessagesByTypeCode(@Field("userId") String userId, @Field("messageType") String messageType, @Field("start") int start, @Field("pageSize") int pageSize);
    
    /**
     * 获取页面的缓存标记
     * @param interfaceName 请求接口名称
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getCacheableTimestamp")
    Observable<BaseResultBean<List<CacheableTabChangeFlag>>> doGetCacheableTimestamp(@Field("interfaceName") String interfaceName);
    
    /**
     * 获取缓存地址
     * @param userId 用户ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getCacheableAreaOneLayer")
    Observable<BaseResultBean<ResultAreaBean>> doGetCacheableArea(@Field("userId") String userId);
    
    
    /**
     * 获取缓存科室
     * @param userId 用户ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getCacheableDepartmentPracticeOneLayer")
    Observable<BaseResultBean<ResultDepartmentPracticeBean>> doGetCacheableDepartmentPractice(@Field("userId") String userId);
    
    /**
     * 获取天气Hex
     * @param flongitude 经度
     * @param flatitude 纬度
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getWeatherHex")
    Observable<BaseResultBean<String>> doGetWeatherHex(@Field("longitude") String flongitude, @Field("latitude") String flatitude);
    
    /**
     * 获取最新的应用版本
     * @param fapp 应用标识
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getLastAppVersion")
    Observable<BaseResultBean<VersionInfo>> doGetLastAppVersion(@Field("fapp") String fapp);
    
    /**
     * 上传蓝牙设备数据
     * @param userid 用户ID
     * @param sbbm 设备编码
     * @param data 数据
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/uploadBluetoothEquData  ")
    Observable<BaseResultBean> doUploadBluetoothEquData(@Field("userid") String userid, @Field("sbbm") String sbbm, @Field("data") String data);
    
    /**
     * 根据当前用户的账号取该用户的信息以及角色类别
     * @param faccount 当前用户的account
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getUserModelByFaccount")
    Observable<BaseResultBean<UserModel>> doGetUserModelByFaccount(@Field("faccount") String faccount);
    
    
    /**
     * 将消息标记为已读
     * @param fid 消息ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/updateMessageStateRead")
    Observable<BaseResultBean> doUpdateMessageStateRead(@Field("fid") int fid);
    
    /********************************************************************************
     ---------------------------以下的是医生端的接口----------------------------------
     ********************************************************************************/
    
    /**
     * 获取医生的待办任务
     *
     * @param doctorId 医生id
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getDoctorTodo")
    Observable<BaseResultBean<TaskTodayBean>> doGetDoctorTodo(@Field("fid") String doctorId);
    
    /**
     * 获取医生的好友列表
     *
     * @param userId 医生id
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getMyFriends")
    Observable<BaseResultBean<List<ReturnDoctorInfo>>> doGetMyFriends(@Field("fid") String userId);
    
    /**
     * 获取医生的病人列表
     *
     * @param doctorId 医生id
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getMyPatients")
    Observable<BaseResultBean<Map<String, List<ReturnPatientInfo>>>> doGetMyPatients(@Field("fid") String doctorId);
    
    /**
     * 根据病人账号取该病人的信息以及（医生-病人）关系
     * @param doctorAccount 当前医生的账号
     * @param patientAccount 病人账号
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getPatientInfoAndRelationByPatientAccount")
    Observable<BaseResultBean<UserPatientAndRelationModel>> doGetPatientInfoAndRelationByPatientAccount(@Field("doctorAccount") String doctorAccount, @Field("patientAccount") String patientAccount);
    
    /**
     * 关闭问诊
     * @param patientId 病人ID
     * @param doctorId 医生ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/closeConsult")
    Observable<BaseResultBean> doCloseConsult(@Field("patientId") String patientId, @Field("doctorId") String doctorId);
    
    /**
     * 互相关注功能申请
     * @param patientId 用户Id
     * @param doctorId 医生ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/eachAttention")
    Observable<BaseResultBean> doEachAttention(@Field("patientId") String patientId, @Field("doctorId") String doctorId);
    
    /**
     * 发送好友请求
     * @param senderId 发送者ID
     * @param receiverId 接收者ID
     * @param state 操作状态
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/requestFriend")
    Observable<BaseResultBean> doRequestFriend(@Field("senderId") String senderId, @Field("receiverId") String receiverId, @Field("state") String state);
    
    /**
     * 同意或者拒绝好友请求
     * @param senderId 发送者ID
     * @param receiverId 接收者ID
     * @param agree 操作状态
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/replyFriendRequest")
    Observable<BaseResultBean> doReplyFriendRequest(@Field("senderId") String senderId, @Field("receiverId") String receiverId, @Field("agree") String agree, @Field("appid") String appid, @Field("mchid") String mchid);
    
    /**
     * 保存签约病人
     * @param map 签约病人信息
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/saveSignPatient")
    Observable<BaseResultBean> saveSignPatient(@FieldMap Map<String, Object> map);
    
    /**
     * 取个人信息申请记录
     * @param freceiverID 接收者ID
     * @param fapplyType 申请类型
     * @param start 开始
     * @param pageSize 每页的大小
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getApplyRecordByReceiverId")
    Observable<BaseResultBean<List<ApplyRecordModel>>> doGetApplyRecordByReceiverId(@Field("freceiverID") String freceiverID, @Field("fapplyType") String fapplyType, @Field("start") int start, @Field("pageSize") int pageSize);
    
    /**
     * 同意或者拒绝申请接口
     * @param senderId 发送者ID
     * @param receiverId 接收者ID
     * @param applyType 申请类型
     * @param agree 操作状态
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/replyRequest")
    Observable<BaseResultBean> doReplyRequest(@Field("senderId") String senderId, @Field("receiverId") String receiverId, @Field("applyType") String applyType, @Field("agree") String agree, @Field("appid") String appid, @Field("mchid") String mchid);
    
    /**
     * 设置值班服务开关
     * @param fdoctorId 医生id
     * @param switc 开关
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/setDutyServiceSwitch")
    Observable<BaseResultBean<UserDoctorInfoService>> setDutyServiceSwitch(@Field("fdoctorId") String fdoctorId, @Field("switc") String switc);
    
    /**
     * 设置咨询服务开关
     * @param fdoctorId 医生id
     * @param switc 开关
     * @param consultPrice 咨询价格
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/setConsultServiceSwitch")
    Observable<BaseResultBean<UserDoctorInfoService>> setConsultServiceSwitch(@Field("fdoctorId") String fdoctorId, @Field("switc") String switc, @Field("consultPrice") String consultPrice);
    
    /**
     * 设置签约服务开关
     * @param fdoctorId 医生id
     * @param switc 开关
     * @param signServiceJson 签约服务套餐
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/setSignServiceSwitch")
    Observable<BaseResultBean<UserDoctorInfoService>> setSignServiceSwitch(@Field("fdoctorId") String fdoctorId, @Field("switc") String switc, @Field("signServiceJson") String signServiceJson);
    
    /**
     * 取医生服务中的开关
     * @param fdoctorId 医生ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getServiceByDoctorId")
    Observable<BaseResultBean<UserDoctorInfoService>> getServiceByDoctorId(@Field("fdoctorId") String fdoctorId);


    /**
     * 获取医生收到的评价
     * @param fdoctorId 医生ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userPatient/getCommentsByDoctorId")
    Observable<BaseResultBean<List<UserCommentResultModel>>> getCommentsByDoctorId(@Header("token") String token, @Field("doctorId") String fdoctorId, @Field("start") int start, @Field("pageSize") int pageSize);

    /**
     * 保存医生设置的个人信息
     * @param map 个人信息
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/savePersonalInfomation")
    Observable<BaseResultBean> doSavePersonalInfomation(@FieldMap Map<String, Object> map);
    
    /**
     * 获取机构类型
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getHospitalType")
    Observable<BaseResultBean<List<OrgType>>> doGetHospitalType(@Field("userId") String userId);
    
    /**
     * 按地区和类型获取机构
     * @param fareaCode 地区代码
     * @param fhospitalTypeId 机构类型ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getHospitalByAreaAndType")
    Observable<BaseResultBean<List<Org>>> doGetHospitalByAreaAndType(@Field("areaCode") String fareaCode, @Field("typeId") String fhospitalTypeId);
    
    /**
     * 上传执业信息
     * @param part 表单内容
     */
    @Multipart
    @POST("https://api.health-platform.example:8804/userDoctor/savePracticeInfo")
    Observable<BaseResultBean<UserDoctorPractice>> doSavePracticeInfo(@PartMap Map<String, RequestBody> part);
    
    /**
     * 签约服务类别
     * @param orgId 机构ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/user/getAllCardType")
    Observable<BaseResultBean<List<CardType>>> doGetAllSignServiceComboCard(@Field("orgId") String orgId);
    
    /**
     * 获取执业图片
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getPracticeImage")
    Observable<ResponseBody> doGetPracticeImage(@Field("doctorId") String userId);
    
    /**
     * 获取其他执业图片
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getOtherPracticeImage")
    Observable<ResponseBody> doGetOtherPracticeImage(@Field("doctorId") String userId);
    
    /**
     * 获取执业信息
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getPracticeInfo")
    Observable<BaseResultBean<UserDoctorPracticeModel>> doGetPracticeInfo(@Field("doctorId") String userId);

    /**
     * 根据手机号获取签约病人
     * @param phone 病人手机号
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getSignPatientByPhone")
    Observable<BaseResultBean<AddSignPatientModel>> getSignPatientByPhone(@Field("phone") String phone);

    /**
     * 获取收支明细
     * @param userId 用户ID
     * @param start 开始
     * @param limit 每页的大小
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getIncomeAndExpenses")
    Observable<BaseResultBean<List<UserDoctorIncomeAndExpensesModel>>> doGetIncomeAndExpenses(@Field("userid") String userId, @Field("start") int start, @Field("limit") int limit);
    
    /**
     * 获取订单信息
     * @param doctorId 医生id
     * @param start 开始
     * @param limit 每页的大小
     * @param state 订单支付状态
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getOrders")
    Observable<BaseResultBean<List<PaymentOrderModel>>> doGetOrders(@Field("doctorId") String doctorId, @Field("start") int start, @Field("limit") int limit, @Field("state") String state);
    
    /**
     * 获取账户余额
     * @param userId 用户ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getAccountBalance")
    Observable<BaseResultBean<String>> doGetAccountBalance(@Field("userid") String userId);
    
    /**
     * 提现
     * @param doctorId 医生id
     * @param openid   微信openid
     * @param fname    账户名
     * @param amount   金额
     * @param ip       终端IP
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/withdraw")
    Observable<BaseResultBean> doWithdraw(@Field("userid") String doctorId, @Field("fname") String fname, @Field("openid") String openid, @Field("amount") Double amount, @Field("ip") String ip);
    
    
    /**
     * 获取医生的详细信息
     * @param doctorId 医生id
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/getDoctorInfoByPrimaryKey")
    Observable<BaseResultBean<ReturnDoctorInfoDetailModel>> getDoctorInfoByPrimaryKey(@Field("doctorId") String doctorId);
    
    /**
     * 预提现
     * @param doctorId 医生id
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userDoctor/authPreWithdraw")
    Observable<BaseResultBean> doAuthPreWithdraw(@Field("userid") String doctorId, @Field("password") String password);
    
    /**********************************************************************************************************
     * 病人端的接口                                                                                          **
     **********************************************************************************************************/
    /**
     * 进入健康主页
     * @param token 用户token
     * @param fields 请求参数
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/myHealth/toHealthHome")
    Observable<String> toHealthHome(@Header("token") String token, @FieldMap Map<String, Object> fields);
    
    /**
     * 绑定设备
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/equipment/bindEquipment")
    Observable<BaseResultBean<String>> bindEquipment(@FieldMap Map<String, Object> fields);
    
    /**
     * 解除绑定设备
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/equipment/unbindEquipment")
    Observable<BaseResultBean> unbindEquipment(@Field("fid") String id);
    
    /**
     * 获取设备列表
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/equipment/getEquipmentList")
    Observable<BaseResultBean<List<UserEquipmentBind>>> getEquipmentList(@FieldMap Map<String, Object> fields);
    
    /**
     * 上传体检记录
     * @param queryMap 请求参数
     * @param photo 图片
     */
    @Multipart
    @POST("https://api.health-platform.example:8804/monitorData/upCheckRecord")
    Observable<BaseResultBean> doUpCheckRecord(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> photo);

    /**
     * 上传用药记录
     * @param queryMap 请求参数
     * @param photo 图片
     */
    @Multipart
    @POST("https://api.health-platform.example:8804/monitorData/upDrugRecord")
    Observable<BaseResultBean> doUpLoadDrugRecord(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> photo);
    
    /**
     * 获取检查类型
     * @param id 用户账号
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/monitorData/getCheckType")
    Observable<BaseResultBean<List<DrugTypeBean>>> doGetCheckType(@Field("faccount") String id);
    
    /**
     * 获取药品列表
     * @param id 用户账号
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/monitorData/getDrugComboList")
    Observable<BaseResultBean<List<DrugTypeBean>>> doGetDrugComboList(@Field("faccount") String id);
    
    /**
     * 获取饮食、用药或检查记录
     * @param fid 记录ID
     * @param ftype 记录类型
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/monitorData/getDietDrugCheck")
    Observable<BaseResultBean<List<DietDrugCheckRecord>>> doGetDietDrugCheck(@Field("fid") String fid, @Field("ftype") String ftype);
    
    /**
     * 上传饮食记录
     * @param queryMap 请求参数
     * @param photo 图片
     */
    @Multipart
    @POST("https://api.health-platform.example:8804/monitorData/upDietRecord")
    Observable<BaseResultBean> doUpDietRecord(@QueryMap Map<String, String> queryMap, @PartMap Map<String, RequestBody> photo);
    
    /**
     * 取血压
     * @param faccount 用户账号
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getPatientBp")
    Observable<BaseResultBean<List<UserRecBp>>> doLoadMonitorBp(@Field("faccount") String faccount, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start);
    
    /**
     * 取平均血压和脉搏
     * @param faccount 用户账号
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getBase")
    Observable<BaseResultBean<List<UserRecBpIndex>>> doGetBase(@Field("faccount") String faccount, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start);
    
    /**
     * 取血尿酸
     * @param faccount 用户账号
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getBua")
    Observable<BaseResultBean<List<UserRecBua>>> doGetBua(@Field("faccount") String faccount, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start);
    
    /**
     * 取步数
     * @param faccount 用户账号
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getPatientStep")
    Observable<BaseResultBean<List<UserRecSteps>>> doGetPatientStep(@Field("faccount") String faccount, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start);
    
    /**
     * 取血糖
     * @param faccount 用户账号
     * @param ftype 血糖类型
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getPatientGlu")
    Observable<BaseResultBean<List<UserRecGlu>>> doLoadMonitorGlu(@Field("faccount") String faccount, @Field("ftype") String ftype, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start);

    /**
     * 获取血氧数据
     * @param faccount 用户账号
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getSpos")
    Observable<BaseResultBean<List<UserRecSpo2>>> doGetSpos(@Field("faccount") String faccount, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start);

    /**
     * 获取血氧分组数据
     * @param faccount 用户账号
     * @param startv 开始时间
     * @param endv 结束时间
     * @param limit 每页的大小
     * @param start 开始位置
     * @param dataType 数据类型
     * @param isChart 是否用于图表
     * @param fbatch 批次号
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getSpoGroup")
    Observable<BaseResultBean<List<UserRecSpo2Group>>> doGetSpoGroup(@Field("faccount") String faccount, @Field("startv") String startv, @Field("endv") String endv, @Field("limit") int limit, @Field("start") int start, @Field("dataType") String dataType, @Field("isChart") String isChart, @Field("fbatch") String fbatch);
    /**
     * 获取血氧数据分析
     * @param fbatch 批次号
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getSpoAnalyze")
    Observable<BaseResultBean<ArrayList<Map<String, String>>>> doGetSpoGroupAnalyze(@Field("fbatch") String fbatch);
    /**
     * 获取预警列表
     * @param fid 用户ID
     * @param faccount 用户账号
     * @param userType 用户类型
     * @param warnType 预警类型
     * @param limit 每页的大小
     * @param start 开始位置
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getWarningList")
    Observable<BaseResultBean<List<WarningDataResult>>> doGetWarningList(@Field("fid") String fid, @Field("faccount") String faccount, @Field("userType") String userType, @Field("warnType") String warnType, @Field("limit") int limit, @Field("start") int start);

    /**
     * 获取预警数量
     * @param fid 用户ID
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/patientHealth/getWarningCount")
    Observable<BaseResultBean<SerializableMap>> doGetWarningCount(@Field("fid") String fid);

    /**
     * 上传设备数据
     * @param fields 所有的数据
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/monitorData/upEquData")
    Observable<BaseResultBean> doUpLoadEquData(@FieldMap Map<String, Object> fields);
    
    /**
     * 上传照片
     * @param queryMap 请求参数
     * @param photo 图片
     */
    @Multipart
    @POST("https://api.health-platform.example:8804/user/uploadPhoto")
    Observable<BaseResultBean> doUploadPhoto(@QueryMap Map<String, String> queryMap, @Part("photo\";filename=\"test.png") RequestBody photo);
    
    /**
     * 病人端发送验证码
     * @param fphone 电话号码
     */
    @FormUrlEncoded
    @POST("https://api.health-platform.example:8804/userPatient/sendVerifyCode")
    Observable<BaseResultBean> doSendVerifyCodePatient(@Field("fphone") String fphone);
}
