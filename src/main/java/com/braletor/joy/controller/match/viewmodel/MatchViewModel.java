/*
 * Drives the two-player match screen. It loads the double-game list and opens a match web socket
 * keyed by a URL built from the user's uid and token. Each parsed text frame is pushed into a
 * serialized subject, and getMatchEvents exposes that subject as one shared stream that updates
 * the opponent, score text and leave signal before subscribers see the frame. Outgoing match,
 * ready and stream_change messages are published as JSON under the same socket key, so
 * connectMatchSocket must run before any send. Fight and battle results feed one ScoreInfo tally,
 * and while an invite is pending that tally is written into an IM message extra and announced on
 * the EventBus.
 */
package com.braletor.joy.controller.match.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletor.joy.R;
import com.braletor.joy.app.App;
import com.braletor.joy.im.IMManager;
import com.braletor.joy.im.types.ContestExtra;
import com.braletor.joy.utils.DialogHelper;
import com.braletor.joy.utils.GameDownloader;
import com.braletor.joy.utils.UrlBuilder;
import com.braletor.joy.utils.events.ContentEvent;
import com.braletor.joy.utils.events.LoginEvent;
import com.braletor.joy.utils.events.OrderEvent;
import com.braletor.joy.utils.observable.UserObservable;
import com.braletor.joy.widget.live.WidgetManager;
import com.braletor.joy.ws.MessageParser;
import com.braletor.joy.ws.WebSocketConfig;
import com.braletor.joy.ws.WebSocketHelper;
import com.braletor.joy.ws.WebSocketSubscriber;
import com.braletor.joy.ws.types.FightReceiveData;
import com.braletor.joy.ws.types.MatchSendData;
import com.braletor.joy.ws.types.MatchSuccessData;
import com.braletor.joy.ws.types.MessageBody;
import com.braletor.joy.ws.types.ReadySendData;
import com.braletor.joy.ws.types.StreamChangeData;
import com.evlaza.common.base.BaseViewModel;
import com.evlaza.common.utils.NullCheckUtils;
import com.evlaza.common.utils.livedata.SingleLiveEvent;
import com.evlaza.common.utils.config.DefaultPrefs;
import com.evlaza.common.utils.rx.RxUtils;
import com.evlaza.model.base.Resource;
import com.evlaza.model.base.types.BooleanResult;
import com.evlaza.model.cash_fights.CashFightsApi;
import com.evlaza.model.cash_fights.types.FightResult;
import com.evlaza.model.cash_fights.types.MatchConfig;
import com.evlaza.model.cash_fights.types.ScoreInfo;
import com.evlaza.model.common.CommonApi;
import com.evlaza.model.common.types.ActivityBanner;
import com.evlaza.model.common.types.JoyReward;
import com.evlaza.model.common.types.LiveConfig;
import com.evlaza.model.contest.ContestApi;
import com.evlaza.model.contest.types.CashReward;
import com.evlaza.model.db.game.Game;
import com.evlaza.model.db.game.GameRecord;
import com.evlaza.model.db.user.User;
import com.evlaza.model.game.GameRepository;
import com.evlaza.model.joy_fights.JoyFightsApi;
import com.evlaza.model.user_info.UserRepository;
import com.evlaza.model.user_info.types.UserRequest;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.subjects.Subject;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;

public class MatchViewModel extends BaseViewModel {

    private final EventBus eventBus;
    private final GameRepository gameRepository;
    private final OkHttpClient httpClient;
    private final MessageParser messageParser;
    private final Gson gson;
    private final CashFightsApi cashFightsApi;
    private final Context context;
    private final JoyFightsApi joyFightsApi;
    private final ContestApi contestApi;
    private final WidgetManager liveController;
    private final GameDownloader gameCache;
    private final IMManager imClient;
    private final UserRepository userRepository;
    private final CommonApi commonApi;


    /**
     * Key returned by UrlBuilder.buildMatchUrl in connectMatchSocket. Every observe and publish
     * call passes it to WebSocketHelper, so it is null until that method has run.
     */
    private String socketToken;
    /**
     * Serialized so that frames pushed from the socket callback and from other threads reach
     * subscribers one at a time. It is a PublishSubject (see the constructor), so frames that
     * arrive before anyone subscribes to getMatchEvents are lost.
     */
    private Subject<MessageBody> messageSubject;
    private Disposable matchSubscription;
    /**
     * Built once on first request and shared, so handleMatchMessage runs once per frame no matter
     * how many observers subscribe.
     */
    private Flowable<MessageBody> matchEvents;
    private MatchConfig matchConfig;
    private User opponentUser;
    private FightReceiveData fightData;
    private String inviteCode;
    /**
     * Uid of the user the invite targets, with 0 meaning no invite (see hasPendingMatch). It is
     * compared with the shown opponent's uid to decide the leave signal and whether contest
     * messages are sent.
     */
    private long pendingMatchId;
    private SingleLiveEvent<Float> musicVolume;
    /**
     * When true, sendMatchRequest sends match_newb_joy no matter what type the config has.
     */
    private boolean battleMode;
    /**
     * Emits true when the opponent who left is the invited uid, and false otherwise.
     */
    private final SingleLiveEvent<Boolean> leaveSignal;

    public final UserObservable matchUserLiveData;
    /**
     * Tally for the current opponent. It is cleared on each match success and incremented by
     * updateScore. Its getters feed both scoreText and the contest extra.
     */
    private ScoreInfo scoreInfo = new ScoreInfo(0, 0);
    public final ObservableField<String> scoreText;


    @Inject
    @SuppressLint("StringFormatMatches")
    public MatchViewModel(EventBus eventBus, GameRepository gameRepository,
                          OkHttpClient httpClient, MessageParser messageParser, Gson gson,
                          CashFightsApi cashFightsApi, Context context, JoyFightsApi joyFightsApi,
                          ContestApi contestApi,
                          WidgetManager liveController, GameDownloader gameCache,
                          IMManager imClient, UserRepository userRepository, CommonApi commonApi) {
        this.eventBus = eventBus;
        this.gameRepository = gameRepository;
        this.httpClient = httpClient;
        this.messageParser = messageParser;
        this.gson = gson;
        this.cashFightsApi = cashFightsApi;
        this.context = context;
        this.joyFightsApi = joyFightsApi;
        this.contestApi = contestApi;
        this.liveController = liveController;
        this.gameCache = gameCache;
        this.imClient = imClient;
        this.userRepository = userRepository;
        this.commonApi = commonApi;
        messageSubject = io.reactivex.subjects.PublishSubject.<MessageBody>create().toSerialized();
        matchUserLiveData = new UserObservable();
        // Starts as 0:0 through the same format resource that updateScore uses. resetMatchState
        // later replaces both numbers with placeholder text.
        scoreText = new ObservableField<>(context.getString(R.string.match_score_formatter, 0, 0));
        leaveSignal = new SingleLiveEvent<>();
        registerEventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    // 获取双人游戏
    public Single<List<Game>> loadDoubleGames() {
        // Keeps only the first emission that carries a non-empty list and turns it into a Single.
        // If the repository stream completes without such a list, toSingle signals
        // NoSuchElementException instead of a value.
        return gameRepository.loadGameByType("double", false)
                .filter(MatchViewModel::hasGameData)
                .map(MatchViewModel::extractGameList)
                .firstElement()
                .toSingle()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Null or empty data is skipped, so the Single waits for a later emission from the repository.
     */
    private static boolean hasGameData(Resource<List<Game>> resource) throws Exception {
        return resource.data != null && resource.data.size() > 0;
    }

    private static List<Game> extractGameList(Resource<List<Game>> resource) throws Exception {
        return resource.data;
    }

    public Maybe<Game> queryGameById(String gameId) {
        return gameRepository.queryDoubleGameById(gameId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 刷新双人游戏列表
    public Flowable<List<Game>> refreshDoubleGames() {
        // Only observeOn is applied here. The refresh work runs on whatever thread the repository
        // stream or the subscriber uses.
        return gameRepository.refreshDoubleGame().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Must be set before fight frames arrive and before fetchFightResult is subscribed, because
     * both read its type without a null check.
     */
    public void setMatchConfig(MatchConfig matchConfig) {
        this.matchConfig = matchConfig;
    }

    // 获取对手
    public User getOpponent() {
        return opponentUser;
    }

    public FightReceiveData getFightData() {
        return fightData;
    }

    public ScoreInfo getScoreInfo() {
        return scoreInfo;
    }

    // 申请匹配 websocket
    public void connectMatchSocket() {
        // The key depends on the current uid and token, so a different login yields a different
        // socket key.
        socketToken = UrlBuilder.buildMatchUrl(App.getUid(), App.getSelf().getToken());
        // A connection is registered only once per key. A repeat call reuses the existing
        // connection and only adds a new subscription.
        if (!WebSocketHelper.isConnected(socketToken)) {
            // A zero read and write timeout tells OkHttp to apply no timeout on the long-lived
            // socket. The 5-second ping keeps the connection active and exposes dead links.
            OkHttpClient client = httpClient.newBuilder()
                    .readTimeout(0, TimeUnit.SECONDS)
                    .writeTimeout(0, TimeUnit.SECONDS)
                    .pingInterval(5, TimeUnit.SECONDS)
                    .build();

            // A retry count of Integer.MAX_VALUE leaves reconnect attempts effectively unbounded.
            WebSocketConfig config = new WebSocketConfig.WebSocketConfigBuilder()
                    .setClient(client)
                    .setTimeout(1)
                    .setRetryCount(Integer.MAX_VALUE)
                    .build();
            WebSocketHelper.addListener(socketToken, config);
        }

        WebSocketHelper
                .observe(socketToken)
                .subscribe(new WebSocketSubscriber() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that disposeSubscription can remove this subscription. A second
                        // connect call overwrites it with the newer one.
                        matchSubscription = d;
                        addDisposable(matchSubscription);
                    }

                    @Override
                    protected void onOpen(@NonNull WebSocket webSocket) {
                        super.onOpen(webSocket);
                    }

                    @Override
                    protected void onMessage(@NonNull String msg) {
                        super.onMessage(msg);
                        // Only text frames are parsed and forwarded to the subject. Binary frames
                        // stop at the super call.
                        messageSubject.onNext(messageParser.parse(msg));
                    }

                    @Override
                    protected void onMessage(@NonNull ByteString bytes) {
                        super.onMessage(bytes);
                    }

                    @Override
                    protected void onReconnect() {
                        super.onReconnect();
                    }

                    @Override
                    protected void onClose() {
                        super.onClose();
                    }
                });
    }

    public void disposeSubscription() {
        removeDisposable(matchSubscription);
    }

    @SuppressLint("StringFormatMatches")
    public Flowable<MessageBody> getMatchEvents() {
        if (matchEvents == null) {
            // Frames are emitted on the socket thread and moved to the main thread by observeOn,
            // so handleMatchMessage and subscribers run there. DROP discards frames while
            // downstream is not requesting.
            matchEvents = messageSubject.toFlowable(io.reactivex.BackpressureStrategy.DROP)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(this::handleMatchMessage)
                    .share();
        }
        return matchEvents;
    }

    private void handleMatchMessage(MessageBody messageBody) throws Exception {
        // Three frame kinds change state here. Any other frame passes through to subscribers
        // unchanged.
        if (messageBody.isMatchSuccess()) {
            // 收到匹配成功信息
            // 1 通知有对手加入
            // 2 重置分数
            // 3 保存对手信息

            matchUserLiveData.setUser(((MatchSuccessData) messageBody.getData()).user());
            // The tally restarts at 0:0 for each new opponent. The stored opponent is later read
            // by recordGame and by the contest extra.
            scoreInfo.clear();
            scoreText.set(
                    context.getString(R.string.match_score_formatter, scoreInfo.getSelf(), scoreInfo.getOpponent()));
            opponentUser = ((MatchSuccessData) messageBody.getData()).user();
        } else if (messageBody.isLeave()) {
            // 收到对手离开的信息
            // 1 通知视图提示已离开
            // 2 重置 livedata 用户

            leaveSignal.setValue(matchUserLiveData.getUid() == pendingMatchId);
            resetMatchState();
        } else if (messageBody.isFight()) {
            // Stored for getFightData and recordGame, and replaced by each new fight frame.
            fightData = (FightReceiveData) messageBody.getData();

            // 无邀请时只处理金币房
            if (matchConfig.isCashType() && TextUtils.isEmpty(inviteCode)) {
                // Fee 1 increments the novice counter. Fees 2 and 6 may show the unlock dialog.
                // Any other fee does nothing.
                if (matchConfig.entrance_fee() == 1) {
                    DialogHelper.incrementNoviceCount();
                } else if (matchConfig.entrance_fee() == 2 || matchConfig.entrance_fee() == 6) {
                    showUnlockDialog();
                }
            }
        }
    }

    private void showUnlockDialog() {
        // Only when the helper returns true is an OrderEvent posted and the advanced-field unlock
        // request fired. The request's result and errors are ignored.
        if (DialogHelper.incrementBeginnerCompetentCount()) {
            eventBus.post(new OrderEvent());
            addDisposable(
                    contestApi.unlockAdvancedField()
                            .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
        }
    }

    // 重置场景
    public void resetMatchState() {
        // updateScore shows placeholders while the observed uid is -1.
        matchUserLiveData.setUser(User.fake());
        scoreText.set(context.getString(R.string.match_score_formatter,
                context.getString(R.string.text_placeholder),
                context.getString(R.string.text_placeholder)));
        // Clearing the invite stops applyFightResult from sending contest messages until setInvite
        // is called again.
        inviteCode = null;
        pendingMatchId = 0L;
    }

    // 发送匹配信号
    public void sendMatchRequest(MatchConfig config, Long uid, String inviteCode) {
        // Battle mode is checked before the config type. Battle-type configs send the invite id
        // instead of a fee. All others send the fee and the uid, with joy fees sent as given and
        // other fees multiplied by 100, so a fee of 2 goes out as 200.
        if (battleMode) {
            sendNewbieMatch(config.type(),
                    config.isJoyType() ? config.entrance_fee() : config.entrance_fee() * 100);
        } else if (config.isBattleType()) {
            WebSocketHelper.publish(socketToken,
                    gson.toJson(new MessageBody("match",
                            MatchSendData.create(config.type(), inviteCode))));
        } else {
            WebSocketHelper.publish(socketToken, gson.toJson(
                    new MessageBody("match",
                            MatchSendData.create(config.type(),
                                    config.isJoyType() ? config.entrance_fee() : config.entrance_fee() * 100,
                                    uid))));
        }
    }

    private void sendNewbieMatch(String type, int entranceFee) {
        WebSocketHelper.publish(socketToken,
                gson.toJson(new MessageBody("match_newb_joy",
                        MatchSendData.create(type, entranceFee))));
    }

    // 发送准备信号
    public void sendReady(long opponentId) {
        // Tells the server this side is ready against the given opponent id.
        WebSocketHelper.publish(socketToken, gson.toJson(new MessageBody("ready", ReadySendData.create(opponentId))));
    }

    // 通知视频流改变
    public void sendStreamChange(StreamChangeData data) {
        WebSocketHelper.publish(socketToken, gson.toJson(new MessageBody("stream_change", data)));
    }

    // 每秒计数一次，共 time 次
    public Observable<Long> countdown(int time) {
        // The interval starts at 0, so the first tick is immediate and later ticks come one second
        // apart. For example, time 3 emits 0, 1 and 2 over two seconds and then completes. A time
        // of 0 completes at once, and a negative time makes take throw IllegalArgumentException.
        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(time)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 更新游戏信息
    public Observable<String> updateGameTimestamp(Game game, FightReceiveData fightReceiveData) {
        return gameRepository.updateTimestamp(game.getId())
                .doOnNext(gameUpdateTimestamp -> {
                    // A server timestamp that differs from the local one makes the cached game
                    // stale, so the local copy is deleted and a new download is started. The play
                    // counter below is incremented in either case.
                    if (gameUpdateTimestamp.update_timestamp() != game.getUpdate_timestamp()) {
                        // 删除本地游戏并重新下载
                        gameCache.deleteLocalGame(game);
                        gameCache.downloadGame(game);
                    }
                    // 游戏次数计数
                    DialogHelper.incrementPlayGameAmount(game.getId());
                })
                .flatMap(
                        gameUpdateTimestamp ->
                                Observable.fromCallable(() -> buildGameUrl(game, fightReceiveData))
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public String buildGameUrl(Game game, FightReceiveData fightReceiveData) {
        // Adds the user id, nickname, avatar, version 1, the music volume and the fight's server
        // URL. The volume is 0.1 when the game_voice pref is 1 (its default) and 0 otherwise. The
        // outer build call yields the String returned here.
        return new UrlBuilder.Builder(game.getHtml_url())
                .put("userId", App.getUid())
                .put("nickname", App.getSelf().getUsername())
                .put("iconUrl", App.getSelf().getAvatar_url())
                .put("version", 1)
                .put("openMusic", voiceVolumeFor(DefaultPrefs.getInt("game_voice", 1)))
                .put("serverUrl", fightReceiveData.server_url())
                .build()
                .build();
    }

    public MatchConfig getMatchConfig() {
        return matchConfig;
    }

    // 请求 battle 模式结果
    public Observable<FightResult> fetchBattleResult(long fightId) {
        // Battle results are added to the same tally as fight results, through updateScore.
        return contestApi.battleResult(fightId)
                .doOnNext(this::updateScore)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 获取 battle 奖励
    public Observable<JoyReward> fetchBattleReward(long fightId) {
        return contestApi.battleReward(fightId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 请求游戏结果
    @SuppressLint("StringFormatMatches")
    public Observable<FightResult> fetchFightResult(long fightId, String turn) {
        // defer picks the cash or the joy API at subscription time, so whatever matchConfig holds
        // at that moment decides the endpoint.
        return Observable.defer(() -> {
            if (matchConfig.isCashType()) {
                return cashFightsApi.fightResult(fightId, turn);
            } else {
                return joyFightsApi.fightResult(fightId, turn);
            }
        })
                .doOnNext(this::applyFightResult)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void applyFightResult(FightResult fightResult) throws Exception {
        updateScore(fightResult);
        // A contest message is sent only while an invite is set and the opponent shown is the
        // invited uid.
        if (inviteCode != null && pendingMatchId == matchUserLiveData.getUid()) {
            sendContestMessage(inviteCode);
        }
    }

    private void updateScore(FightResult fightResult) {
        // A uid of -1 means no opponent is shown. The text then falls back to placeholders and the
        // tally is left untouched.
        if (matchUserLiveData.getUid() == -1) {
            scoreText.set(context.getString(R.string.match_score_formatter,
                    context.getString(R.string.text_placeholder),
                    context.getString(R.string.text_placeholder)));
        } else {
            // not_draw credits the winner's side; for example, 1:0 followed by an opponent win
            // becomes 1:1. Any other result_type goes through plus() on the tally.
            if (TextUtils.equals(fightResult.result_type(), "not_draw")) {
                if (App.isSelf(fightResult.result_winner_uid())) {
                    scoreInfo.plusSelf();
                } else {
                    scoreInfo.plusOpponent();
                }
            } else {
                scoreInfo.plus();
            }
            scoreText.set(
                    context.getString(R.string.match_score_formatter, String.valueOf(scoreInfo.getSelf()),
                            String.valueOf(scoreInfo.getOpponent())));
        }
    }


    // 请求挂件数据
    public Observable<LiveConfig> observeLiveConfig() {
        // Each config received disables the live widget. stopLive enables it again.
        return liveController.fetchLiveConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onLiveConfig);
    }

    private void onLiveConfig(LiveConfig config) throws Exception {
        liveController.disable();
    }

    public void stopLive() {
        liveController.enable();
    }

    /**
     * Selected means muted: the pref stores 0 and the volume is 0. Unselected stores 1 and the
     * volume is 0.1, the same value buildGameUrl passes to the game.
     */
    public void toggleVoice(View view) {
        view.setSelected(!view.isSelected());
        int voice = !view.isSelected() ? 1 : 0;
        DefaultPrefs.putInt("game_voice", voice);
        // Created here as well as in getMusicVolume, so either method can run first.
        if (null == musicVolume) {
            musicVolume = new SingleLiveEvent<>();
        }
        musicVolume.setValue(voiceVolumeFor(voice));
    }

    public SingleLiveEvent<Float> getMusicVolume() {
        if (null == musicVolume) {
            musicVolume = new SingleLiveEvent<>();
        }
        return musicVolume;
    }

    /**
     * Maps a voice pref to a volume: 1 gives 0.1 and any other value gives 0.
     */
    private float voiceVolumeFor(int voice) {
        if (1 == voice) {
            return 0.1f;
        }
        return 0;
    }

    /**
     * Stores one record built from the latest fight frame, the config type and the stored
     * opponent, stamped with the current epoch second. Requires a fight frame and a match success
     * to have arrived first. Write errors are ignored.
     */
    public void recordGame(int winner) {
        addDisposable(
                gameRepository.insertGameRecord(
                        new GameRecord(
                                fightData.fight_id(),
                                matchConfig.type(),
                                opponentUser.getUid(),
                                winner, org.threeten.bp.Instant.now().getEpochSecond())
                )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer)
        );
    }

    /**
     * Looks up the IM message for the id, writes the opponent and the current score into its extra
     * as JSON, then posts a ContentEvent with the id. Null lookups are filtered out and errors are
     * ignored.
     */
    private void sendContestMessage(String imId) {
        addDisposable(
                imClient.getMessageByUid2(imId)
                        .filter(NullCheckUtils::isNotNull)
                        .flatMap(this::buildContestExtra)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(aBoolean -> notifyContest(aBoolean, imId), RxUtils.ignoreErrorConsumer)
        );
    }

    private org.reactivestreams.Publisher<Boolean> buildContestExtra(Message msg) throws Exception {
        // The score is read when the lookup emits, so the extra reflects the tally at that moment
        // rather than at call time.
        ContestExtra contestExtra = ContestExtra.create(opponentUser.getUid(), scoreInfo.getSelf(),
                scoreInfo.getOpponent());
        return imClient.setMessageExtra2(msg.getMessageId(), gson.toJson(contestExtra));
    }

    private void notifyContest(Boolean success, String imId) throws Exception {
        // The posted event carries only the id.
        eventBus.post(new ContentEvent(imId));
    }

    /**
     * A null or empty id records only the pending uid. A non-empty id sends the current score
     * right away.
     */
    public void setInvite(String imId, long pendingMatchId) {
        this.inviteCode = imId;
        this.pendingMatchId = pendingMatchId;

        if (!TextUtils.isEmpty(imId)) {
            sendContestMessage(imId);
        }
    }

    public void refreshUser(long uid)  {
        addDisposable(
                userRepository.refreshUser(uid).subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer));
    }

    public Flowable<User> observeUser(long uid) {
        return userRepository.observeUser(uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    // 发送用户请求
    public Observable<UserRequest> sendUserRequest(User user, String message) {
        return userRepository.sendUserRequest(user, message).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    // 活动入口
    public Maybe<ActivityBanner> getActivityBanners() {
        // concat reads the cached banner first and subscribes to the network only when the cache
        // has no activities. A network banner with activities is cached, and the Maybe is empty if
        // neither source has any. Once a non-empty banner is cached, this method no longer queries
        // the network.
        return Observable.concat(
                Observable.fromCallable(this::loadCachedBanner)
                        .filter(MatchViewModel::hasCachedActivities),
                commonApi.activityBanners()
                        .filter(MatchViewModel::hasRemoteActivities)
                        .doOnNext(this::cacheBanner)
        )
                .firstElement()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private ActivityBanner loadCachedBanner() throws Exception {
        // With no saved JSON, the fallback comes from ActivityBanner.fake(), and the filter drops
        // it if it has no activities.
        String bannerJson = DefaultPrefs.getString("pref_activity_banner_info", "");
        if (!TextUtils.isEmpty(bannerJson)) {
            return gson.fromJson(bannerJson, new TypeToken<ActivityBanner>() {}.getType());
        }
        return ActivityBanner.fake();
    }

    private static boolean hasCachedActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    private static boolean hasRemoteActivities(ActivityBanner activityBanner) throws Exception {
        return activityBanner.activities().size() > 0;
    }

    private void cacheBanner(ActivityBanner activityBanner) throws Exception {
        DefaultPrefs.putString("pref_activity_banner_info", gson.toJson(activityBanner));
    }


    // 设置 battle 模式
    public void setBattleMode(boolean apply) {
        this.battleMode = apply;
    }

    public boolean isBattleMode() {
        return this.battleMode;
    }

    /**
     * Non-zero means an invite target is set. resetMatchState clears it.
     */
    public boolean hasPendingMatch() {
        return pendingMatchId != 0L;
    }

    // 领取新手奖励
    public Observable<BooleanResult> claimNewbieReward() {
        // Results that are not successful are filtered out, so subscribers see either a successful
        // result or bare completion.
        return commonApi.newbieReward("joy_contest")
                .filter(BooleanResult::isSuccess)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public SingleLiveEvent<Boolean> getLeaveSignal() {
        return leaveSignal;
    }

    // 特权卡相关
    public Observable<CashReward> useCashCard(long fightId) {
        // The same endpoint is called with 1 here and with 0 in consumeCashCard. Both post a
        // LoginEvent when a reward arrives.
        return contestApi.privilegedCardUse(fightId, 1)
                .doOnNext(this::onCashRewardUsed)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void onCashRewardUsed(CashReward cashReward) throws Exception {
        eventBus.post(new LoginEvent());
    }

    public void consumeCashCard(long fightId) {
        // The request is tracked through addDisposable so it is disposed with the view model. Its
        // value and errors are ignored.
        addDisposable(
                contestApi.privilegedCardUse(fightId, 0)
                        .doOnNext(this::onCashRewardConsumed)
                        .subscribe(RxUtils.ignoreValue(), RxUtils.ignoreErrorConsumer)
        );
    }

    private void onCashRewardConsumed(CashReward cashReward) throws Exception {
        eventBus.post(new LoginEvent());
    }

}
