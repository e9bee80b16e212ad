/*
 * Holds the server endpoint addresses the client calls, as string constants. Most sit on one main
 * host, and many are built by appending a path to URL_BASE, while others spell the whole address
 * out as a literal. In an interface every field is implicitly public, static and final, so callers
 * read them by name, and an implementing class can use them unqualified. A value built only from
 * literals and other constants is a compile-time constant that the Java compiler copies into each
 * class that reads it, so editing one needs those classes rebuilt. URL_UPLOAD_VIDEO alone is
 * computed by a method call, when the interface initializes at run time.
 */
package valrirel.starstarstar.cn.protocol;

/**
 * The interface has no methods and is never instantiated. The repeated public static final
 * modifiers on each field are redundant, since Java applies them to interface fields anyway.
 */
public interface LURLInterface {
    /**
     * SAIZHI is on a different subdomain from URL_BASE and has no index.php/App segment, so no
     * change to URL_BASE affects it.
     */
    public static final String SAIZHI = "http://m.singstage.example/app/system";
    /**
     * This entry and many that follow spell out the same prefix that URL_BASE holds instead of
     * concatenating URL_BASE. Changing URL_BASE later therefore leaves every such literal on its
     * old prefix, and each must be edited by hand.
     */
    public static final String URL_BEER_CONVERT_LIST = "http://www.singstage.example/index.php/App/Useraccount/giftExchangeLogs";
    public static final String URL_BEER_CONVERT = "http://www.singstage.example/index.php/App/Useraccount/giftExchange";
    public static final String URL_OPEN_BEER = "http://www.singstage.example/index.php/App/Useraccount/getGiftRule";
    public static final String URL_DELETE_KTV = "http://www.singstage.example/index.php/App/User/deleteFocusKtv";
    public static final String URL_DELETE_USER = "http://www.singstage.example/index.php/App/User/deleteFocusUser";
    public static final String URL_USERDETAIL = "http://www.singstage.example/index.php/App/View/getUserDetail";
    public static final String URL_MYCOUNT_RED_PACKET = "http://www.singstage.example/index.php/App/Useraccount/redPacketDetail";
    public static final String URL_FIVE_SIGN_SUB = "http://www.singstage.example/index.php/App/Signup/registereChannel";
    public static final String URL_APPLY = "http://www.singstage.example/index.php/App/Signup/ifApply";
    public static final String URL_LOGIN_THIRE = "http://www.singstage.example/index.php/App/User/partnerLogin";
    public static final String URL_LOGIN_THIRE_CHANGE_INFO = "http://www.singstage.example/index.php/App/User/chUserInfo";
    /**
     * This value ends in a slash, unlike most literal entries here, so a segment appended to it
     * becomes a further path level rather than part of the last one.
     */
    public static final String URL_AlipayRecharge = "http://www.singstage.example/index.php/App/Payment/alipayRecharge/";
    public static final String URL_SEARCHUSER = "http://www.singstage.example/index.php/App/View/searchUser";
    public static final String URL_FindVideo = "http://www.singstage.example/index.php/App/View/searchVideo";
    public static final String URL_CAPTURE_CONVERT = "http://www.singstage.example/index.php/App/Useraccount/giftCardExchange";
    /**
     * URL_CAPTURE_KEYINFO and URL_SCANNER_CODE_GIFTCARD hold exactly the same string. They are
     * separate constants, so editing one does not change the other.
     */
    public static final String URL_CAPTURE_KEYINFO = "http://www.singstage.example/index.php/App/View/scanQr";
    public static final String URL_SCANNER_CODE_CONVERT = "http://www.singstage.example/index.php/App/View/qrExchange";
    public static final String URL_SCANNER_CODE_GIFTCARD = "http://www.singstage.example/index.php/App/View/scanQr";
    public static final String URL_CANVASSUSER = "http://www.singstage.example/index.php/App/Ranklist/canvassUser";
    /**
     * URL_RANKLIST_GETMATCHLIST has the same value as URL_HAPPY_TIME_TEAM further down. Each must
     * be kept in step by hand if the route moves.
     */
    public static final String URL_RANKLIST_GETMATCHLIST = "http://www.singstage.example/index.php/App/Ranklist/getMatchList";
    public static final String URL_GETUSERDETAIL = "http://www.singstage.example/index.php/App/Ranklist/getUserDetail";
    public static final String URL_RANKLISRANK = "http://www.singstage.example/index.php/App/Ranklist/rank";
    /**
     * URL_RANKLISTINDEX equals URL_KTVADDRESS, which is declared later as its own literal.
     */
    public static final String URL_RANKLISTINDEX = "http://www.singstage.example/index.php/App/Ranklist/ktvAddress";
    public static final String URL_INCOMERANK = "http://www.singstage.example/index.php/App/Ranklist/incomeRank";
    public static final String URL_SHARE_GETMSG ="http://www.singstage.example/index.php/App/Wap/getAwardName";
    public static final String URL_MSG_POINT ="http://www.singstage.example/index.php/App/Message/iconMessage";
    public static final String URL_MSG_TYPE ="http://www.singstage.example/index.php/App/Message/typeMessage";
    public static final String URL_MSG_UPDATE_POINT ="http://www.singstage.example/index.php/App/Message/updataMessage";
    public static final String URL_MSG_DETAIL ="http://www.singstage.example/index.php/App/Message/listMessage";
    public static final String URL_APP_SIGN_INFO = "http://www.singstage.example/index.php/App/Signup/step";
    public static final String URL_APP_SIGNUPINFO = "http://www.singstage.example/index.php/App/Signup/signUpInfo";
    public static final String URL_APP_JOIN_INFO = "http://www.singstage.example/index.php/App/Signup/submitInfo";
    public static final String URL_APP_MUSIC = "http://www.singstage.example/index.php/App/Signup/getApplyVideo";
    public static final String URL_APP_KTV_ORDER = "http://www.singstage.example/index.php/App/Payments/buyItem";
    public static final String URL_APP_KTV_LIST = "http://www.singstage.example/index.php/App/Ktv/getKtvSalesType";
    public static final String URL_NEW_PAY = "http://www.singstage.example/index.php/App/Payments/doPay";
    public static final String URL_APP_KTV_TYPE = "http://www.singstage.example/index.php/App/Ktv/getKtvChargeItem";
    public static final String URL_MYKTV_ITEM ="http://www.singstage.example/index.php/App/Ktv/getMyKtvItem";
    public static final String URL_KTV_RANK ="http://www.singstage.example/index.php/App/Ktv/rankList";
    /**
     * These two constants differ only in the capital L of ListKtvAddress versus listKtvAddress.
     * String.equals is case-sensitive, so Java treats them as two distinct values.
     */
    public static final String URL_APP_CITY_LIST = "http://www.singstage.example/index.php/App/Ktv/ListKtvAddress";
    public static final String URL_APP_CITY_LIST_POSITION = "http://www.singstage.example/index.php/App/Ktv/listKtvAddress";
    /**
     * Unlike its neighbours, this value has no scheme or host, only a relative path. Used as it
     * stands, it does not name a full address.
     */
    public static final String URL_APP_IS_OPEN = "check/open";
    public static final String URL_SUPER_STAR = "http://www.singstage.example/index.php/App/Match/fameList";
    public static final String URL_CITY_CHOOSE_MATCH = "http://www.singstage.example/index.php/App/Signup/getStationArea";
    public static final String URL_MATCH_STATION = "http://www.singstage.example/index.php/App/Urbanthematic/getMatchStation";
    public static final String URL_CITY_MATCH_STATION = "http://www.singstage.example/index.php/App/Urbanthematic/getCityMatchStation";
    public static final String URL_ALLADDRESS = "http://www.singstage.example/index.php/App/Ranklist/allAddress";
    public static final String URL_HAPPY_BANNERDETAIL = "http://www.singstage.example/index.php/App/Banner/activityBannerDetail";
    public static final String URL_HAPPY_BANNER = "http://www.singstage.example/index.php/App/Banner/indexActivityBanner";
    public static final String URL_HOME_GETMATCHSTATIONINFO = "http://www.singstage.example/index.php/App/Information/getMatchStationInfo";
    public static final String URL_CHALLENGE_LOOP_CONTENT = "http://www.singstage.example/index.php/App/Banner/revolvingNotice";
    public static final String URL_FEEDBACK_SUBMIT = "http://www.singstage.example/index.php/App/Feedback/feedback";
    public static final String URL_FEEDBACK_TITLE = "http://www.singstage.example/index.php/App/Feedback/listFeedback";
    /**
     * This points at a static html page rather than an index.php route, so it does not follow the
     * App controller pattern of the surrounding entries.
     */
    public static final String URL_NET_HAIXUAN_MSG = "http://www.singstage.example/html/network/competitionSystem.html";
    public static final String URL_URBANTHEMATIC_FUHUOSAI_VOTE = "http://www.singstage.example/index.php/App/List/voteRepechage";
    /**
     * The search and list constants for this feature carry the identical UserRepechageList route.
     * Any difference between the two calls can only come from the parameters sent with them.
     */
    public static final String URL_URBANTHEMATIC_FUHUOSAI_SOUSUO = "http://www.singstage.example/index.php/App/List/UserRepechageList";
    public static final String URL_URBANTHEMATIC_FUHUOSAI = "http://www.singstage.example/index.php/App/List/UserRepechageList";
    public static final String URL_URBANTHEMATIC_LISTCITYUSERRANK = "http://www.singstage.example/index.php/App/Urbanthematic/listCityUserRank";
    public static final String URL_URBANTHEMATIC_LISTCITYUSERSINGVIDEO = "http://www.singstage.example/index.php/App/Urbanthematic/listCityUserSingVideo";
    public static final String URL_URBANTHEMATIC_LISTREPLAYEVENT = "http://www.singstage.example/index.php/App/Urbanthematic/listReplayEvent";
    public static final String URL_URBANTHEMATIC_LISTWONDERFULEVENT = "http://www.singstage.example/index.php/App/Urbanthematic/listWonderfulEvent";
    public static final String URL_URBANTHEMATIC_LISTMEDIAREPORT = "http://www.singstage.example/index.php/App/Urbanthematic/listMediaReport";
    public static final String URL_URBANTHEMATIC_LISTNOTICE = "http://www.singstage.example/index.php/App/Urbanthematic/listNotice";
    public static final String URL_HAPPY_TIME_INFO = "http://www.singstage.example/index.php/App/Ranklist/getRankList";
    public static final String URL_HAPPY_TIME_TEAM = "http://www.singstage.example/index.php/App/Ranklist/getMatchList";
    public static final String URL_HAPPY_DREAM_LIST = "http://www.singstage.example/index.php/App/Match/getDreamStage";
    public static final String URL_HAPPY_DETAIL = "http://www.singstage.example/index.php/App/Banner/activityWap";
    public static final String URL_HAPPY_LOVE_MUSIC = "http://www.singstage.example/index.php/App/Ranklist/latestMatchVideo";
    public static final String URL_HAPPY_LOVE_INFO = "http://www.singstage.example/index.php/App/Ranklist/praiseVoteGiftRanklist";
    public static final String URL_MUSIC_MAIN_INDEX = "http://www.singstage.example/index.php/App/Song/index";
    public static final String URL_MUSIC_MAIN_SEARCH = "http://www.singstage.example/index.php/App/Song/search";
    public static final String URL_MUSIC_SET_INFO = "http://www.singstage.example/index.php/App/Song/orderSong";
    public static final String URL_MUSIC_CANCEL = "http://www.singstage.example/index.php/App/Song/cancelSongOrder";
    public static final String URL_MUSIC_SUBMIT_INFO = "http://www.singstage.example/index.php/App/Song/commitSongOrder";
    public static final String URL_MUSIC_EXPAND = "http://www.singstage.example/index.php/App/Song/singer";
    public static final String URL_MUSIC_EXIST_INFO = "http://www.singstage.example/index.php/App/Song/songInOrder";
    public static final String URL_MUSIC_CATEGORY = "http://www.singstage.example/index.php/App/Song/category";
    public static final String URL_AREA_ACTION_CONTENT = "http://www.singstage.example/index.php/App/Banner/getContent";
    public static final String URL_AREA_ACTION_NEWS = "http://www.singstage.example/index.php/App/Banner/listCatContents";
    public static final String URL_AREA_ACTION_INFO = "http://www.singstage.example/index.php/App/View/getProgramVideo";
    public static final String URL_MAIN_NEWS = "http://www.singstage.example/index.php/App/Information/getOfficialList";
    public static final String URL_MAIN_MEDIA = "http://www.singstage.example/index.php/App/Information/getMediaReport";
    public static final String URL_MAIN_PLAYER = "http://www.singstage.example/index.php/App/Information/getCompetitorInfo";
    public static final String URL_MAIN_BACK = "http://www.singstage.example/index.php/App/Information/getEventReplay";
    public static final String URL_MAIN_ADD_POPULAR = "http://www.singstage.example/index.php/App/List/votePopularUser";
    public static final String URL_MAIN_TOP_PLAYER = "http://www.singstage.example/index.php/App/List/getUserList";
    public static final String URL_HOME_STATION_LASTEDEVENT = "http://www.singstage.example/index.php/App/Section/getSectionList";
    /**
     * URL_NET_PRESELECTOR_PLAYERS and URL_RANK_STUDENT share the same NetworkQualifier route.
     */
    public static final String URL_NET_PRESELECTOR_PLAYERS = "http://www.singstage.example/index.php/App/Network/NetworkQualifier";
    public static final String URL_NET_HAIXUAN_PLAYERS = "http://www.singstage.example/index.php/App/Network/NetworkUserList";
    public static final String URL_NET_APPLAY_SINGUPSTATUS = "http://www.singstage.example/index.php/App/Network/GetSingupStatus";
    public static final String URL_NET_BANNER_CONFIG = "http://www.singstage.example/index.php/App/Xiu/Config";
    public static final String URL_NET_PRESELECTOR1_PLAYERS = "http://www.singstage.example/index.php/App/Xiu/GetFirstRound";
    /**
     * URL_NET_PRESELECTOR2_PLAYERS has the same value as URL_GETLOOPRANK below.
     */
    public static final String URL_NET_PRESELECTOR2_PLAYERS = "http://www.singstage.example/index.php/App/Xiu/GetLoopRound";
    public static final String URL_RANK_STUDENT = "http://www.singstage.example/index.php/App/Network/NetworkQualifier";
    public static final String URL_NET_GET_VERIFY_CODE = "http://www.singstage.example/index.php/App/Network/VerifyCode";
    /**
     * This literal yields the same string as URL_STATIONAREA_LIST, which is built as URL_BASE plus
     * "Network/StationArea". The equality holds only while URL_BASE keeps its present prefix.
     */
    public static final String URL_NET_GET_STATIONAREA = "http://www.singstage.example/index.php/App/Network/StationArea";
    public static final String URL_NET_GET_MATCHSCHEDULE = "http://www.singstage.example/index.php/App/Xiu/MatchSchedule";
    public static final String URL_NET_APPLAY_UPLOADINFO = "http://www.singstage.example/index.php/App/Network/SignUp";
    public static final String URL_KTV_RANK_THREE ="http://www.singstage.example/index.php/App/Ktv/matchUser";
    public static final String URL_GETLOOPRANK = "http://www.singstage.example/index.php/App/Xiu/GetLoopRound";
    public static final String URL_SEARCH_FIRST = "http://www.singstage.example/index.php/App/Xiu/SearchFirst";
    public static final String URL_SEARCH_LOOP = "http://www.singstage.example/index.php/App/Xiu/SearchLoop";
    /**
     * URL_BASE ends in a slash, so each concatenated path below starts without one. For example,
     * URL_BASE + "User/smsCode/" gives the base followed directly by User/smsCode/. Java rejects a
     * simple-name forward reference in a field initializer, so URL_BASE must stay declared above
     * every constant that uses it.
     */
    public static final String URL_BASE = "http://www.singstage.example/index.php/App/";
    /**
     * Several of these User and View entries keep a trailing slash, so a value appended to them
     * lands as an extra path segment. Entries without the slash would glue appended text onto
     * their last segment.
     */
    public static final String URL_smsCode = URL_BASE+"User/smsCode/";  //手机获取验证码
    public static final String URL_verify = URL_BASE+"User/verify/";    //验证验证码
    public static final String URL_registe = URL_BASE+"User/registe/";  //手机注册
    /**
     * URL_registe_new has no trailing slash, whereas URL_registe above it has one, so the two
     * cannot be extended the same way by appending.
     */
    public static final String URL_registe_new = URL_BASE+"User/registered"; // 新注册接口
    public static final String URL_LOGIN = URL_BASE+"User/login/";  //手机登陆
    public static final String URL_chPwd = URL_BASE+"User/chPwd/";  //修改密码
    public static final String URL_Buy = URL_BASE+"Order/buy";          //充值
    public static final String URL_chargeItem = URL_BASE+"View/chargeItem/"; //充值项
    public static final String URL_index = URL_BASE+"View/index/";  //首页
    public static final String URL_Order = URL_BASE+"Order/order/"; //订单
    public static final String URL_SmSPwdCode = URL_BASE+"User/smsPwdCode"; //获取找回密码验证码
    public static final String URL_checkPwdCode = URL_BASE+"User/checkPwdCode"; //验证密码验证码
    public static final String URL_smsChPwd = URL_BASE+"User/smsChPwd"; //找回密码
    public static final String URL_KTV_INFO = URL_BASE+"Ktv/listKtv";// ktv列表
    public static final String URL_KTV_SEARCH_CITY = URL_BASE+"View/getCity"; // 更改位置 --获取城市列表
    public static final String URL_KTV_USER = URL_BASE+"Ktv/promotedUser"; // ktv／查看包厢hot 选手
    public static final String URL_KTV_DETAIL = URL_BASE+"Ktv/index";  // ktv／查看包厢 信息
    public static final String URL_RANK = URL_BASE+"View/rankList";
    public static final String URL_recent = URL_BASE+"View/recent/";
    public static final String URL_Room = URL_BASE+"View/room"; //房间
    public static final String URL_onlineRoom = URL_BASE+"View/onlineRoom/";
    public static final String URL_roomMsg = URL_BASE+"View/roomMsg";
    public static final String URL_getRoomMember = URL_BASE+"View/getRoomMember";//获取房间成员
    public static final String URL_Charge = URL_BASE+"View/charge/";    //充值
    public static final String URL_sendMsg = URL_BASE+"User/sendMsg";   //发送消息
    public static final String URL_sendGift = URL_BASE+"User/sendGift";//发送礼物
    public static final String URL_sendGiftOnReplay = URL_BASE+"User/sendGiftOnReplay";
    public static final String URL_GIVEFUNTO = URL_BASE+"User/giveFunTo";   //赠送道具
    public static final String URL_replay = URL_BASE+"View/replay";//回顾房间
    public static final String URL_replayRoom= URL_BASE+"View/replayRoom"; //回顾房间
    public static final String URL_modifyAvatar= URL_BASE+"User/modifyAvatar/"; //头像
    public static final String URL_chNickName= URL_BASE+"User/chNickName";
    public static final String URL_search = URL_BASE+"View/search/";

    /**
     * Here, and from this point onward, a space appears around the plus sign. It does not change
     * the value, because URL_BASE still supplies the separating slash.
     */
    public static final String URL_FOCUS_KTV = URL_BASE +  "User/addFocusKtv";//关注包厢
    public static final String URL_FOCUS_USER = URL_BASE +  "User/addFocusUser"; // 关注主播

    /**
     * URL_ROOT holds the host part that URL_BASE also begins with, but URL_BASE is written as its
     * own literal rather than derived from URL_ROOT. Editing one does not update the other.
     */
    public static final String URL_ROOT =   "http://www.singstage.example/";

    public static final String URL_GETVIDEO = URL_BASE +  "View/getVideo";
    public static final String URL_MYVIDEO = URL_BASE +  "View/myVideo";
    public static final String URL_FANS_DATA = URL_BASE + "View/fansList";
    public static final String URL_PROPS = URL_BASE + "View/getUserFun";
    //喵币
    public static final String URL_MYCOUNT_INFO = URL_BASE + "Useraccount/userCounts";
    //喵币 礼品卡明细
    public static final String URL_MYCOUNT_GIFT_CARD = URL_BASE + "Useraccount/giftCardDetail";
    //喵币 余额明细
    public static final String URL_MYCOUNT_USEMONEY = URL_BASE + "Useraccount/balanceDetail";
    //关注列表
    public static final String URL_PERSON_INFORMATION = URL_BASE + "View/getUserProfile";
    public static final String URL_PERSON_KTV = URL_BASE + "View/focusKtvList";
    public static final String URL_PERSON_USER = URL_BASE + "View/focusUserList";
    //相册
    public static final String URL_ABLUM_ADD = URL_BASE + "Userphoto/addPhotoAlbum";
    /**
     * Every album entry is URL_BASE plus a Userphoto route, so all of them move together if
     * URL_BASE changes.
     */
    public static final String URL_ABLUM_ADD_LIST = URL_BASE + "Userphoto/addPhoto";
    public static final String URL_ABLUM_DEL = URL_BASE + "Userphoto/delPhotoAlbum";
    public static final String URL_ABLUM_DEL_LIST = URL_BASE + "Userphoto/delPhoto";
    public static final String URL_ABLUM_EDIT = URL_BASE + "Userphoto/editPhotoAlbum";
    public static final String URL_ABLUM_SET_BACK = URL_BASE + "Userphoto/editUserBack";
    public static final String URL_ABLUM_SET_IMAGE = URL_BASE + "Userphoto/editPhotoAlbumCover";
    public static final String URL_ABLUM_SHOW = URL_BASE + "Userphoto/getListPhotoAlbum";
    public static final String URL_ABLUM_SHOW_LIST = URL_BASE + "Userphoto/getListPhoto";
    //红包
    public static final String URL_ONLINE_REDPACKET = URL_BASE + "Useraccount/getAppRedpacket";
    /**
     * The red-packet and phone-binding routes are plain URL_BASE concatenations with no trailing
     * slash.
     */
    public static final String URL_OPEN_REDPACKET = URL_BASE + "Useraccount/openRedpacket";
    public static final String URL_REGISTERSMS = URL_BASE + "User/smsRegisterCode";
    public static final String URL_BINDPHONE = URL_BASE + "User/bindPhone";
    public static final String URL_BINDPHONECODE = URL_BASE + "User/bindPhoneCode";
    public static final String URL_EMAILPwd = URL_BASE + "User/emailPwd";
    //版本更新
    public static final String URL_UPDATE = URL_BASE + "View/checkPathVersion";
    //应援
    public static final String URL_SHARE_INFO = "http://m.singstage.example/index/promotion/uid/";
    /**
     * URL_SHARE_INFO above ends with an open uid/ segment for a value to be appended. This test
     * address instead ends with a fixed trailing segment and sits on yet another subdomain.
     */
    public static final String URL_SHARE_TEST = "http://new.singstage.example/wap/index/promotion/uid/187";
    public static final String URL_VOTE_SHARE = URL_BASE + "Vote/share";
    //应援团
    public static final String RANKDETAIL = URL_BASE + "Ranklist/getRank";
    /**
     * URL_ADDRESS is a bare host with no path or trailing slash, so any path added to it must
     * supply its own leading slash.
     */
    public static final String URL_ADDRESS = "http://roomquery.example";

    public static final String URL_SIGNUPAGREEMENT = URL_BASE + "Signup/signUpAgreement";
    public static final String URL_VIDEOVIA = URL_BASE + "Signup/videoVia";
    public static final String URL_SignupVideo = URL_BASE + "Signup/getSignupVideo";
    public static final String URL_SignupEnter = URL_BASE + "Signup/signUpEnter";
    public static final String URL_SignupSMS = URL_BASE + "Signup/signUpSms";
    public static final String URL_SubmitSign = URL_BASE + "Signup/step1";
    public static final String URL_SubmitSignTwo = URL_BASE + "Signup/step2";
    /**
     * The modifiers here are written as public final static. Java accepts modifiers in any order,
     * and the meaning is the same as the public static final used elsewhere.
     */
    public final static String NEWS = "http://m.singstage.example/app/news";       //资讯获取
    /**
     * RECOMMEND and RECOMMENDINFO are spelled-out literals on the main host, so they do not follow
     * changes to URL_BASE.
     */
    public final static String RECOMMEND = "http://www.singstage.example/index.php/App/View/listRecom";       //礼物卡列表
    public final static String RECOMMENDINFO = "http://www.singstage.example/index.php/App/View/getRecomUser";// 邀请码明细

    public static final String URL_JOINSUBMIT_NEW = URL_BASE + "Signup/register";//报名信息提交
    public static final String URL_NATION = URL_BASE + "Signup/ethnic";//民族

    public static final String URL_STATIONAREA_LIST = URL_BASE + "Network/StationArea";
    public static final String URL_UPLOAD_VIDEO = URL_BASE.replace("http://", "https://") + "signup/localVideo"; // 视频上传走 https
    /**
     * URL_SUBMIT_VIDEO stays on plain http through URL_BASE, unlike the upload address just above
     * it.
     */
    public static final String URL_SUBMIT_VIDEO = URL_BASE + "Signup/submitVideo";

    public static final String URL_FIVE_SIGN_INFO = URL_BASE + "Signup/stepInfo"; // 返回报名成功后的信息

    public static final String URL_FIVE_SAIQU_INFO = URL_BASE + "Signup/getMatchStation"; // 赛区的信息

    public static final String URL_FIVE_AUTH_INFO = URL_BASE + "Signup/authInfo";  // 报名信息

    public static final String URL_FIVE_DETAIL_INFO = URL_BASE + "Signup/detailedInfo"; // 个人信息明细区

    public static final String URL_FIVE_UPLOAD_XIAO_PHOTO = URL_BASE + "Signup/subUpInfo";// 上传报名的校园风采
    public static final String URL_APP_SIGNUPINFO_XIAO = URL_BASE + "Urbanthematic/getCollege";

    /**
     * This literal repeats the ktvAddress route already held by URL_RANKLISTINDEX.
     */
    public static final String URL_KTVADDRESS ="http://www.singstage.example/index.php/App/Ranklist/ktvAddress";

    //---------------------------------展示------------------------------------------------------
    public static final String URL_SHOW_BASE = "http://xiu.singstage.example/";
    /**
     * Within this interface, URL_SHOW_BASE2 is used only to build URL_SHOW_VIDEOURL. The other
     * show-host entries build on URL_SHOW_BASE.
     */
    public static final String URL_SHOW_BASE2 = "http://gslb.xiu.singstage.example/";
    /**
     * This address already carries a query string, so extra parameters must be joined with an
     * ampersand. Adding a second question mark would change how the query is read.
     */
    public static final String URL_SHOW_GETRROOMLIST =   URL_SHOW_BASE + "index_index2.action?tag=-1&order=1";//热门房间列表
    /**
     * These Show routes sit under URL_BASE on the main host, not on the show host, even though
     * they are grouped with the show-host entries.
     */
    public static final String URL_SHOW_INFOFOCUS = URL_BASE +  "Show/FocusAct"; // 关注明细活动
    public static final String URL_SHOW_INFOLIST = URL_BASE +  "Show/LiveRecord"; // 所有房间信息查看明细活动
    public static final String URL_SHOW_INFOVIEWACT = URL_BASE +  "Show/ViewAct"; // 哪些直播用户参加这个明细活动

    /**
     * URL_SHOW_BASE ends in a slash, so the .action names are appended without one.
     */
    public static final String URL_SHOW_GETINFO =   URL_SHOW_BASE + "i_info.action";//界面信息
    /**
     * URL_SHOW_GETCOOKIE is served from the main host through URL_BASE, while its neighbours
     * address the show host.
     */
    public static final String URL_SHOW_GETCOOKIE = URL_BASE + "Show/Cookie"; // 获得cookie

    public static final String URL_SHOW_GETSENDGIFT =   URL_SHOW_BASE + "fg_sendGift.action";//赠送礼物
    public static final String URL_SHOW_GETGIFT =   URL_SHOW_BASE + "fg_giftData.action";//礼物信息
    /**
     * Follow, unfollow and follow-status checks each use a separate sub_ action on the show host.
     */
    public static final String URL_SHOW_TOATATION = URL_SHOW_BASE + "sub_sub.action"; // 关注
    public static final String URL_SHOW_UNATATION = URL_SHOW_BASE + "sub_unsub.action"; // 取消关注
    public static final String URL_SHOW_ATATION = URL_SHOW_BASE + "sub_subInfo.action"; // 判断是否关注
    public static final String URL_SHOW_VOTE = URL_SHOW_BASE + "mhd_liveInt.action"; // 点赞

    /**
     * The old and new online-status actions differ only in their pd_ versus fd_ prefix. Both stay
     * defined, and each resolves to its own address.
     */
    public static final String URL_SHOW_ONLINEROOM = URL_SHOW_BASE + "pd_hole.action"; // 服务端判断主播是否在线
    public static final String URL_SHOW_ONLINEROOM_NEW = URL_SHOW_BASE + "fd_hole.action"; // 新接口 服务端判断主播是否在线
    /**
     * This is the one entry built on URL_SHOW_BASE2, and it uses a path rather than a .action
     * name.
     */
    public static final String URL_SHOW_VIDEOURL = URL_SHOW_BASE2 + "show/live"; // 服务端根据主播Id取房间rtmp 地址
    /**
     * The download page sits on the mobile subdomain as a spelled-out literal, outside both
     * URL_BASE and the show hosts.
     */
    public static final String URL_DOWNLOAD_APP = "http://m.singstage.example/index/down";

}
