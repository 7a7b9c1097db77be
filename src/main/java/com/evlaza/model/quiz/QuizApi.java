/*
 * Declares the quiz REST calls as Retrofit methods that return Observables. They cover listing and
 * fetching matches, joining a match, submitting answers, using a resurrection card, quitting, two
 * training modes and reading the card balance. Calls that act on a session take the record id from
 * the QuizRecord that the join or training start call returned.
 */
package com.evlaza.model.quiz;

import com.evlaza.model.cash.types.BalanceResult;
import com.evlaza.model.quiz.types.QuizMatch;
import com.evlaza.model.quiz.types.QuizRecord;
import com.evlaza.model.quiz.types.QuizStatistic;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuizApi {

    /**
     * match_id fills the path segment, so matches(7) requests /quiz/matches/7.
     */
    @GET("/quiz/matches/{match_id}")
    Observable<QuizMatch> matches(@Path("match_id") int matchId);


    @GET("/quiz/matches")
    Observable<List<QuizMatch>> matches();

    /**
     * Obtain participant record
     */
    @GET("/quiz/matches/{match_id}/participant_record")
    Observable<QuizRecord> participantRecord(@Path("match_id") int matchId);

    /**
     * Get match statistic
     */
    @GET("/quiz/matches/{match_id}/statistic")
    Observable<QuizStatistic> statistic(@Path("match_id") int matchId);

    /**
     * Create participant
     */
    @POST("/quiz/matches/{match_id}/participant_records")
    Observable<QuizRecord> participant(@Path("match_id") int matchId);

    /**
     * The two ids go into the path, and the two Strings are sent as the form fields question_id
     * and answer; the server sees the first String as question_id.
     */
    @FormUrlEncoded
    @POST("/quiz/matches/{match_id}/participant_records/{record_id}/submit_answer")
    Observable<QuizRecord> submitAnswer(@Path("match_id") int matchId, @Path("record_id") long recordId,
                                        @Field("question_id") String questionDec, @Field("answer") String answer);

    /**
     * Sends a POST with no body; the match and record ids in the path select the participation
     * that uses the card.
     */
    @POST("/quiz/matches/{match_id}/participant_records/{record_id}/use_resurrection_card")
    Observable<QuizRecord> useResurrectionCard(@Path("match_id") int matchId, @Path("record_id") long recordId);


    /**
     * Both ids sit in the path, and the reply is the QuizRecord after quitting.
     */
    @GET("/quiz/matches/{match_id}/participant_records/{record_id}/quit")
    Observable<QuizRecord> quit(@Path("match_id") int matchId, @Path("record_id") long recordId);


    /**
     * Starts a normal training session; the id of its QuizRecord is the record_id for the two
     * normal training calls below.
     */
    @POST("/quiz/training_normal")
    Observable<QuizRecord> trainingNormal();

    @POST("/quiz/training_normal/{record_id}/quit")
    Observable<QuizRecord> trainingNormalQuit(@Path("record_id") long recordId);

    @FormUrlEncoded
    @POST("/quiz/training_normal/{record_id}/submit_answer")
    Observable<QuizRecord> trainingNormalSubmitAnswer(@Path("record_id") long recordId,
                                                      @Field("question_id") String questionId, @Field("answer") String answer);

    /**
     * The target is sent as a form field, so trainingStreak(5) posts
     * target_question_right_count=5.
     */
    @FormUrlEncoded
    @POST("/quiz/training_streak")
    Observable<QuizRecord> trainingStreak(@Field("target_question_right_count") int targetQuestionRightCount);

    @POST("/quiz/training_streak/{record_id}/quit")
    Observable<QuizRecord> trainingStreakQuit(@Path("record_id") long recordId);

    /**
     * Works like the normal training submit, but on the session that trainingStreak created.
     */
    @FormUrlEncoded
    @POST("/quiz/training_streak/{record_id}/submit_answer")
    Observable<QuizRecord> trainingStreakSubmitAnswer(@Path("record_id") long recordId,
                                                      @Field("question_id") String questionId, @Field("answer") String answer);

    /**
     * Reads the resurrection card balance and parses it into the cash module's BalanceResult type.
     */
    @GET("/resurrection_card/balance")
    Observable<BalanceResult> reviveCardBalance();
}
