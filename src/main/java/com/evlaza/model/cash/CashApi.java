package com.evlaza.model.cash;

import com.evlaza.model.base.types.AmountResult;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.cash.types.CashConvertInfo;
import com.evlaza.model.cash.types.RankData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Cash and chip balances, the conversion of joy, chips and cards into cash, and the rank boards.
 */
public interface CashApi {

    @GET("/cash/balance")
    Observable<BalanceResult> balance();

    @GET("/chip/balance")
    Observable<BalanceResult> chipBalance();

    @GET("/cash/convert_info")
    Single<CashConvertInfo> convertInfo();

    @POST("/cash/convert")
    Single<BooleanResult> cashConvert();

    /**
     * The first count entries of a rank board, e.g. rank("joy", "current", 3).
     */
    @GET("/rank")
    Single<List<RankData>> rank(@Query("key") String key, @Query("period") String period,
                                @Query("count") int count);

    /**
     * The amount the user has won on a rank board, e.g. rankWin("quiz_cash", "total").
     */
    @GET("/rank/win")
    Observable<AmountResult> rankWin(@Query("key") String key, @Query("period") String period);
}
