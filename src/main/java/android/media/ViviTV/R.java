package android.media.ViviTV;

public final class R {

    public static final class anim {

        public static int activity_exit = 0x7f01000c;

        public static int anim_enter_alpha = 0x7f01000f;

        public static int anim_enter_alpha_long_time = 0x7f010010;

        public static int anim_enter_from_right = 0x7f010011;

        public static int anim_exit_alpha = 0x7f010012;

        public static int anim_exit_from_right = 0x7f010013;

        public static int anim_hot_word_in = 0x7f010014;

        public static int fade1 = 0x7f01002e;

        public static int fade2 = 0x7f01002f;

        public static int fade_in = 0x7f010030;

        public static int fade_out = 0x7f010031;

        public static int live_channellist_exit_anim = 0x7f010033;

        public static int loading_progress = 0x7f010034;

        public static int loading_rotate = 0x7f010035;

        public static int setting_item_get_focus = 0x7f01003b;

        public static int setting_item_lose_focus = 0x7f01003c;

        public static int slid1 = 0x7f01003d;

        public static int slid2 = 0x7f01003e;

        public static int triangleeffect = 0x7f01003f;

        public static int zoin = 0x7f010047;

        public static int zoomin = 0x7f010048;

        public static int zoomout = 0x7f010049;

        public static int zoout = 0x7f01004a;

        /**
         * Private constructor to prevent instantiation.
         */
        private anim() {}
    }

    public static final class array {

        public static int day_of_month = 0x7f030000;

        public static int day_of_week = 0x7f030001;

        public static int day_of_week_lite = 0x7f030002;

        public static int language_array = 0x7f030005;

        public static int month_of_year = 0x7f030006;

        private array() {}
    }

    public static final class attr {

        public static int backgroundAlbumAddFav = 0x7f040043;

        public static int backgroundAlbumFullScreen = 0x7f040044;

        public static int backgroundAlbumIntroducePoster = 0x7f040045;

        public static int backgroundAlbumV2Divider = 0x7f040046;

        public static int backgroundAlbumV2Fav = 0x7f040047;

        public static int backgroundAlbumV2ListSelector = 0x7f040048;

        public static int backgroundAlbumVideoContainer = 0x7f040049;

        public static int backgroundAlbumVideoPlayer = 0x7f04004a;

        public static int backgroundAppListItem = 0x7f04004b;

        public static int backgroundBtnUninstall = 0x7f04004c;

        public static int backgroundChannelList = 0x7f04004d;

        public static int backgroundChannelListImg = 0x7f04004e;

        public static int backgroundClearCondition = 0x7f04004f;

        public static int backgroundCustomDialog = 0x7f040051;

        public static int backgroundCustomDialogButton = 0x7f040052;

        public static int backgroundLayoutDescribe = 0x7f040057;

        public static int backgroundLeftCategory = 0x7f040058;

        public static int backgroundLiveBottomControlMenu = 0x7f040059;

        public static int backgroundLiveBottomControlTopBottomDivider = 0x7f04005a;

        public static int backgroundLiveChannelWindow = 0x7f04005b;

        public static int backgroundLiveChannelWindowChannelQuality = 0x7f04005c;

        public static int backgroundLiveChannelWindowCustom = 0x7f04005d;

        public static int backgroundLiveChannelWindowVerticalDivider = 0x7f04005e;

        public static int backgroundOttActivity = 0x7f04005f;

        public static int backgroundPlayHistoryButton = 0x7f040061;

        public static int backgroundPlayHistoryItemFocused = 0x7f040062;

        public static int backgroundPurchaseItem = 0x7f040063;

        public static int backgroundPurchaseProtocolName = 0x7f040064;

        public static int backgroundRightCategory = 0x7f040065;

        public static int backgroundScanPurchaseAliyun = 0x7f040066;

        public static int backgroundScanPurchaseRefreshQRCode = 0x7f040067;

        public static int backgroundScanPurchaseRight = 0x7f040068;

        public static int backgroundScanPurchaseWX = 0x7f040069;

        public static int backgroundSearchAreaContent = 0x7f04006a;

        public static int backgroundSearchAreaKeyboard = 0x7f04006b;

        public static int backgroundSettingPanel = 0x7f04006c;

        public static int backgroundVideoDetailsButtonFav = 0x7f040071;

        public static int backgroundVideoDetailsIntroduction = 0x7f040072;

        public static int backgroundVideoDetailsLeftTabItem = 0x7f040073;

        public static int backgroundVideoDetailsVideoSetItem = 0x7f040074;

        public static int backgroundVideoListItem = 0x7f040075;

        public static int backgroundVideoTypeCondition = 0x7f040076;

        public static int backgroundVideoTypeItem = 0x7f040077;

        public static int backgroundVideoTypeLeft = 0x7f040078;

        public static int banner_aspect_ratio = 0x7f04007c;

        public static int border_color = 0x7f040091;

        public static int border_width = 0x7f040092;

        public static int category_title_text_color = 0x7f0400ba;

        public static int colorAlbumAddFav = 0x7f0400f5;

        public static int colorAlbumFullScreen = 0x7f0400f6;

        public static int colorAlbumIntroduce = 0x7f0400f7;

        public static int colorAlbumIntroduceActors = 0x7f0400f8;

        public static int colorAlbumIntroduceReleasePlace = 0x7f0400f9;

        public static int colorAlbumIntroduceReleaseYear = 0x7f0400fa;

        public static int colorAlbumIntroduceScore = 0x7f0400fb;

        public static int colorAlbumListItem = 0x7f0400fc;

        public static int colorAlbumListItemSelected = 0x7f0400fd;

        public static int colorAlbumListItemVip = 0x7f0400fe;

        public static int colorAlbumName = 0x7f0400ff;

        public static int colorAlbumV2Title = 0x7f040100;

        public static int colorAppDetailsSummary = 0x7f040101;

        public static int colorAppDetailsTitle = 0x7f040102;

        public static int colorAppListItemTitle = 0x7f040103;

        public static int colorBackgroundLayout = 0x7f040105;

        public static int colorBtnTextUninstall = 0x7f040106;

        public static int colorChannelListCategoryText = 0x7f040108;

        public static int colorChannelListSelectText = 0x7f040109;

        public static int colorCurrentConditionText = 0x7f04010d;

        public static int colorCustomDialogText = 0x7f04010e;

        public static int colorDarkBlueText = 0x7f04010f;

        public static int colorFavChooseAll = 0x7f040111;

        public static int colorFavChooseDelete = 0x7f040112;

        public static int colorFavChooseExit = 0x7f040113;

        public static int colorFavChooseMulti = 0x7f040114;

        public static int colorHomeDisplayItemGrade = 0x7f040115;

        public static int colorHomeDisplayItemTitle = 0x7f040116;

        public static int colorInstalledFlagBackground = 0x7f040117;

        public static int colorInstalledFlagText = 0x7f040118;

        public static int colorKeyBoardTextColor = 0x7f040119;

        public static int colorKeyboardKeyFocused = 0x7f04011a;

        public static int colorLanguageText = 0x7f04011b;

        public static int colorLiveBottomControlSubtitle = 0x7f04011c;

        public static int colorLiveBottomControlTitle = 0x7f04011d;

        public static int colorLiveChannelWindowListItemPlaying = 0x7f04011e;

        public static int colorLiveChannelWindowListItemPlayingNot = 0x7f04011f;

        public static int colorLiveChannelWindowProgramItemText = 0x7f040120;

        public static int colorPlayHistoryItemTitle = 0x7f040127;

        public static int colorPlayHistoryTitle = 0x7f040128;

        public static int colorPurchaseItemName = 0x7f04012d;

        public static int colorPurchaseItemPrice = 0x7f04012e;

        public static int colorPurchaseProtocolName = 0x7f04012f;

        public static int colorPurchaseProtocolTip = 0x7f040130;

        public static int colorReloadTip = 0x7f040131;

        public static int colorScanPurchaseAliyun = 0x7f040132;

        public static int colorScanPurchasePrice = 0x7f040133;

        public static int colorScanPurchaseRefreshQRCode = 0x7f040134;

        public static int colorScanPurchaseTips = 0x7f040135;

        public static int colorScanPurchaseWX = 0x7f040136;

        public static int colorSearchKeyboardBackspace = 0x7f040137;

        public static int colorSearchKeyboardClear = 0x7f040138;

        public static int colorSearchKeywordHint = 0x7f040139;

        public static int colorSearchKeywordLeftDrawable = 0x7f04013a;

        public static int colorSearchNoResultTipsText = 0x7f04013b;

        public static int colorSearchOperationTips = 0x7f04013c;

        public static int colorSettingButtonFillColor = 0x7f04013f;

        public static int colorSettingCheckedBackground = 0x7f040140;

        public static int colorSettingInputFrameFocused = 0x7f040141;

        public static int colorSettingInputFrameNormal = 0x7f040142;

        public static int colorSettingRadioButtonChecked = 0x7f040143;

        public static int colorSettingText = 0x7f040144;

        public static int colorThemeCommon = 0x7f040147;

        public static int colorTitleBarText = 0x7f040148;

        public static int colorTotalResourceCount = 0x7f040149;

        public static int colorVideoAlbumBufferingName = 0x7f04014a;

        public static int colorVideoAlbumBufferingSpeed = 0x7f04014b;

        public static int colorVideoDetailsArea = 0x7f04014c;

        public static int colorVideoDetailsGrade = 0x7f04014d;

        public static int colorVideoDetailsHorizontalDivider = 0x7f04014e;

        public static int colorVideoDetailsSectionTitle = 0x7f04014f;

        public static int colorVideoDetailsSummary = 0x7f040150;

        public static int colorVideoDetailsTitle = 0x7f040151;

        public static int colorVideoDetailsVideoSetName = 0x7f040152;

        public static int colorVideoDetailsVipText = 0x7f040153;

        public static int colorVideoFavEmpty = 0x7f040154;

        public static int colorVideoIntroductionActors = 0x7f040155;

        public static int colorVideoIntroductionContent = 0x7f040156;

        public static int colorVideoIntroductionDirector = 0x7f040157;

        public static int colorVideoListEmpty = 0x7f040158;

        public static int colorVideoTypeCondition = 0x7f040159;

        public static int colorVideoTypeItem = 0x7f04015a;

        public static int colorVideoTypeName = 0x7f04015b;

        public static int content_height = 0x7f040172;

        public static int content_title_background_color = 0x7f040173;

        public static int content_title_text_color = 0x7f040174;

        public static int content_title_text_size = 0x7f040175;

        public static int content_width = 0x7f040176;

        public static int cpvBlockAngle = 0x7f04018c;

        public static int cpvCapRound = 0x7f04018d;

        public static int cpvCirclePadding = 0x7f04018e;

        public static int cpvDuration = 0x7f04018f;

        public static int cpvLabelPaddingBottom = 0x7f040190;

        public static int cpvLabelPaddingLeft = 0x7f040191;

        public static int cpvLabelPaddingRight = 0x7f040192;

        public static int cpvLabelPaddingTop = 0x7f040193;

        public static int cpvLabelText = 0x7f040194;

        public static int cpvLabelTextColor = 0x7f040195;

        public static int cpvLabelTextSize = 0x7f040196;

        public static int cpvMax = 0x7f040197;

        public static int cpvNormalColor = 0x7f040198;

        public static int cpvProgress = 0x7f040199;

        public static int cpvProgressColor = 0x7f04019a;

        public static int cpvShowLabel = 0x7f04019b;

        public static int cpvShowTick = 0x7f04019c;

        public static int cpvStartAngle = 0x7f04019d;

        public static int cpvStrokeWidth = 0x7f04019e;

        public static int cpvSweepAngle = 0x7f04019f;

        public static int cpvTickOffsetAngle = 0x7f0401a0;

        public static int cpvTickSplitAngle = 0x7f0401a1;

        public static int cpvTurn = 0x7f0401a2;

        public static int drawableAlbumIntroducePoster = 0x7f0401c9;

        public static int drawableAlbumListDivider = 0x7f0401ca;

        public static int drawableAlbumListItemPlaying = 0x7f0401cb;

        public static int drawableAlbumListSelector = 0x7f0401cc;

        public static int drawableAlbumPoint = 0x7f0401cd;

        public static int drawableAlbumV2Fav = 0x7f0401ce;

        public static int drawableAlbumV2FavSelected = 0x7f0401cf;

        public static int drawableAlbumVIP = 0x7f0401d0;

        public static int drawableHomeFav = 0x7f0401d3;

        public static int drawableHomeLogon = 0x7f0401d4;

        public static int drawableHomeOttLogo = 0x7f0401d5;

        public static int drawableHomeSearch = 0x7f0401d6;

        public static int drawableHomeVip = 0x7f0401d7;

        public static int drawableHomeWifi = 0x7f0401d8;

        public static int drawableListSelector = 0x7f0401da;

        public static int drawableLiveChannelWindowVipMark = 0x7f0401db;

        public static int drawablePlayHistoryEmpty = 0x7f0401dc;

        public static int drawableScanPurchaseAliyun = 0x7f0401de;

        public static int drawableScanPurchaseDefault = 0x7f0401df;

        public static int drawableScanPurchasePIX = 0x7f0401e0;

        public static int drawableScanPurchaseWX = 0x7f0401e1;

        public static int drawableSettingLineMenuLeft = 0x7f0401e2;

        public static int drawableSettingLineMenuRight = 0x7f0401e3;

        public static int drawableSettingOttLogo = 0x7f0401e4;

        public static int drawableVideoAlbumBuffering = 0x7f0401ea;

        public static int drawableVideoFavEmpty = 0x7f0401eb;

        public static int editBackgroundSearchKeyword = 0x7f0401f0;

        public static int foregroundPlayHistoryItemSelected = 0x7f040241;

        public static int listSelectorLanguageListItem = 0x7f0402f1;

        public static int listSelectorLiveChannelWindowListItem = 0x7f0402f2;

        public static int markPlayHistoryItemSelected = 0x7f0402f5;

        public static int prrv_orientation = 0x7f0403af;

        public static int ratio = 0x7f0403b7;

        public static int riv_border_color = 0x7f0403c1;

        public static int riv_border_width = 0x7f0403c2;

        public static int riv_corner_radius = 0x7f0403c3;

        public static int riv_corner_radius_bottom_left = 0x7f0403c4;

        public static int riv_corner_radius_bottom_right = 0x7f0403c5;

        public static int riv_corner_radius_top_left = 0x7f0403c6;

        public static int riv_corner_radius_top_right = 0x7f0403c7;

        public static int riv_mutate_background = 0x7f0403c8;

        public static int riv_oval = 0x7f0403c9;

        public static int riv_tile_mode = 0x7f0403ca;

        public static int riv_tile_mode_x = 0x7f0403cb;

        public static int riv_tile_mode_y = 0x7f0403cc;

        public static int rlRatio = 0x7f0403cd;

        public static int selection_foreground = 0x7f0403e5;

        public static int styleHomeTitleButton = 0x7f04043d;

        public static int styleHomeTopText = 0x7f04043e;

        public static int styleSettingButton = 0x7f04043f;

        public static int styleSettingCheckedItem = 0x7f040440;

        public static int styleSettingLineItem = 0x7f040441;

        public static int styleSettingTextView = 0x7f040442;

        public static int styleTitleBarBottomDivider = 0x7f040443;

        public static int styleTitleBarCenterTitle = 0x7f040444;

        public static int styleTitleBarContainer = 0x7f040445;

        public static int styleTitleBarLeftButton = 0x7f040446;

        public static int whr = 0x7f0404ee;

        /**
         * Private constructor to prevent instantiation.
         */
        private attr() {}
    }

    public static final class color {

        public static int album_score = 0x7f06001b;

        public static int appline = 0x7f06001e;

        public static int background = 0x7f06001f;

        public static int bg_editText = 0x7f060024;

        public static int black = 0x7f060025;

        public static int black_33 = 0x7f060026;

        public static int black_4d = 0x7f060027;

        public static int black_61 = 0x7f060028;

        public static int black_66 = 0x7f060029;

        public static int black_80 = 0x7f06002a;

        public static int black_99 = 0x7f06002b;

        public static int blue = 0x7f06002c;

        public static int channel_list_item_text = 0x7f060039;

        public static int color_area_list_item = 0x7f060041;

        public static int color_banner_title_list_item = 0x7f060042;

        public static int color_black_white = 0x7f060044;

        public static int color_btn_back = 0x7f060045;

        public static int color_btn_keyboard_another = 0x7f060046;

        public static int color_filter_v2 = 0x7f060047;

        public static int color_filter_v2_selected = 0x7f060048;

        public static int color_home_tab_color = 0x7f060049;

        public static int color_home_top_text = 0x7f06004a;

        public static int color_hot_word = 0x7f06004b;

        public static int color_quality_list_item = 0x7f06004c;

        public static int color_shopping_item_description = 0x7f06004d;

        public static int color_text_btn_login_standalone = 0x7f06004e;

        public static int color_vod_operation_quality_button = 0x7f060050;

        public static int crimson = 0x7f060052;

        public static int dark = 0x7f060053;

        public static int dark_404040 = 0x7f060054;

        public static int dark_green = 0x7f060055;

        public static int default_color = 0x7f060057;

        public static int detail_main_text = 0x7f06007e;

        public static int detail_main_text_v2 = 0x7f06007f;

        public static int detail_point = 0x7f060080;

        public static int details_lbl_text = 0x7f060081;

        public static int dialog_color = 0x7f060082;

        public static int golden = 0x7f060093;

        public static int golden_deep = 0x7f060094;

        public static int gray = 0x7f060095;

        public static int gray_7c = 0x7f060096;

        public static int gray_cc = 0x7f060097;

        public static int gray_dd = 0x7f060098;

        public static int green = 0x7f060099;

        public static int light_gray = 0x7f0600a4;

        public static int light_yellow = 0x7f0600a5;

        public static int line = 0x7f0600a8;

        public static int main_text_color = 0x7f0600a9;

        public static int orange_dark = 0x7f06010a;

        public static int pale = 0x7f06010b;

        public static int panelColor = 0x7f06010c;

        public static int selector_my_fav_button = 0x7f06011f;

        public static int text_color_album_item = 0x7f06012b;

        public static int text_color_album_item_selected = 0x7f06012c;

        public static int text_color_base_text_view = 0x7f06012d;

        public static int text_color_btn_setting_fragment_default = 0x7f06012e;

        public static int text_color_cb_app_activity = 0x7f06012f;

        public static int text_color_ch_not_playing = 0x7f060130;

        public static int text_color_ch_playing = 0x7f060131;

        public static int text_color_episode_item = 0x7f060132;

        public static int text_color_program_item = 0x7f060133;

        public static int text_color_purchase = 0x7f060134;

        public static int text_color_purchase_item = 0x7f060135;

        public static int text_color_purchase_line = 0x7f060136;

        public static int text_color_radio_button_condition_item = 0x7f060137;

        public static int text_color_radio_button_condition_item_light_bg = 0x7f060138;

        public static int text_color_radio_button_default = 0x7f060139;

        public static int text_color_radio_button_left_category_item = 0x7f06013a;

        public static int text_color_rb_day = 0x7f06013b;

        public static int text_color_rb_match_details = 0x7f06013c;

        public static int text_color_rb_uninstall = 0x7f06013d;

        public static int text_color_rb_video_details_left_tab = 0x7f06013e;

        public static int text_color_review_type_item = 0x7f06013f;

        public static int text_color_setting_item = 0x7f060140;

        public static int text_color_switch_uninstall_app_mode = 0x7f060141;

        public static int text_color_tag_text_view = 0x7f060142;

        public static int text_color_video_type_item = 0x7f060143;

        public static int text_color_video_type_item_all = 0x7f060144;

        public static int text_color_video_type_item_pale = 0x7f060145;

        public static int text_color_white_dd_golden_deep = 0x7f060146;

        public static int theme_background = 0x7f060147;

        public static int theme_down = 0x7f060148;

        public static int theme_highlight = 0x7f060149;

        public static int theme_highlight_alpha_e6 = 0x7f06014a;

        public static int theme_highlight_dark = 0x7f06014b;

        public static int theme_red = 0x7f06014c;

        public static int white = 0x7f060151;

        public static int white_1a = 0x7f060152;

        public static int white_33 = 0x7f060153;

        public static int white_66 = 0x7f060154;

        public static int white_99 = 0x7f060155;

        public static int white_ce = 0x7f060156;

        public static int white_dd = 0x7f060157;

        public static int white_f1 = 0x7f060158;

        public static int white_translucent = 0x7f060159;

        /**
         * Private constructor to prevent instantiation.
         */
        private color() {}
    }

    public static final class dimen {

        public static int app_application_lineLayout_padding = 0x7f070054;

        public static int app_application_lineLayout_width = 0x7f070055;

        public static int app_icon_size_app_list_item = 0x7f070056;

        public static int category_channel_lbl_text_size = 0x7f07005b;

        public static int channel_category_item_width = 0x7f07005c;

        public static int choose_set_height = 0x7f07005d;

        public static int choose_set_width = 0x7f07005e;

        public static int choose_setbtn_fontSize = 0x7f07005f;

        public static int choose_setbtn_height = 0x7f070060;

        public static int choose_setbtn_width = 0x7f070061;

        public static int dimen_100dp_sw_320_dp = 0x7f07009b;

        public static int dimen_101dp_sw_320_dp = 0x7f07009c;

        public static int dimen_102dp_sw_320_dp = 0x7f07009d;

        public static int dimen_103dp_sw_320_dp = 0x7f07009e;

        public static int dimen_104dp_sw_320_dp = 0x7f07009f;

        public static int dimen_105dp_sw_320_dp = 0x7f0700a0;

        public static int dimen_106dp_sw_320_dp = 0x7f0700a1;

        public static int dimen_107dp_sw_320_dp = 0x7f0700a2;

        public static int dimen_108dp_sw_320_dp = 0x7f0700a3;

        public static int dimen_109dp_sw_320_dp = 0x7f0700a4;

        public static int dimen_10dp_sw_320_dp = 0x7f0700a5;

        public static int dimen_10sp_sw_320_dp = 0x7f0700a6;

        public static int dimen_110dp_sw_320_dp = 0x7f0700a7;

        public static int dimen_111dp_sw_320_dp = 0x7f0700a8;

        public static int dimen_112dp_sw_320_dp = 0x7f0700a9;

        public static int dimen_113dp_sw_320_dp = 0x7f0700aa;

        public static int dimen_114dp_sw_320_dp = 0x7f0700ab;

        public static int dimen_115dp_sw_320_dp = 0x7f0700ac;

        public static int dimen_116dp_sw_320_dp = 0x7f0700ad;

        public static int dimen_117dp_sw_320_dp = 0x7f0700ae;

        public static int dimen_118dp_sw_320_dp = 0x7f0700af;

        public static int dimen_119dp_sw_320_dp = 0x7f0700b0;

        public static int dimen_11dp_sw_320_dp = 0x7f0700b1;

        public static int dimen_120dp_sw_320_dp = 0x7f0700b2;

        public static int dimen_121dp_sw_320_dp = 0x7f0700b3;

        public static int dimen_122dp_sw_320_dp = 0x7f0700b4;

        public static int dimen_123dp_sw_320_dp = 0x7f0700b5;

        public static int dimen_124dp_sw_320_dp = 0x7f0700b6;

        public static int dimen_125dp_sw_320_dp = 0x7f0700b7;

        public static int dimen_126dp_sw_320_dp = 0x7f0700b8;

        public static int dimen_127dp_sw_320_dp = 0x7f0700b9;

        public static int dimen_128dp_sw_320_dp = 0x7f0700ba;

        public static int dimen_129dp_sw_320_dp = 0x7f0700bb;

        public static int dimen_12dp_sw_320_dp = 0x7f0700bc;

        public static int dimen_12sp_sw_320_dp = 0x7f0700bd;

        public static int dimen_130dp_sw_320_dp = 0x7f0700be;

        public static int dimen_131dp_sw_320_dp = 0x7f0700bf;

        public static int dimen_132dp_sw_320_dp = 0x7f0700c0;

        public static int dimen_133dp_sw_320_dp = 0x7f0700c1;

        public static int dimen_134dp_sw_320_dp = 0x7f0700c2;

        public static int dimen_135dp_sw_320_dp = 0x7f0700c3;

        public static int dimen_136dp_sw_320_dp = 0x7f0700c4;

        public static int dimen_137dp_sw_320_dp = 0x7f0700c5;
    }

}
