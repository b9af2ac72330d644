/*
 * Builds and holds one Retrofit-backed service interface per backend area, all reached through a
 * lazily created process-wide instance. init stores the Android context and debug flag in static
 * fields, then getInstance runs the constructor. After the field initializers, the constructor
 * creates every service against fixed addresses and, when a context is present, rebuilds them at
 * once through refreshServices from the stored server configuration. Each service gets its own
 * OkHttp client from createHttpClientBuilder and its own Gson converter from createRetrofit, so
 * adapters registered for one interface never affect another. The getters return whatever instance
 * the last rebuild stored.
 */
package com.hd.smartVillage.restful;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.hd.smartVillage.restful.adapter.parking.PayModeAdapter;
import com.hd.smartVillage.restful.adapter.parking.CarportTypeAdapter;
import com.hd.smartVillage.restful.adapter.parking.ParkStateAdapter;
import com.hd.smartVillage.restful.adapter.property.PropertyPayModeAdapter;
import com.hd.smartVillage.restful.adapter.property.PropertyStateAdapter;
import com.hd.smartVillage.restful.adapter.register.HasRegistAdapter;
import com.hd.smartVillage.restful.adapter.register.RegisterUsageAdapter;
import com.hd.smartVillage.restful.adapter.BooleanTypeAdapter;
import com.hd.smartVillage.restful.adapter.StringCodeEnumAdapter;
import com.hd.smartVillage.restful.api.CarApi;
import com.hd.smartVillage.restful.api.CarportLockApi;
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
import com.hd.smartVillage.restful.api.DoorKeyApi;
import com.hd.smartVillage.restful.api2.FaceStatusApi;
import com.hd.smartVillage.restful.api2.FaceUpdateApi;
import com.hd.smartVillage.restful.api2.HouseListApi;
import com.hd.smartVillage.restful.api2.ImageUploadApi;
import com.hd.smartVillage.restful.api2.ResidentAuthApi;
import com.hd.smartVillage.restful.api.ImageApi;
import com.hd.smartVillage.restful.config.ServerUrlConfig;
import com.hd.smartVillage.restful.mock.MockInterceptor;
import com.hd.smartVillage.restful.provider.BaseUrlProvider;
import com.hd.smartVillage.restful.model.admin.RoleEnum;
import com.hd.smartVillage.restful.model.admin.RoleTypeAdapter;
import com.hd.smartVillage.restful.model.parking.ParkCarportTypeEnum;
import com.hd.smartVillage.restful.model.parking.ParkPayModeEnum;
import com.hd.smartVillage.restful.model.parking.ParkStateEnum;
import com.hd.smartVillage.restful.model.property.PropertyPayModeEnum;
import com.hd.smartVillage.restful.model.property.PropertyStateEnum;
import com.hd.smartVillage.restful.model.register.HasRegistEnum;
import com.hd.smartVillage.restful.model.register.RegisterUsageEnum;
import com.hd.smartVillage.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * API服务
 * <p>
 */
public class ApiClient2 {


    /********************** 单例 *******************************/

    private static volatile ApiClient2 instance;
    /**
     * Stays null until the first refreshServices call, which loads it afresh each time. Its
     * isDebug flag picks between configured and fixed addresses.
     */
    private ServerUrlConfig serverConfig = null;
    /**
     * Set only by init and read by createHttpClientBuilder and refreshServices. Because it is
     * static, it must be assigned before the first getInstance for the constructor to see it.
     */
    private static Context context;
    /**
     * Read each time a client is built, so changing it through a later init affects only services
     * created afterwards, for example by refreshServices, and not ones already built.
     */
    private static boolean debugMode;

    /**
     * Field initializers, including the notice and weather services, run before this body, so they
     * too are built with whatever context and debugMode init stored. refreshServices at the end
     * may replace every assignment made here straight away.
     */
    private ApiClient2() {
        //单例私有构造器

        adminService = createRetrofit("https://cloud.portal.example/admin/", new GsonBuilder()
                .registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter())).create(LoginApi.class);
        // The ownerInfo path backs several interfaces, each with its own Retrofit instance,
        // because some need extra Gson adapters, such as the Boolean one just below, that the
        // plain ones must not get.
        ownerInfoService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(CarApi.class);
        // Gson looks adapters up by exact type, so registering for both Boolean.class and
        // boolean.class covers boxed and primitive fields alike.
        ownerInfoBoolService = createRetrofit("https://cloud.portal.example/api/ownerInfo/", new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())).create(ResidentApi.class);
        visitorOpenDoorService = createRetrofit("https://cloud.portal.example/api/visitorOpenDoor/").create(OpenDoorApi.class);
        ownerProfileService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(OwnerInfoApi.class);
        // Parking enums in monthly-payment responses go through these three adapters. The same set
        // is registered again in both branches of refreshServices, so conversion does not depend
        // on which server is active.
        paymentService = createRetrofit("https://cloud.portal.example/api/payment/", new GsonBuilder()
                .registerTypeAdapter(ParkCarportTypeEnum.class, new CarportTypeAdapter())
                .registerTypeAdapter(ParkPayModeEnum.class,new PayModeAdapter())
                .registerTypeAdapter(ParkStateEnum.class, new ParkStateAdapter())).create(MonthlyInfoApi.class);
        phoneOpenDoorService = createRetrofit("https://cloud.portal.example/api/phoneOpenDoor/").create(ResidentQrCodeApi.class);
        propertyService = createRetrofit("https://cloud.portal.example/api/", new GsonBuilder()
                .registerTypeAdapter(PropertyPayModeEnum.class, new PropertyPayModeAdapter())
                .registerTypeAdapter(PropertyStateEnum.class, new PropertyStateAdapter())).create(ReservedApi.class);
        registerService = createRetrofit("https://cloud.portal.example/api/register/", new GsonBuilder()
                .registerTypeAdapter(RegisterUsageEnum.class, new RegisterUsageAdapter())
                .registerTypeAdapter(HasRegistEnum.class, new HasRegistAdapter())).create(RegisterApi.class);

        visitorService = createRetrofit("https://cloud.portal.example/api/visitor/").create(VisitorApi.class);
        registerInfoService = createRetrofit("https://cloud.portal.example/api/register/").create(PushApi.class);
        visitorDoorService = createRetrofit("https://cloud.portal.example/api/visitorOpenDoor/").create(SpareApi.class);
        sevenInOneService = createRetrofit("https://cloud.portal.example/api/sevenInOne/").create(DoorKeyApi.class);
        adminApiService = createRetrofit("https://cloud.portal.example/api/admin/").create(TokenApi.class);
        ownerInfoCallService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(FaceUpdateApi.class);
        ownerInfoQueryService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(FaceStatusApi.class);
        ownerInfoRoleService = createRetrofit("https://cloud.portal.example/api/ownerInfo/", new GsonBuilder()
                .registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter())).create(ResidentAuthApi.class);
        houseService = createRetrofit("https://cloud.portal.example/api/house/").create(HouseListApi.class);
        imageService = createRetrofit("https://cloud.portal.example/api/image/").create(ImageUploadApi.class);
        // A second builder with the standard interceptors, whose 8-second connect timeout is
        // raised to 15 seconds for this register-path image service. The read timeout stays at 60
        // seconds.
        OkHttpClient.Builder httpClientBuilder = createHttpClientBuilder();
        httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS);
        // newBuilder keeps the base URL, converter and call adapter of the built Retrofit and only
        // swaps in the longer-timeout client.
        registerClientService = createRetrofit("https://cloud.portal.example/api/register/")
                .newBuilder()
                .client(httpClientBuilder.build())
                .build()
                .create(ImageApi.class);
        parkingLockService = createRetrofit("https://cloud.portal.example/api/parkingLock/").create(CarportLockApi.class);
        // Served from a separate host rather than the api path used by the other services.
        h5Service = createRetrofit("https://h5.portal.example/").create(UpdateApi.class);
        // A server chosen on the configuration screen is applied from the start.
        if (context != null) {
            refreshServices();
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from
     * building two clients.
     */
    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }

        }
        return instance;
    }

    /**
     * Stores the context and debug flag before returning the singleton. If the instance already
     * exists, its services are not rebuilt, and only later client construction reads the new
     * values.
     */
    public static ApiClient2 init(Context context2, boolean debug) {
        context = context2;
        debugMode = debug;
        return getInstance();
    }

    /******************************  token存储   **********************************/

    BaseUrlProvider getTokenStore() {
        return tokenStore;
    }

    /**
     * Public setter for a provider kept on the singleton; within this class only getTokenStore
     * reads it back.
     */
    public void setTokenStore(BaseUrlProvider tokenStore) {
        this.tokenStore = tokenStore;
    }

    public TokenApi getAdminApiService() {
        return adminApiService;
    }

    PushApi getRegisterInfoService() {
        return registerInfoService;
    }

    DoorKeyApi getSevenInOneService() {
        return sevenInOneService;
    }

    FaceUpdateApi getOwnerInfoCallService() {
        return ownerInfoCallService;
    }

    FaceStatusApi getOwnerInfoQueryService() {
        return ownerInfoQueryService;
    }

    ResidentAuthApi getOwnerInfoRoleService() {
        return ownerInfoRoleService;
    }

    HouseListApi getHouseService() {
        return houseService;
    }

    /**************************   Service   ***********************************/


    private BaseUrlProvider tokenStore;

    /**
     * Login service whose Gson maps RoleEnum through RoleTypeAdapter.
     */
    private LoginApi adminService;

    private CarApi ownerInfoService;

    private ResidentApi ownerInfoBoolService;

    private OpenDoorApi visitorOpenDoorService;

    private OwnerInfoApi ownerProfileService;

    private MonthlyInfoApi paymentService;

    private ResidentQrCodeApi phoneOpenDoorService;

    private ReservedApi propertyService;

    private RegisterApi registerService;

    /**
     * Register-path service whose client waits 15 seconds to connect instead of the usual 8.
     */
    private ImageApi registerClientService;

    private CarportLockApi parkingLockService;

    private VisitorApi visitorService;

    private SpareApi visitorDoorService;

    private PushApi registerInfoService;

    private  DoorKeyApi sevenInOneService;

    private TokenApi adminApiService;

    private FaceUpdateApi ownerInfoCallService;

    private FaceStatusApi ownerInfoQueryService;

    private ResidentAuthApi ownerInfoRoleService;

    private HouseListApi houseService;

    private ImageUploadApi imageService;
    /**
     * Created in a field initializer rather than in the constructor, so it exists before the
     * constructor body runs. Both branches of refreshServices replace it.
     */
    private NoticeApi noticeService = createRetrofit("https://cloud.portal.example/api/notice/").create(NoticeApi.class);

    /**
     * A plain-http host. The non-debug branch of refreshServices rebuilds it with the same fixed
     * address, while the debug branch leaves the existing instance in place.
     */
    private WeatherApi jisuService = createRetrofit("http://jisutqybmf.market.alicloudapi.com/").create(WeatherApi.class);

    private UpdateApi h5Service;

    LoginApi getAdminService() {
        return adminService;
    }

    CarApi getOwnerInfoService() {

        return ownerInfoService;
    }

    ResidentApi getOwnerInfoBoolService() {
        return ownerInfoBoolService;
    }

    OpenDoorApi getVisitorOpenDoorService() {
        return visitorOpenDoorService;
    }

    OwnerInfoApi getOwnerProfileService() {
        return ownerProfileService;
    }

    ImageUploadApi getImageService() {
        return imageService;
    }

    MonthlyInfoApi getPaymentService() {
        return paymentService;
    }

    ResidentQrCodeApi getPhoneOpenDoorService() {
        return phoneOpenDoorService;
    }

    RegisterApi getRegisterService() {
        return registerService;
    }
    public ImageApi getRegisterClientService() {
        return registerClientService;
    }
    CarportLockApi getParkingLockService() {
        return parkingLockService;
    }

    VisitorApi getVisitorService() {
        return visitorService;
    }

    WeatherApi getJisuService(){return jisuService;}

    public NoticeApi getNoticeService() {
        return noticeService;
    }

    UpdateApi getH5Service() {
        return h5Service;
    }

    /**
     * Shorthand for a service that needs no adapters beyond the ResultCode one that the
     * two-argument form adds.
     */
    private Retrofit createRetrofit(String baseUrl) {
        return createRetrofit(baseUrl, new GsonBuilder());
    }

    /**
     * Builds a fresh OkHttp client and Gson for the given base URL. The GsonBuilder passed in is
     * modified by adding the ResultCode adapter. Retrofit rejects a base URL that does not end in
     * a slash, so configured URLs must end with one as the fixed ones do.
     */
    private Retrofit createRetrofit(String baseUrl, GsonBuilder gsonBuilder) {
        OkHttpClient.Builder httpClientBuilder = createHttpClientBuilder();
        // Only base URLs containing queryCall get this extra logger. At Level.NONE it writes
        // nothing, so such services log through the shared logger alone.
        if (baseUrl.contains("queryCall")) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            httpClientBuilder.addInterceptor(interceptor);
        }
        OkHttpClient httpClient = httpClientBuilder.build();
        // Every service therefore decodes ResultCode fields through StringCodeEnumAdapter,
        // whatever other adapters the caller supplied.
        gsonBuilder.registerTypeAdapter(ResultCode.class, new StringCodeEnumAdapter());
        // GsonConverterFactory turns JSON bodies into model objects with the Gson built above.
        // RxJava2CallAdapterFactory lets interface methods return RxJava 2 types.
        return new Retrofit.Builder().client(httpClient).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    /**
     * Returns a builder rather than a client so callers can still adjust it, as the register image
     * service does with its connect timeout.
     */
    private OkHttpClient.Builder createHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 8 seconds to connect, 60 seconds to read a response.
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        // Application interceptors run in the order added: auth, then the fixed headers, then
        // logging, then in debug the mock. The logger therefore sees the headers the first two
        // added.
        builder.addInterceptor(new AuthInterceptor());
        builder.addInterceptor(new HeaderInterceptor());

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.log("logInterceptor", "message=" + message);
            }
        });
        // Full bodies are logged only in debug mode; otherwise the logger stays in the chain but
        // prints nothing.
        logInterceptor.setLevel(debugMode ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(logInterceptor);
        if (debugMode) {
            // Added last and only in debug mode, so it comes after logging in the chain and
            // receives requests with all headers already set.
            builder.addInterceptor(new MockInterceptor(context, 5));
        }
        return builder;
    }


    /************************  API  **************************************/

    public static ApiClient getSessionManager() {
        // Returns the singleton of the separate ApiClient class, not this one.
        return ApiClient.getInstance();
    }

    /**
     * Replaces every service field it assigns with a new instance. Callers holding an earlier
     * reference keep the old one, so services should be fetched through the getters after a
     * refresh. The constructor calls this only when context is set.
     */
    public void refreshServices(){
        serverConfig = new ServerUrlConfig(context);
        serverConfig.loadUrls();
        // When the stored configuration is in debug, each service points at its configured URL.
        // Otherwise each service returns to the fixed addresses the constructor uses.
        if(serverConfig.isDebug()) {
            adminService = createRetrofit(serverConfig.getAdminUrl(), new GsonBuilder()
                    .registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter())).create(LoginApi.class);
            ownerInfoService = createRetrofit(serverConfig.getOwnerInfoUrl()).create(CarApi.class);
            ownerInfoBoolService = createRetrofit(serverConfig.getOwnerInfoSecondaryUrl(), new GsonBuilder()
                    .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())).create(ResidentApi.class);
            visitorOpenDoorService = createRetrofit(serverConfig.getVisitorOpenDoorUrl()).create(OpenDoorApi.class);
            ownerProfileService = createRetrofit(serverConfig.getOwnerInfoTertiaryUrl()).create(OwnerInfoApi.class);
            paymentService = createRetrofit(serverConfig.getApiUrl("payment/"), new GsonBuilder()
                    .registerTypeAdapter(ParkCarportTypeEnum.class, new CarportTypeAdapter())
                    .registerTypeAdapter(ParkPayModeEnum.class, new PayModeAdapter())
                    .registerTypeAdapter(ParkStateEnum.class, new ParkStateAdapter())).create(MonthlyInfoApi.class);
            phoneOpenDoorService = createRetrofit(serverConfig.getPhoneOpenDoorUrl()).create(ResidentQrCodeApi.class);
            propertyService = createRetrofit(serverConfig.getApiUrl(""), new GsonBuilder()
                    .registerTypeAdapter(PropertyPayModeEnum.class, new PropertyPayModeAdapter())
                    .registerTypeAdapter(PropertyStateEnum.class, new PropertyStateAdapter())).create(ReservedApi.class);
            registerService = createRetrofit(serverConfig.getRegisterUrl(), new GsonBuilder()
                    .registerTypeAdapter(RegisterUsageEnum.class, new RegisterUsageAdapter())
                    .registerTypeAdapter(HasRegistEnum.class, new HasRegistAdapter())).create(RegisterApi.class);
            visitorService = createRetrofit(serverConfig.getVisitorUrl()).create(VisitorApi.class);
            registerInfoService = createRetrofit(serverConfig.getRegisterUrl()).create(PushApi.class);
            visitorDoorService = createRetrofit(serverConfig.getVisitorOpenDoorUrl()).create(SpareApi.class);
            sevenInOneService = createRetrofit(serverConfig.getApiUrl("sevenInOne/")).create(DoorKeyApi.class);
            adminApiService = createRetrofit(serverConfig.getApiUrl("admin/")).create(TokenApi.class);
            ownerInfoCallService = createRetrofit(serverConfig.getOwnerInfoUrl()).create(FaceUpdateApi.class);
            ownerInfoQueryService = createRetrofit(serverConfig.getOwnerInfoUrl()).create(FaceStatusApi.class);
            ownerInfoRoleService = createRetrofit(serverConfig.getOwnerInfoUrl(), new GsonBuilder()
                    .registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter())).create(ResidentAuthApi.class);
            houseService = createRetrofit(serverConfig.getApiUrl("house/")).create(HouseListApi.class);
            imageService = createRetrofit(serverConfig.getApiUrl("image/")).create(ImageUploadApi.class);
            // Builds the longer-timeout client inline: createHttpClientBuilder sets 8 seconds and
            // connectTimeout overrides it to 15 before build.
            registerClientService = createRetrofit(serverConfig.getRegisterUrl())
                    .newBuilder()
                    .client(createHttpClientBuilder().connectTimeout(15, TimeUnit.SECONDS).build())
                    .build()
                    .create(ImageApi.class);
            // The notice service is rebuilt here even though a field initializer first made it.
            noticeService = createRetrofit(serverConfig.getApiUrl("notice/")).create(NoticeApi.class);
            parkingLockService = createRetrofit(serverConfig.getApiUrl("parkingLock/")).create(CarportLockApi.class);
            h5Service = createRetrofit(serverConfig.getBaseH5Url()).create(UpdateApi.class);
        } else {
            // This fixed-address branch mirrors the constructor's assignments and also rebuilds
            // the weather and notice services, which the constructor leaves to field initializers.
            adminService = createRetrofit("https://cloud.portal.example/admin/", new GsonBuilder()
                    .registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter())).create(LoginApi.class);
            ownerInfoService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(CarApi.class);
            ownerInfoBoolService = createRetrofit("https://cloud.portal.example/api/ownerInfo/", new GsonBuilder()
                    .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())).create(ResidentApi.class);
            visitorOpenDoorService = createRetrofit("https://cloud.portal.example/api/visitorOpenDoor/").create(OpenDoorApi.class);
            ownerProfileService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(OwnerInfoApi.class);
            paymentService = createRetrofit("https://cloud.portal.example/api/payment/", new GsonBuilder()
                    .registerTypeAdapter(ParkCarportTypeEnum.class, new CarportTypeAdapter())
                    .registerTypeAdapter(ParkPayModeEnum.class, new PayModeAdapter())
                    .registerTypeAdapter(ParkStateEnum.class, new ParkStateAdapter())).create(MonthlyInfoApi.class);
            phoneOpenDoorService = createRetrofit("https://cloud.portal.example/api/phoneOpenDoor/").create(ResidentQrCodeApi.class);
            propertyService = createRetrofit("https://cloud.portal.example/api/", new GsonBuilder()
                    .registerTypeAdapter(PropertyPayModeEnum.class, new PropertyPayModeAdapter())
                    .registerTypeAdapter(PropertyStateEnum.class, new PropertyStateAdapter())).create(ReservedApi.class);
            registerService = createRetrofit("https://cloud.portal.example/api/register/", new GsonBuilder()
                    .registerTypeAdapter(RegisterUsageEnum.class, new RegisterUsageAdapter())
                    .registerTypeAdapter(HasRegistEnum.class, new HasRegistAdapter())).create(RegisterApi.class);

            visitorService = createRetrofit("https://cloud.portal.example/api/visitor/").create(VisitorApi.class);

            jisuService = createRetrofit("http://jisutqybmf.market.alicloudapi.com/").create(WeatherApi.class);
            noticeService = createRetrofit("https://cloud.portal.example/api/notice/").create(NoticeApi.class);
            registerInfoService = createRetrofit("https://cloud.portal.example/api/register/").create(PushApi.class);
            visitorDoorService = createRetrofit("https://cloud.portal.example/api/visitorOpenDoor/").create(SpareApi.class);
            sevenInOneService = createRetrofit("https://cloud.portal.example/api/sevenInOne/").create(DoorKeyApi.class);
            adminApiService = createRetrofit("https://cloud.portal.example/api/admin/").create(TokenApi.class);
            ownerInfoCallService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(FaceUpdateApi.class);
            ownerInfoQueryService = createRetrofit("https://cloud.portal.example/api/ownerInfo/").create(FaceStatusApi.class);
            ownerInfoRoleService = createRetrofit("https://cloud.portal.example/api/ownerInfo/", new GsonBuilder()
                    .registerTypeAdapter(RoleEnum.class, new RoleTypeAdapter())).create(ResidentAuthApi.class);
            houseService = createRetrofit("https://cloud.portal.example/api/house/").create(HouseListApi.class);
            imageService = createRetrofit("https://cloud.portal.example/api/image/").create(ImageUploadApi.class);
            registerClientService = createRetrofit("https://cloud.portal.example/api/register/")
                    .newBuilder()
                    .client(createHttpClientBuilder().connectTimeout(15, TimeUnit.SECONDS).build())
                    .build()
                    .create(ImageApi.class);
            parkingLockService = createRetrofit("https://cloud.portal.example/api/parkingLock/").create(CarportLockApi.class);

            h5Service = createRetrofit("https://h5.portal.example/").create(UpdateApi.class);
        }
    }
}
