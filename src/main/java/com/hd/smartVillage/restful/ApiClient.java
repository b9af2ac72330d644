/*
 * Puts the app's REST endpoints behind one object that implements all the listed API interfaces,
 * so callers hold a single client instead of many separate services. Apart from
 * login(LoginRequest), which unpacks its fields, and getWeather, which prefixes the authorization,
 * each API method passes its arguments unchanged to a service getter on ApiClient2.getInstance()
 * and returns that Flowable as is. No threading, retry or error mapping happens here; subscribers
 * such as ApiSubscriber deal with results and failures. The single instance is created lazily
 * through a holder class and can be obtained only from inside this package.
 */
package com.hd.smartVillage.restful;

import com.hd.smartVillage.restful.api.CarApi;
import com.hd.smartVillage.restful.api.CarportLockApi;
import com.hd.smartVillage.restful.api.DoorKeyApi;
import com.hd.smartVillage.restful.api.ImageApi;
import com.hd.smartVillage.restful.api.LoginApi;
import com.hd.smartVillage.restful.api.MonthlyInfoApi;
import com.hd.smartVillage.restful.api.NoticeApi;
import com.hd.smartVillage.restful.api.OpenDoorApi;
import com.hd.smartVillage.restful.api.OwnerInfoApi;
import com.hd.smartVillage.restful.api.PushApi;
import com.hd.smartVillage.restful.api.RegisterApi;
import com.hd.smartVillage.restful.api.ReservedApi;
import com.hd.smartVillage.restful.api.ResidentApi;
import com.hd.smartVillage.restful.api.ResidentQrCodeApi;
import com.hd.smartVillage.restful.api.SpareApi;
import com.hd.smartVillage.restful.api.TokenApi;
import com.hd.smartVillage.restful.api.UpdateApi;
import com.hd.smartVillage.restful.api.VisitorApi;
import com.hd.smartVillage.restful.api.WeatherApi;
import com.hd.smartVillage.restful.api2.FaceStatusApi;
import com.hd.smartVillage.restful.api2.FaceUpdateApi;
import com.hd.smartVillage.restful.api2.ImageUploadApi;
import com.hd.smartVillage.restful.api2.ResidentAuthApi;
import com.hd.smartVillage.restful.model.HttpResult;
import com.hd.smartVillage.restful.model.admin.LoginData;
import com.hd.smartVillage.restful.model.admin.LoginRequest;
import com.hd.smartVillage.restful.model.aircall.OpneDoorHttpRequest;
import com.hd.smartVillage.restful.model.car.DeleteCarRequest;
import com.hd.smartVillage.restful.model.car.GetCarsData;
import com.hd.smartVillage.restful.model.car.InsertCarRequest;
import com.hd.smartVillage.restful.model.freeInternet.OnekeyInternetRequest;
import com.hd.smartVillage.restful.model.house.DeleteResidentRequest;
import com.hd.smartVillage.restful.model.house.InsertResidentRequest;
import com.hd.smartVillage.restful.model.house.OwnerHouseListData;
import com.hd.smartVillage.restful.model.jpush.JPushPullBean;
import com.hd.smartVillage.restful.model.newapi.UploadImageRequest;
import com.hd.smartVillage.restful.model.newapi.UploadImageResponse;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceStatusResponse;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateRequest;
import com.hd.smartVillage.restful.model.newapi.face.FaceUpdateResponse;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthRequest;
import com.hd.smartVillage.restful.model.newapi.ownerconfiger.ResidentAuthResponse;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.AddHouseMemberRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.HouseMemberListRequest;
import com.hd.smartVillage.restful.model.newapi.ownerinfo.ModifyHouseMemberRequest;
import com.hd.smartVillage.restful.model.notice.NoticeRequest;
import com.hd.smartVillage.restful.model.notice.NoticeResponse;
import com.hd.smartVillage.restful.model.openDoor.BluRequest;
import com.hd.smartVillage.restful.model.openDoor.BlutoothResponse;
import com.hd.smartVillage.restful.model.ownerInfo.AuthenticateHouseRequest;
import com.hd.smartVillage.restful.model.ownerInfo.CourtHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityData;
import com.hd.smartVillage.restful.model.ownerInfo.GetCourtsByCityRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseDataResponse;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseNumListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListData;
import com.hd.smartVillage.restful.model.ownerInfo.GetHouseUnitListRequest;
import com.hd.smartVillage.restful.model.ownerInfo.GetIDTypeData;
import com.hd.smartVillage.restful.model.ownerInfo.SetDefaultHouseRequest;
import com.hd.smartVillage.restful.model.parking.CarportInfoData;
import com.hd.smartVillage.restful.model.parking.CarportInfoRequest;
import com.hd.smartVillage.restful.model.parking.CarportStatusResponse;
import com.hd.smartVillage.restful.model.parking.OpenOrCloseCarportRequest;
import com.hd.smartVillage.restful.model.parking.OpenOrCloseCarportResponse;
import com.hd.smartVillage.restful.model.parking.QueryLockStateRequest;
import com.hd.smartVillage.restful.model.phoneDoor.CreateResidentQrCodeData;
import com.hd.smartVillage.restful.model.phoneDoor.CreateResidentQrCodeRequest;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdData;
import com.hd.smartVillage.restful.model.phoneDoor.GetNfcIdRequest;
import com.hd.smartVillage.restful.model.register.CheckAccountExistRequest;
import com.hd.smartVillage.restful.model.register.GetImageData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoData;
import com.hd.smartVillage.restful.model.register.GetOwnerInfoRequest;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;
import com.hd.smartVillage.restful.model.register.ResetPasswordRequest;
import com.hd.smartVillage.restful.model.register.SendVerifyCodeRequest;
import com.hd.smartVillage.restful.model.register.SetImageRequest;
import com.hd.smartVillage.restful.model.register.SignUpRequest;
import com.hd.smartVillage.restful.model.register.UpdateOwnerInfoRequest;
import com.hd.smartVillage.restful.model.register.UpdatePasswordRequest;
import com.hd.smartVillage.restful.model.register.ValidVerifyCodeRequest;
import com.hd.smartVillage.restful.model.token.TokenRequest;
import com.hd.smartVillage.restful.model.update.UpgradeResponse;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewData;
import com.hd.smartVillage.restful.model.visitor.AddVisitorNewRequest;
import com.hd.smartVillage.restful.model.visitor.DeleteRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitListRequest;
import com.hd.smartVillage.restful.model.visitor.GetVisitorInfoRequest;
import com.hd.smartVillage.restful.model.visitor.InviteModelResponse;
import com.hd.smartVillage.restful.model.weather.WeatherQueryResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ApiClient implements LoginApi, FaceStatusApi, FaceUpdateApi, ImageUploadApi,
        ResidentAuthApi, DoorKeyApi, CarApi, CarportLockApi, NoticeApi, ResidentApi, PushApi, ImageApi, OpenDoorApi, OwnerInfoApi,
        MonthlyInfoApi, ResidentQrCodeApi, ReservedApi, SpareApi, RegisterApi, TokenApi, UpdateApi,
        VisitorApi, WeatherApi {
    /**
     * Private so the holder's INSTANCE is the only ApiClient; the class keeps no fields, so the
     * shared instance carries no state between calls.
     */
    private ApiClient() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds INSTANCE, on the first
     * getInstance call, and class-initialization locking makes that happen once even when several
     * threads call at the same time.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * Package-private, so code outside com.hd.smartVillage.restful cannot obtain the client
     * through this method.
     */
    static ApiClient getInstance() {
        return ApiClient.SingletonHolder.INSTANCE;
    }

    //--------------------登录接口类---------------------------
    public Flowable<HttpResult<LoginData>> login(LoginRequest request) {
        // Convenience overload that reads username, password and verifycode from the request and
        // calls the string overload, so both paths end at the same admin service call; a null
        // request throws NullPointerException here.
        return login(request.getUsername(), request.getPassword(), request.getVerifycode());
    }

    @Override
    public Flowable<HttpResult<LoginData>> login(String username, String password, String verifycode) {
        // The three strings go to the admin service in the order username, password, verifycode,
        // the same order the LoginRequest overload supplies.
        return ApiClient2.getInstance().getAdminService().login(username, password, verifycode);
    }

    /**
     * 退出登录
     */
    @Override
    public Flowable<HttpResult<Object>> logout() {
        // Logout uses the same admin service as login; the result type is HttpResult<Object>, so
        // no typed payload comes back.
        return ApiClient2.getInstance().getAdminService().logout();
    }

    /**
     * 软件免费wifi接口
     */
    @Override
    public Flowable<ResponseBody> postToUrl(String url, OnekeyInternetRequest request) {
        // The caller supplies the target url; unlike most methods here, the result is a raw
        // ResponseBody rather than an HttpResult, so callers parse it themselves.
        return ApiClient2.getInstance().getAdminService().postToUrl(url, request);
    }

    /**
     * 车辆类
     */
    @Override
    public Flowable<HttpResult> deleteCar(DeleteCarRequest request) {
        // Car methods go through the owner-info service; deleteCar returns a raw HttpResult with
        // no type argument, so any data it carries is untyped for callers.
        return ApiClient2.getInstance().getOwnerInfoService().deleteCar(request);
    }

    @Override
    public Flowable<HttpResult<List<GetCarsData>>> getCarList() {
        // Takes no parameters, so the request carries nothing chosen by the caller.
        return ApiClient2.getInstance().getOwnerInfoService().getCarList();
    }

    @Override
    public Flowable<HttpResult<Object>> insertCar(InsertCarRequest request) {
        return ApiClient2.getInstance().getOwnerInfoService().insertCar(request);
    }

    @Override
    public Flowable<HttpResult<Object>> deleteResident(DeleteResidentRequest request) {
        // Resident edits and the owner house list use getOwnerInfoBoolService, a different getter
        // from the car methods above; keep each method on its own getter when moving endpoints.
        return ApiClient2.getInstance().getOwnerInfoBoolService().deleteResident(request);
    }

    @Override
    public Flowable<HttpResult<Object>> updateResident(InsertResidentRequest request) {
        // Update reuses InsertResidentRequest as its body type, so inserting and updating a
        // resident share one request shape.
        return ApiClient2.getInstance().getOwnerInfoBoolService().updateResident(request);
    }

    @Override
    public Flowable<HttpResult<List<OwnerHouseListData>>> getOwnerHouseList() {
        return ApiClient2.getInstance().getOwnerInfoBoolService().getOwnerHouseList();
    }

    /**
     * 小区主页 - 开门
     */
    @Override
    public Flowable<HttpResult<Object>> openDoorSignal(OpneDoorHttpRequest body) {
        // The door-opening signal goes through the visitor open-door service even though it sits
        // under the community home page.
        return ApiClient2.getInstance().getVisitorOpenDoorService().openDoorSignal(body);
    }

    /**
     * 上传推送信息
     */
    @Override
    public Flowable<HttpResult<Void>> insertPushInfo(JPushPullBean body) {
        // Push data is posted via the register-info service; HttpResult<Void> means callers get
        // status fields but no data.
        return ApiClient2.getInstance().getRegisterInfoService().insertPushInfo(body);
    }

    /**
     * 向服务器请求新的Token
     */
    @Override
    public Flowable<HttpResult<Void>> refreshToken(Map<String, String> authorizationMap, TokenRequest request) {
        // The authorization map is forwarded as given, so the caller builds every header value and
        // this method adds none.
        return ApiClient2.getInstance().getAdminApiService().refreshToken(authorizationMap, request);
    }
    /**
     * 我的房屋
     */

    @Override
    public Flowable<HttpResult<List<String>>> getCityList() {
        // The city, court, building-number and unit lookups below all share the owner-profile
        // service; getCityList takes no body while the other three take request objects.
        return ApiClient2.getInstance().getOwnerProfileService().getCityList();
    }

    @Override
    public Flowable<HttpResult<GetCourtsByCityData>> getCourtList(GetCourtsByCityRequest body) {
        return ApiClient2.getInstance().getOwnerProfileService().getCourtList(body);
    }

    @Override
    public Flowable<HttpResult<GetHouseNumListData>> getHouseNumList(GetHouseNumListRequest body) {
        return ApiClient2.getInstance().getOwnerProfileService().getHouseNumList(body);
    }

    @Override
    public Flowable<HttpResult<GetHouseUnitListData>> getHouseUnitList(GetHouseUnitListRequest body) {
        return ApiClient2.getInstance().getOwnerProfileService().getHouseUnitList(body);
    }

    /**
     * 获取证件类型
     */
    @Override
    public Flowable<HttpResult<List<GetIDTypeData>>> getIdTypes() {
        // Identity-document types come from the owner-profile service as a list of GetIDTypeData.
        return ApiClient2.getInstance().getOwnerProfileService().getIdTypes();
    }

    /**
     * 认证房屋信息
     */
    @Override
    public Flowable<HttpResult<Object>> authenticateHouse(AuthenticateHouseRequest body) {
        // House authentication returns HttpResult<Object>, so success is read from the result's
        // status rather than from typed data.
        return ApiClient2.getInstance().getOwnerProfileService().authenticateHouse(body);
    }

    /**
     * 设置默认房屋
     */
    @Override
    public Flowable<HttpResult> setDefaultHouse(SetDefaultHouseRequest body) {
        // Returns a raw HttpResult with no type argument, like deleteCar, so its data is untyped.
        return ApiClient2.getInstance().getOwnerProfileService().setDefaultHouse(body);
    }

    /**
     * 我的住户接口
     */
    @Override
    public Flowable<HttpResult<List<GetHouseDataResponse>>> getResidentList() {
        // Resident list uses the owner-profile service and GetHouseDataResponse, the same element
        // type as getHouseMemberList below.
        return ApiClient2.getInstance().getOwnerProfileService().getResidentList();
    }

    /**
     * 获取月租信息
     */
    @Override
    public Flowable<HttpResult<List<CarportInfoData>>> getMonthlyInfo(CarportInfoRequest body) {
        // Monthly rental info is the only call routed through the payment service.
        return ApiClient2.getInstance().getPaymentService().getMonthlyInfo(body);
    }

    @Override
    public Flowable<HttpResult<OpenOrCloseCarportResponse>> sendLockDeviceMessage(OpenOrCloseCarportRequest body) {
        // Both parking-lock calls share getParkingLockService: one sends a lock command and the
        // next queries its state.
        return ApiClient2.getInstance().getParkingLockService().sendLockDeviceMessage(body);
    }

    @Override
    public Flowable<HttpResult<CarportStatusResponse>> selectLockState(QueryLockStateRequest body) {
        return ApiClient2.getInstance().getParkingLockService().selectLockState(body);
    }

    /**
     * 生成住户二维码
     */
    @Override
    public Flowable<HttpResult<CreateResidentQrCodeData>> createResidentQrCode(CreateResidentQrCodeRequest body) {
        // Resident QR codes come from the phone open-door service, distinct from the seven-in-one
        // service used for NFC and Bluetooth ids.
        return ApiClient2.getInstance().getPhoneOpenDoorService().createResidentQrCode(body);
    }

    /**
     * 手机刷卡开门
     */
    @Override
    public Flowable<HttpResult<GetNfcIdData>> getNfcIdByOwnerId(GetNfcIdRequest body) {
        // NFC id lookup and Bluetooth id creation both go through getSevenInOneService.
        return ApiClient2.getInstance().getSevenInOneService().getNfcIdByOwnerId(body);
    }

    @Override
    public Flowable<HttpResult<BlutoothResponse>> createBluetoothId(BluRequest request) {
        return ApiClient2.getInstance().getSevenInOneService().createBluetoothId(request);
    }

    /**
     * 注册
     */
    @Override
    public Flowable<HttpResult<GetOwnerInfoData>> getOwnerInfo(GetOwnerInfoRequest body) {
        // The register-service methods from here through checkAccountExist each send one request
        // body and, except getOwnerInfo and checkAccountExist, return HttpResult<Object>.
        return ApiClient2.getInstance().getRegisterService().getOwnerInfo(body);
    }

    @Override
    public Flowable<HttpResult<Object>> resetPassword(ResetPasswordRequest body) {
        return ApiClient2.getInstance().getRegisterService().resetPassword(body);
    }

    @Override
    public Flowable<HttpResult<Object>> sendVerifyCode(SendVerifyCodeRequest body) {
        return ApiClient2.getInstance().getRegisterService().sendVerifyCode(body);
    }

    @Override
    public Flowable<HttpResult<Object>> signUp(SignUpRequest body) {
        return ApiClient2.getInstance().getRegisterService().signUp(body);
    }

    @Override
    public Flowable<HttpResult<Object>> updateOwnerInfo(UpdateOwnerInfoRequest body) {
        return ApiClient2.getInstance().getRegisterService().updateOwnerInfo(body);
    }

    @Override
    public Flowable<HttpResult<Object>> updatePassword(UpdatePasswordRequest body) {
        return ApiClient2.getInstance().getRegisterService().updatePassword(body);
    }

    @Override
    public Flowable<HttpResult<Object>> validVerifyCode(ValidVerifyCodeRequest body) {
        return ApiClient2.getInstance().getRegisterService().validVerifyCode(body);
    }

    @Override
    public Flowable<HttpResult<HasRegistEnum>> checkAccountExist(CheckAccountExistRequest body) {
        // Unlike the other register calls, the result data is typed as HasRegistEnum.
        return ApiClient2.getInstance().getRegisterService().checkAccountExist(body);
    }

    /**
     * 添加访客
     */
    @Override
    public Flowable<HttpResult<AddVisitorNewData>> addVisitor(AddVisitorNewRequest body) {
        // Visitor methods share getVisitorService; adding a visitor returns AddVisitorNewData.
        return ApiClient2.getInstance().getVisitorService().addVisitor(body);
    }

    @Override
    public Flowable<HttpResult<Object>> deleteVisitorRecord(GetVisitorInfoRequest body) {
        // deleteVisitorRecord takes GetVisitorInfoRequest while deleteVisitRecord below takes
        // DeleteRequest, so these are two separate deletions with different bodies.
        return ApiClient2.getInstance().getVisitorService().deleteVisitorRecord(body);
    }

    @Override
    public Flowable<HttpResult<InviteModelResponse>> getVisitHistoryList(GetVisitListRequest body) {
        // The history list result is wrapped in InviteModelResponse rather than a plain list.
        return ApiClient2.getInstance().getVisitorService().getVisitHistoryList(body);
    }

    @Override
    public Flowable<HttpResult<Object>> deleteVisitRecord(DeleteRequest body) {
        return ApiClient2.getInstance().getVisitorService().deleteVisitRecord(body);
    }

    /**
     * 天气查询
     */
    @Override
    public Flowable<WeatherQueryResponse> getWeather(String authorization, String city) {
        // Prefixes the caller's code with "APPCODE ", so an argument of "abc" is sent as "APPCODE
        // abc"; passing an already prefixed value would double the prefix.
        authorization = "APPCODE " + authorization;
        // The weather result is a WeatherQueryResponse, not wrapped in HttpResult like most
        // responses here.
        return ApiClient2.getInstance().getJisuService().getWeather(authorization, city);
    }

    /**
     * 公告列表
     */
    @Override
    public Flowable<HttpResult<NoticeResponse>> getNoticeList(NoticeRequest request) {
        // Notice list requests go through the notice service with paging or filter fields carried
        // in NoticeRequest.
        return ApiClient2.getInstance().getNoticeService().getNoticeList(request);
    }

    /**
     * 获取用户的头像url
     */
    @Override
    public Flowable<HttpResult<GetImageData>> getImage() {
        // Avatar read and write use getRegisterClientService, a different getter from
        // getRegisterService used for registration above.
        return ApiClient2.getInstance().getRegisterClientService().getImage();
    }

    /**
     * 上传用户头像
     */
    @Override
    public Flowable<HttpResult<Object>> setImage(SetImageRequest body) {
        return ApiClient2.getInstance().getRegisterClientService().setImage(body);
    }

    /**
     * 检查更新
     */
    @Override
    public Flowable<HttpResult<UpgradeResponse>> checkUpdate() {
        // Update checks go through the H5 service and take no request body.
        return ApiClient2.getInstance().getH5Service().checkUpdate();
    }

    /**
     * 获取是否认证状态
     */
    @Override
    public Flowable<HttpResult<FaceStatusResponse>> fetchFaceStatus(FaceStatusRequest request) {
        // Face status, face update and resident authentication each use a different owner-info
        // getter: query, call and role.
        return ApiClient2.getInstance().getOwnerInfoQueryService().fetchFaceStatus(request);
    }

    /**
     * 修改认证状态
     */
    @Override
    public Flowable<HttpResult<FaceUpdateResponse>> updateFace(FaceUpdateRequest request) {
        return ApiClient2.getInstance().getOwnerInfoCallService().updateFace(request);
    }

    /**
     * 业主身份认证
     */
    @Override
    public Flowable<HttpResult<ResidentAuthResponse>> authenticateResident(ResidentAuthRequest request) {
        return ApiClient2.getInstance().getOwnerInfoRoleService().authenticateResident(request);
    }


    public Flowable<HttpResult<List<CourtHouseDataResponse>>> getCourtHouseList(GetHouseListRequest body) {
        // Declared without @Override and forwards to a differently named method, fetchHouseList,
        // on the house service.
        return ApiClient2.getInstance().getHouseService().fetchHouseList(body);
    }

    /**
     * 新建房屋成员
     */
    @Override
    public Flowable<HttpResult<Void>> addHouseMember(AddHouseMemberRequest request) {
        // House-member add, list and modify all use the owner-profile service; add and modify
        // return HttpResult<Void>, so only status comes back.
        return ApiClient2.getInstance().getOwnerProfileService().addHouseMember(request);
    }
    /**
     * 房屋成员列表
     */
    @Override
    public Flowable<HttpResult<List<GetHouseDataResponse>>> getHouseMemberList(HouseMemberListRequest request) {
        return ApiClient2.getInstance().getOwnerProfileService().getHouseMemberList(request);
    }

    /**
     * 修改房屋成员
     */
    @Override
    public Flowable<HttpResult<Void>> modifyHouseMember(ModifyHouseMemberRequest request) {
        return ApiClient2.getInstance().getOwnerProfileService().modifyHouseMember(request);
    }

    /**
     * 上传照片
     */
    @Override
    public Flowable<UploadImageResponse> uploadImage(UploadImageRequest request) {
        // The upload result is an UploadImageResponse with no HttpResult wrapper, so its status is
        // read from that type directly.
        return ApiClient2.getInstance().getImageService().uploadImage(request);
    }

}
