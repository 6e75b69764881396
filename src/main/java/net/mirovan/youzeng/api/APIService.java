/*
 * Declares the app's HTTP endpoints as a Retrofit interface. ServiceGenerator turns it into a
 * working client whose calls resolve against Constants.BASE_URL, and FastJson parses each response
 * into the named entity type. Methods marked FormUrlEncoded send their Field values as a form
 * body, and GET methods append their Query values to the URL. goSign instead posts a JSON body to
 * a separately configured host. Each method only builds a Call, and nothing is sent until the
 * caller executes or enqueues it.
 */
package net.mirovan.youzeng.api;

import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.BuyEntity;
import net.mirovan.youzeng.main.bean.CYTSSZT;
import net.mirovan.youzeng.main.bean.CytssztEntity;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.main.bean.ResponseCouponDetailEntity;
import net.mirovan.youzeng.main.bean.ResponseCouponEntity;
import net.mirovan.youzeng.main.bean.ResponseDicEntity;
import net.mirovan.youzeng.main.bean.ResponseGasEntity;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;
import net.mirovan.youzeng.main.bean.ResponseOilOrderEntity;
import net.mirovan.youzeng.main.bean.ResponseRegisterEntity;
import net.mirovan.youzeng.main.bean.ResponseSecretEntity;
import net.mirovan.youzeng.main.bean.ResponseUpdateEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {

    @FormUrlEncoded
    @POST("app/regist")
    Call<ResponseRegisterEntity> goRegister(@Field("name") String name, @Field("mobile") String mobile, @Field("dictId") String dictId);

    @FormUrlEncoded
    @POST("app/chargeCode")
    Call<BaseBean> goTopUp(@Field("code") String code, @Field("id") int id);

    @FormUrlEncoded
    @POST("ty/getSecretCode")
    Call<ResponseSecretEntity> goSecret(@Field("phone") String phone);


    /**
     * Uses the ty/queryOrderStatus path as a GET with phone and time in the query string, while
     * goCouponsTopUp reaches the same path as a form POST with code and id.
     */
    @GET("ty/queryOrderStatus")
    Call<BaseBean> goBuyCoupons(@Query("phone") String phone, @Query("time") String time);


    @FormUrlEncoded
    @POST("ty/queryOrderStatus")
    Call<BaseBean> goCouponsTopUp(@Field("code") String code, @Field("id") int id);

    @FormUrlEncoded
    @POST("ty/login")
    Call<ResponseLoginEntity> goLogin(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("pay/aliPay")
    Call<BuyEntity> goBuy(@Field("uid") int uId, @Field("count") int count, @Field("price") int price);

    @GET("app/withDraw")
    Call<BaseBean> goWithdrawal(@Query("zfbNo") String zfbNo, @Query("money") String money, @Query("id") int id);

    @GET("app/dictList")
    Call<ResponseDicEntity> goDic();

    @GET("app/checkVersion")
    Call<ResponseUpdateEntity> goUpdate(@Query("version") String version);


    /**
     * The boxed Double parameters let the coordinates be null, and Retrofit leaves out a query
     * parameter whose value is null. So a missing location drops lat1Str or lng1Str from the URL
     * instead of sending a value.
     */
    @GET("ty/getNowStaPlace")
    Call<ResponseGasEntity> goGasList(@Query("lat1Str") Double lat1Str, @Query("lng1Str") Double lng1Str, @Query("range") String range,
                                      @Query("sort") String sort, @Query("brandTypes") String brandTypes, @Query("oilNo") String oilNo,
                                      @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("userPhone") String userPhone);

    @GET("ty/tyOrderList")
    Call<ResponseOilOrderEntity> goOilOderList(@Query("phone") String phone, @Query("time") String time, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    @GET("app/couponList")
    Call<ResponseCouponEntity> goCoupon(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("uid") int uid);

    @GET("app/getCouponQrCode")
    Call<ResponseCouponDetailEntity> goCouponDetail(@Query("price") String price, @Query("id") int id, @Query("uid") int uid);

    @GET("ty/getRemain")
    Call<ResponseBalanceEntity> goBalance(@Query("id") int id);

    @GET("ty/checkAccountRemain")
    Call<BaseBean> goCheckBalance(@Query("id") int id, @Query("pay") String pay);

    /**
     * The RetrofitUrlManager interceptor installed in ServiceGenerator reads this Domain-Name
     * header and replaces the base URL with the one registered under "cytsszt" before the request
     * is sent. The CYTSSZT object is serialized to JSON by the FastJson converter.
     */
    @Headers({"Domain-Name: cytsszt"})
    @POST("api/sign")
    Call<CytssztEntity> goSign(@Body CYTSSZT request);
}
