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
		public static int latestRecommend_paddingTop = 2131166136;
		public static int latestRecommend_bg7_marginTop = 2131166093;
		public static int latestRecommend_layout1_marginTop = 2131166135;
		public static int latestRecommend_fl1_marginTop = 2131166100;
		public static int latestRecommend_poster0_marginTop = 2131166139;
		public static int latestRecommend_text2_marginTop = 2131166187;
		public static int latestRecommend_fl7_marginTop = 2131166121;
		public static int latestRecommend_text8_marginTop = 2131166211;
		public static int latestRecommend_poster1_marginLeft = 2131166142;
		public static int latestRecommend_text0_marginLeft = 2131166178;
		public static int latestRecommend_text1_marginLeft = 2131166182;
		public static int latestRecommend_text2_height = 2131166185;
		public static int latestRecommend_text2_marginLeft = 2131166186;
		public static int latestRecommend_text3_height = 2131166189;
		public static int latestRecommend_text3_marginLeft = 2131166190;
		public static int latestRecommend_text5_marginLeft = 2131166198;
		public static int latestRecommend_fl1_width = 2131166101;
		public static int latestRecommend_text6_height = 2131166201;
		public static int latestRecommend_text6_width = 2131166204;
		public static int latestRecommend_text8_height = 2131166209;
		public static int latestRecommend_text8_width = 2131166212;
		public static int latestRecommend_fl0_height = 2131166096;
		public static int latestRecommend_fl0_width = 2131166097;
		public static int latestRecommend_poster0_height = 2131166137;
		public static int latestRecommend_poster0_width = 2131166140;
		public static int latestRecommend_poster1_height = 2131166141;
		public static int latestRecommend_poster1_marginTop = 2131166143;
		public static int latestRecommend_poster1_width = 2131166144;
		public static int latestRecommend_poster2_height = 2131166145;
		public static int latestRecommend_poster2_marginLeft = 2131166146;
		public static int latestRecommend_poster2_marginTop = 2131166147;
		public static int latestRecommend_poster2_width = 2131166148;
		public static int latestRecommend_poster3_height = 2131166149;
		public static int latestRecommend_poster3_marginLeft = 2131166150;
		public static int latestRecommend_poster3_marginTop = 2131166151;
		public static int latestRecommend_poster3_width = 2131166152;
		public static int latestRecommend_poster4_height = 2131166153;
		public static int latestRecommend_poster4_marginLeft = 2131166154;
		public static int latestRecommend_poster4_marginTop = 2131166155;
		public static int latestRecommend_poster4_width = 2131166156;
		public static int latestRecommend_poster5_height = 2131166157;
		public static int latestRecommend_poster5_marginLeft = 2131166158;
		public static int latestRecommend_poster5_marginTop = 2131166159;
		public static int latestRecommend_poster5_width = 2131166160;
		public static int latestRecommend_poster6_height = 2131166161;
		public static int latestRecommend_poster6_marginLeft = 2131166162;
		public static int latestRecommend_poster6_marginTop = 2131166163;
		public static int latestRecommend_poster6_width = 2131166164;
		public static int latestRecommend_poster7_height = 2131166165;
		public static int latestRecommend_poster7_marginLeft = 2131166166;
		public static int latestRecommend_poster7_marginTop = 2131166167;
		public static int latestRecommend_poster7_width = 2131166168;
		public static int latestRecommend_poster8_height = 2131166169;
		public static int latestRecommend_poster8_marginLeft = 2131166170;
		public static int latestRecommend_poster8_marginTop = 2131166171;
		public static int latestRecommend_poster8_width = 2131166172;
		public static int latestRecommend_poster9_height = 2131166173;
		public static int latestRecommend_poster9_marginLeft = 2131166174;
		public static int latestRecommend_poster9_marginTop = 2131166175;
		public static int latestRecommend_poster9_width = 2131166176;
		public static int latestRecommend_text7_marginLeft = 2131166206;
		public static int latestRecommend_text0_width = 2131166180;
		public static int latestRecommend_text0_height = 2131166177;
		public static int latestRecommend_text0_marginTop = 2131166179;
		public static int latestRecommend_text1_height = 2131166181;
		public static int latestRecommend_text1_marginTop = 2131166183;
		public static int latestRecommend_text1_width = 2131166184;
		public static int latestRecommend_fl2_marginTop = 2131166104;
		public static int latestRecommend_text3_marginTop = 2131166191;
		public static int latestRecommend_fl7_width = 2131166122;
		public static int latestRecommend_text7_height = 2131166205;
		public static int latestRecommend_text7_marginTop = 2131166207;
		public static int latestRecommend_text7_width = 2131166208;
		public static int latestRecommend_text9_height = 2131166213;
		public static int latestRecommend_text9_marginLeft = 2131166214;
		public static int latestRecommend_text9_marginTop = 2131166215;
		public static int latestRecommend_text9_width = 2131166216;
		public static int latestRecommend_text2_width = 2131166188;
		public static int latestRecommend_text3_width = 2131166192;
		public static int latestRecommend_text4_height = 2131166193;
		public static int latestRecommend_text4_marginLeft = 2131166194;
		public static int latestRecommend_text4_marginTop = 2131166195;
		public static int latestRecommend_text4_width = 2131166196;
		public static int latestRecommend_text5_height = 2131166197;
		public static int latestRecommend_text5_marginTop = 2131166199;
		public static int latestRecommend_text5_width = 2131166200;
		public static int latestRecommend_bg8_marginTop = 2131166094;
		public static int latestRecommend_bg9_marginTop = 2131166095;
		public static int latestRecommend_bg6_marginTop = 2131166092;
		public static int latestRecommend_fl6_width = 2131166118;
		public static int latestRecommend_fl6_height = 2131166116;
		public static int latestRecommend_fl6_marginLeft = 2131166117;
		public static int latestRecommend_fl5_width = 2131166115;
		public static int latestRecommend_fl5_height = 2131166113;
		public static int latestRecommend_fl5_marginLeft = 2131166114;
		public static int latestRecommend_fl4_width = 2131166112;
		public static int latestRecommend_fl4_height = 2131166110;
		public static int latestRecommend_fl4_marginLeft = 2131166111;
		public static int latestRecommend_fl3_width = 2131166109;
		public static int latestRecommend_fl3_marginLeft = 2131166107;
		public static int latestRecommend_fl3_marginTop = 2131166108;
		public static int latestRecommend_fl3_height = 2131166106;
		public static int latestRecommend_fl2_marginLeft = 2131166103;
		public static int latestRecommend_fl2_width = 2131166105;
		public static int latestRecommend_fl2_height = 2131166102;
		public static int latestRecommend_fl1_marginLeft = 2131166099;
		public static int latestRecommend_fl1_height = 2131166098;
		public static int latestRecommend_fl9_marginLeft = 2131166127;
		public static int latestRecommend_fl9_marginTop = 2131166128;
		public static int latestRecommend_fl9_width = 2131166129;
		public static int latestRecommend_fl9_height = 2131166126;
		public static int latestRecommend_fl8_marginLeft = 2131166124;
		public static int latestRecommend_fl8_width = 2131166125;
		public static int latestRecommend_fl8_height = 2131166123;
		public static int latestRecommend_poster0_marginLeft = 2131166138;
		public static int latestRecommend_text6_marginLeft = 2131166202;
		public static int latestRecommend_text6_marginTop = 2131166203;
		public static int latestRecommend_text8_marginLeft = 2131166210;
		public static int latestRecommend_fl7_height = 2131166119;
		public static int latestRecommend_fl7_marginLeft = 2131166120;
		public static int latestRecommend_img1_marginLeft = 2131166130;
		public static int latestRecommend_img2_marginLeft = 2131166131;
		public static int latestRecommend_img3_marginLeft = 2131166132;
		public static int latestRecommend_img4_marginLeft = 2131166133;
		public static int latestRecommend_img5_marginLeft = 2131166134;

		public static int margin_bottom_home_content = 2131166298;
		public static int margin_top_app_name_app_list_item = 2131166299;
		public static int padding_left_category_item = 2131166564;
		public static int logo_size_left_top_home = 2131166273;
		public static int left_margin_logo_left_top_home = 2131166217;
		
		public static int  min_size_can_touch=2131166365;
		
		public static int liveplayer_tipBigSize = 2131166270;
		public static int liveplayer_tipNormalSize = 2131166271;
		public static int liveplayer_tipSmallSize = 2131166272;
		public static int livecontrolnew_space_width = 2131166269;
		public static int liveContrlNew_space_height = 2131166262;
		
		public static int playColecton_layout2Img_width = 2131166616;
		public static int playColecton_layout2Img_height = 2131166615;
		public static int playColecton_layout2_width = 2131166625;
		public static int playColecton_layout2_height = 2131166618;
		
		public static int mainLayout_topView_marginTop = 2131166290;
		public static int mainLayout_topView_fontSize = 2131166289;
		public static int mainLayout_topWeatherLog_width = 2131166297;
		public static int mainLayout_topWeatherLog_height = 2131166296;
		public static int mainLayout_topWeatherLog1_marginLeft = 2131166294;
		public static int mainLayout_topWeatherLog2_marginLeft = 2131166295;
		public static int mainLayout_topWeatherInfo_marginLeft = 2131166291;
		public static int mainLayout_topWeatherInfo_marginRight = 2131166292;
		public static int mainLayout_topNetType_width = 2131166285;
		public static int mainLayout_topNetType_height = 2131166282;
		public static int mainLayout_topNetType_marginTop = 2131166284;
		public static int mainLayout_topNetType_marginLeft = 2131166283;
		public static int mainLayout_topSystemTime_marginTop = 2131166288;
		public static int mainLayout_topSystemTime_marginLeft = 2131166287;
		public static int mainLayout_topSystemTime_fontSize = 2131166286;
		public static int mainLayout_topWeatherInfo_minWidth = 2131166293;
		public static int mainLayout_titleGroup_marginTop = 2131166279;  
		public static int mainLayout_titleGroup_height = 2131166278;  
		public static int mainLayout_titleGroup_paddingLeft = 2131166280;  
		public static int mainLayout_titleGroup_paddingRight = 2131166281;  
		public static int mainLayout_space_height = 2131166277;  
		public static int mainLayout_search_marginLeft = 2131166276;  
		public static int mainLayout_search_marginBottom = 2131166275;  
		public static int mainLayout_pager_marginTop = 2131166274;  

		public static int liveChannelListItem_width = 2131166228;
		public static int liveChannelListItem_nameTxt_marginRight = 2131166221;
		public static int liveChannelListItem_numTxt_width = 2131166223;
		public static int liveChannelListItem_numTxt_marginRight = 2131166222;
		public static int liveChannelListItem_fav_width = 2131166219;
		public static int liveChannelListItem_fav_height = 2131166218;
		public static int liveChannelListItem_sharpImg_marginRight = 2131166224;
		public static int liveChannelListItem_sharp_width = 2131166226;
		public static int liveChannelListItem_sharp_height = 2131166225;
		public static int liveChannelListItem_text_width = 2131166227;
		public static int liveChannelListItem_fontSize = 2131166220;
		
		public static int liveChannelListLayout_padding = 2131166236;
		public static int liveChannelListLayout_typetext_fontSize = 2131166237;
		public static int liveChannelListLayout_fontSize = 2131166234;
		public static int liveChannelListLayout_arrowDown_marginTop = 2131166229;
		public static int liveChannelListLayout_epgs_width = 2131166233;
		public static int liveChannelListLayout_epgs_padding = 2131166232;
		public static int liveChannelListLayout_epgs_marginBottom = 2131166230;
		public static int liveChannelListLayout_epgs_marginLeft = 2131166231;
		public static int liveChannelListLayout_layout1_marginBottom = 2131166235;
		
		public static int liveErrorDialog_marginBottom = 2131166268;
		public static int liveErrorDialog_fontSize = 2131166267;
		
		public static int liveContrlNew_layou1_marginLeft = 2131166252;
		public static int liveContrlNew_cwtime_paddingLeft = 2131166244;
		public static int liveContrlNew_channelName_width = 2131166243;
		public static int liveContrlNew_channelName_height = 2131166242;
		public static int liveContrlNew_channelName_fontSize = 2131166241;
		public static int liveContrlNew_source_marginLeft = 2131166260;
		public static int liveContrlNew_source_paddingLeft = 2131166261;
		public static int liveContrlNew_speed_width = 2131166266;
		public static int liveContrlNew_speed_height = 2131166263;
		public static int liveContrlNew_speed_paddingLeft = 2131166265;
		public static int liveContrlNew_speed_marginLeft = 2131166264;
		public static int liveContrlNew_newSystime_width = 2131166258;
		public static int liveContrlNew_newSystime_marginLeft = 2131166257;
		public static int liveContrlNew_newSystime_height = 2131166256;
		public static int liveContrlNew_layou2_marginBottom = 2131166253;
		public static int liveContrlNew_layou2_marginLeft = 2131166254;
		public static int liveContrlNew_layou2_marginRight = 2131166255;
		public static int liveContrlNew_epgCurrent_width = 2131166247;
		public static int liveContrlNew_epgCurrent_marginLeft = 2131166246;
		public static int liveContrlNew_epgNext_marginLeft = 2131166250;
		public static int liveContrlNew_epgNext_height = 2131166249;
		public static int liveContrlNew_epgCurrent_height = 2131166245;
		public static int liveContrlNew_normalFontSize = 2131166259;
		public static int liveContrlNew_epgImg_marginLeft= 2131166248;
		public static int liveContrlNew_bufgif_height = 2131166238;
		public static int liveContrlNew_bufgif_marginTop = 2131166240;
		public static int liveContrlNew_bufgif_marginBottom = 2131166239;
		public static int liveContrlNew_index_marginLeft = 2131166251;
		
		public static int playerMenuContrl_width = 2131166652;
		public static int playerMenuContrl_item_fontSize = 2131166643;
		public static int playerMenuContrlVoice_width = 2131166641;
		public static int playerMenuContrlVoice_height = 2131166640;
		public static int playerMenuContrl_voiceItem_marginLeft = 2131166649;
		public static int playerMenuContrlLine_height = 2131166639;
		public static int playerMenuContrl_voiceLeft_marginLeft = 2131166650;
		public static int playerMenuContrl_voiceRight_marginLeft = 2131166651;
		public static int playerMenuContrl_layout_marginBottom = 2131166644;
		
		public static int playerMenuContrl_sharp_marginBottom = 2131166645;
		public static int playerMenuContrlIcon_width = 2131166638;
		public static int playerMenuContrlIcon_height = 2131166637;
		public static int playerMenuContrl_sourceLeft_marginLeft = 2131166646; 
		public static int playerMenuContrl_favText_marginLeft = 2131166642;	
		public static int playerMenuContrl_sourceTv_width = 2131166648;	
		public static int playerMenuContrl_sourceTv_marginLeft = 2131166647;
		
		public static int playerMenuContrlHeadIcon_size = 2131166636;
		
		public static int setAbout_bigFontSize= 2131166711;
		public static int setAbout_layout1_paddingLeft = 2131166712;
		public static int setAbout_layout1_paddingRight  = 2131166713;	
		public static int setAbout_layout1_paddingTop =2131166714;
		public static int setAbout_layout2_marginBottom = 2131166715;
		
		public static int playChooseSet_padding = 2131166574;

		public static int playChooseSet_item_height = 2131166573;
	
		public static int searchSrtPop_liseview_height = 2131166708;

		public static int playChooseSet_scrollView_width = 2131166576;
		public static int playChooseSet_height = 2131166572;
		public static int playChooseSet_scrollView_marginBottom = 2131166575;
		public static int playChooseSet_width = 2131166577;

		public static int playChooseTvGridview_width =2131166581;
		public static int playChooseTvGridview_height=2131166578;
		public static int playChooseTvGridview_horizontalSpacing =2131166579 ;  
		public static int playChooseTvGridview_verticalSpacing =2131166580;
		
		public static int searchSrtItem_txt_paddingLeft=2131166703;
		public static int searchSrtItem_fontSize=2131166702;

		public static int searchSrtPop_width = 2131166710;
		public static int searchSrtPop_content_height = 2131166704;
		public static int searchSrtPop_img_height = 2131166706;
		public static int searchSrtPop_margin = 2131166709;
		public static int searchSrtPop_fontSize = 2131166705;
		public static int searchSrtPop_img_margin = 2131166707;
		
		public static int playChooseArtItem_width = 2131166568;
		public static int playChooseArtItem_height = 2131166566;
		public static int playChooseArtItem_fontSize = 2131166565;
		public static int playChooseArtItem_paddingLeft = 2131166567;
		
		public static int playChooseArtList_height = 2131166570;
		public static int playChooseArtList_dividerHeight = 2131166569;
		public static int playChooseArtList_width = 2131166571;
	
		public static int searchNew_normalFontSize = 2131166684;
		public static int searchNew_bigFontSize = 2131166672;
		public static int searchNew_keybordInput_width = 2131166682;
		public static int searchNew_keybordInput_height = 2131166680;
		public static int searchNew_keybordInput_fontSize = 2131166679;
		public static int searchNew_keybordInput_marginBottom = 2131166681;
		public static int searchNew_keybordHint_fontSize = 2131166678;

		public static int searchNew_keybordFull_marginTop = 2131166677;
		public static int searchNew_keybordFull_margin = 2131166676;
		public static int searchNew_searchHot_marginLeft = 2131166696;
		public static int searchNew_searchHot_width = 2131166697;

		public static int searchNew_rightLayout_marginTop = 2131166690;
		public static int searchNew_rightLayout_marginLeft = 2131166689;
		public static int searchNew_gridResult_marginLeft = 2131166673;
		public static int searchNew_gridResult_marginRight = 2131166674;
		public static int searchNew_gridResult_verticalSpacing = 2131166675;
		public static int searchNew_txtSearchShuXian_width = 2131166701;
		public static int searchNew_txtSearchShuXian_height = 2131166698;
		public static int searchNew_txtSearchShuXian_marginRight = 2131166700;
		public static int searchNew_txtSearchShuXian_marginLeft = 2131166699;
		public static int searchNew_searchHot_height = 2131166695;
		public static int searchNew_searchHengXian_marginTop = 2131166694;
		public static int searchNew_searchHengXian_marginBottom = 2131166691;
		public static int searchNew_searchHengXian_marginLeft = 2131166692;
		public static int searchNew_searchHengXian_marginRight = 2131166693;
		public static int searchNew_leftLayout_width = 2131166683;
		public static int searchNew_paddingRight = 2131166687;
		public static int searchNew_paddingLeft = 2131166686;
		public static int searchNew_paddingTop = 2131166688;
		public static int searchNew_paddingBottom = 2131166685;

		public static int playColecton_layout0_width = 2131166609;
		public static int playColecton_layout0_height = 2131166605;
		public static int playColecton_layout1_width = 2131166614;
		public static int playColecton_layout1_height = 2131166610;
		public static int playColecton_layout2_paddingTop  = 2131166624;
		public static int playColecton_layout2_paddingBottom = 2131166621;
		public static int playColecton_layout2_paddingLeft = 2131166622;
		public static int playColecton_layout2_paddingRight = 2131166623;

		public static int playColecton_layout0_marginLeft = 2131166606;
		public static int playColecton_layout0_marginTop = 2131166607;
		public static int playColecton_layout1_marginLeft = 2131166611;
		public static int playColecton_layout1_marginTop = 2131166612;
		public static int playColecton_layout2_marginLeft = 2131166619;
		public static int playColecton_layout2_marginTop = 2131166620;


		public static int playColecton_layout0_padding = 2131166608;
		public static int playColecton_layout1_padding = 2131166613;


		public static int playColecton_imgView0_width = 2131166596;
		public static int playColecton_imgView0_height = 2131166593;
		public static int playColecton_imgView1_width = 2131166600;
		public static int playColecton_imgView1_height = 2131166597;
		public static int playColecton_imgView2_width = 2131166604;
		public static int playColecton_imgView2_height = 2131166601;

		public static int playColecton_textCount_fontSize = 2131166632;

		public static int playColecton_imgView0_marginLeft = 2131166594;
		public static int playColecton_imgView1_marginLeft = 2131166598;
		public static int playColecton_imgView2_marginLeft = 2131166602;
		public static int playColecton_imgView0_marginTop = 2131166595;
		public static int playColecton_imgView1_marginTop = 2131166599;
		public static int playColecton_imgView2_marginTop = 2131166603;

		public static int playColecton_fl0_width = 2131166586;
		public static int playColecton_fl0_height = 2131166585;
		public static int playColecton_fl1_width = 2131166589;
		public static int playColecton_fl1_height = 2131166587;
		public static int playColecton_fl2_width = 2131166592;
		public static int playColecton_fl2_height = 2131166590;
		public static int playColecton_fl1_marginLeft = 2131166588;
		public static int playColecton_fl2_marginLeft = 2131166591;

		public static int playColecton_textCount_padding = 2131166633;
		public static int playColecton_textCountImg_margin = 2131166630;
		public static int playColecton_textCountImg_width = 2131166631;

		public static int playColecton_reflectedImg_marginTop = 2131166629;
		public static int playColecton_bg0_marginTop = 2131166583;
		
		public static int playColection_paddingTop = 2131166582;
		public static int playColecton_played_fontSize = 2131166626;
		public static int playColecton_tvName_marginLeft = 2131166635;
		public static int playColecton_tvName_fontSize = 2131166634;
		public static int playColecton_reNewNum_fontSize = 2131166627;
		public static int playColecton_collectedCount_fontSize = 2131166584;
		public static int playColecton_reNewNum_marginLeft = 2131166628;
		public static int playColecton_layout2Text_fontSize = 2131166617;
		public static int setAbout_layout2_marginTop = 0x7f0705fc;
		public static int setAbout_layout3_height = 0x7f0705fd;
		public static int setAbout_layout3_width = 0x7f0705fe;
		public static int setAbout_layout3text_paddingLeft = 0x7f0705ff;
		public static int setAbout_layout4_height = 0x7f070600;
		public static int setAbout_layout4_width = 0x7f070601;
		public static int setAbout_layout5_width = 0x7f070602;
		public static int setAbout_layout6_marginLeft = 0x7f070603;
		public static int setAbout_layout6_marginTop = 0x7f070604;
		public static int setAbout_normalFontSize = 0x7f070605;
		public static int setAbout_smallerFontSize = 0x7f070606;
		public static int setAbout_smalllFontSize = 0x7f070607;
		public static int setAbout_txtContent_lineSpacingExtra = 0x7f070608;
		public static int setAbout_update_marginLeft = 0x7f070609;
		public static int setAbout_version_marginBottom = 0x7f07060a;
		public static int setJumpDialog_bigFontSize = 0x7f07060b;
		public static int setJumpDialog_cancle_marginLeft = 0x7f07060c;
		public static int setJumpDialog_height = 0x7f07060d;
		public static int setJumpDialog_item_margin = 0x7f07060e;
		public static int setJumpDialog_item_padding = 0x7f07060f;
		public static int setJumpDialog_layout1_marginBottom = 0x7f070610;
		public static int setJumpDialog_layout1_paddingBottom = 0x7f070611;
		public static int setJumpDialog_layout1_width = 0x7f070612;
		public static int setJumpDialog_layout2_width = 0x7f070613;
		public static int setJumpDialog_layout3_width = 0x7f070614;
		public static int setJumpDialog_normalFontSize = 0x7f070615;
		public static int setJumpDialog_smallFontSize = 0x7f070616;
		public static int setJumpDialog_width = 0x7f070617;
		public static int settingActive_btn_height = 0x7f070618;
		public static int settingActive_item_marginLeftRight = 0x7f070619;
		public static int settingActive_item_paddingLeftRight = 0x7f07061a;
		public static int settingActive_layout0_marginTop = 0x7f07061b;
		public static int settingClearCache_allBtn_height = 0x7f07061c;
		public static int settingClearCache_allBtn_marginTop = 0x7f07061d;
		public static int settingClearCache_allBtn_width = 0x7f07061e;
		public static int settingClearCache_btn_height = 0x7f07061f;
		public static int settingClearCache_btn_width = 0x7f070620;
		public static int settingClearCache_item_marginLeftRight = 0x7f070621;
		public static int settingClearCache_layout0_marginTop = 0x7f070622;
		public static int settingClearCache_layout_marginTop = 0x7f070623;
		public static int settingClearCache_layout_width = 0x7f070624;
		public static int settingClearCache_normalFontSize = 0x7f070625;
		public static int settingClearCache_smallFontSize = 0x7f070626;
		public static int settingMain_bigfontSize = 0x7f070627;
		public static int settingMain_channel_marginLeft = 0x7f070628;
		public static int settingMain_layout1_paddingLeftRight = 0x7f070629;
		public static int settingMain_layout1_paddingTop = 0x7f07062a;
		public static int settingMain_layout2_marginTop = 0x7f07062b;
		public static int settingMain_layout3_height = 0x7f07062c;
		public static int settingMain_layout3_marginTop = 0x7f07062d;
		public static int settingMain_layout3_width = 0x7f07062e;
		public static int settingMain_mallfontSize = 0x7f07062f;
		public static int settingMain_name2_height = 0x7f070630;
		public static int settingMain_name2_marginLeft = 0x7f070631;
		public static int settingMain_netSet_marginLeft = 0x7f070632;
		public static int settingMain_netSet_marginTop = 0x7f070633;
		public static int settingMain_play_height = 0x7f070634;
		public static int settingMain_play_marginLeft = 0x7f070635;
		public static int settingMain_serverSet_marginLeft = 0x7f070636;
		public static int settingMain_speed_marginLeft = 0x7f070637;
		public static int settingMain_speed_marginTop = 0x7f070638;
		public static int settingMain_verticalLine1_height = 0x7f070639;
		public static int settingMain_verticalLine1_marginLeft = 0x7f07063a;
		public static int settingMain_verticalLine1_marginRight = 0x7f07063b;
		public static int settingMain_verticalLine1_width = 0x7f07063c;
		public static int settingMain_weather_marginLeft = 0x7f07063d;
		public static int settingMain_weather_marginTop = 0x7f07063e;
		public static int settingNet_bigFontSize = 0x7f07063f;
		public static int settingNet_layout1Item_marginLeft = 0x7f070640;
		public static int settingNet_layout1_margin = 0x7f070641;
		public static int settingNet_mylin_height = 0x7f070642;
		public static int settingNet_normalFontSize = 0x7f070643;
		public static int settingNet_paddingLeftRight = 0x7f070644;
		public static int settingNet_paddingTop = 0x7f070645;
		public static int settingNet_scrollView_padding = 0x7f070646;
		public static int settingNet_verticalLinet1_height = 0x7f070647;
		public static int settingNet_verticalLinet1_marginLeftRight = 0x7f070648;
		public static int settingNet_verticalLinet1_width = 0x7f070649;
		public static int settingOhter_language_marginTop = 0x7f07064a;
		public static int settingOther_fontSize = 0x7f07064b;
		public static int settingOther_paddingTop = 0x7f07064c;
		public static int settingPlay_autoLive_marginTop = 0x7f07064d;
		public static int settingPlay_autoUseSrt_marginTop = 0x7f07064e;
		public static int settingPlay_iconImg_height = 0x7f07064f;
		public static int settingPlay_iconImg_width = 0x7f070650;
		public static int settingPlay_jump_marginTop = 0x7f070651;
		public static int settingPlay_leftLabel_width = 0x7f070652;
		public static int settingPlay_lineLayout_width = 0x7f070653;
		public static int settingPlay_lr_marginTop = 0x7f070654;
		public static int settingPlay_normalFontSize = 0x7f070655;
		public static int settingPlay_paddingTop = 0x7f070656;
		public static int settingPlay_renew_marginTop = 0x7f070657;
		public static int settingPlay_scalor_marginTop = 0x7f070658;
		public static int settingPlay_sharp_marginTop = 0x7f070659;
		public static int settingPlay_textValue_width = 0x7f07065a;
		public static int settingServer_ItemLog_height = 0x7f07065b;
		public static int settingServer_ItemLog_marginLeft = 0x7f07065c;
		public static int settingServer_ItemLog_width = 0x7f07065d;
		public static int settingServer_Item_paddingTop = 0x7f07065e;
		public static int settingServer_Item_width = 0x7f07065f;
		public static int settingServer_frame_marginTop = 0x7f070660;
		public static int settingServer_itemTextWidth = 0x7f070661;
		public static int settingServer_normalfontSize = 0x7f070662;
		public static int settingServer_reserver_marginTop = 0x7f070663;
		public static int settingServer_server2_marginTop = 0x7f070664;
		public static int settingServer_server3_marginTop = 0x7f070665;
		public static int settingServer_txtServerList_fontSize = 0x7f070666;
		public static int settingServer_txtServerList_marginTop = 0x7f070667;
		public static int settingSpeed_btnTest_fontSize = 0x7f070668;
		public static int settingSpeed_btnTest_height = 0x7f070669;
		public static int settingSpeed_btnTest_width = 0x7f07066a;
		public static int settingSpeed_imgView_height = 0x7f07066b;
		public static int settingSpeed_imgView_width = 0x7f07066c;
		public static int settingSpeed_normalFontSize = 0x7f07066d;
		public static int settingSpeed_progressBar_height = 0x7f07066e;
		public static int settingSpeed_progressBar_width = 0x7f07066f;
		public static int settingSpeed_text_marginLeft = 0x7f070670;
		public static int settingWeather_bigFontSize = 0x7f070671;
		public static int settingWeather_city_marginLeft = 0x7f070672;
		public static int settingWeather_city_width = 0x7f070673;
		public static int settingWeather_infoImg_height = 0x7f070674;
		public static int settingWeather_infoImg_width = 0x7f070675;
		public static int settingWeather_layout1_marginRight = 0x7f070676;
		public static int settingWeather_layout1_marginTop = 0x7f070677;
		public static int settingWeather_layout2_marginLeft = 0x7f070678;
		public static int settingWeather_lblCity_marginLeft = 0x7f070679;
		public static int settingWeather_marginTop = 0x7f07067a;
		public static int settingWeather_normalFontSize = 0x7f07067b;
		public static int settingWeather_paddingTop = 0x7f07067c;
		public static int settingWeather_provice_marginLeft = 0x7f07067d;
		public static int settingWeather_provice_width = 0x7f07067e;
		public static int settingWeather_smallFontSize = 0x7f07067f;
		public static int settingWeather_tempText_marginTop = 0x7f070680;
		public static int settingWeather_timeText_marginTop = 0x7f070681;
		public static int setting_aboutFl_height = 0x7f070682;
		public static int setting_aboutFl_marginLeft = 0x7f070683;
		public static int setting_aboutFl_marginTop = 0x7f070684;
		public static int setting_aboutFl_width = 0x7f070685;
		public static int setting_aboutIv_marginLeft = 0x7f070686;
		public static int setting_aboutIv_marginTop = 0x7f070687;
		public static int setting_clearFl_height = 0x7f070688;
		public static int setting_clearFl_marginLeft = 0x7f070689;
		public static int setting_clearFl_marginTop = 0x7f07068a;
		public static int setting_clearFl_width = 0x7f07068b;
		public static int setting_clearIv_marginLeft = 0x7f07068c;
		public static int setting_clearIv_marginTop = 0x7f07068d;
		public static int setting_height = 0x7f07068e;
		public static int setting_layout1_marginTop = 0x7f07068f;
		public static int setting_layout_item_width = 0x7f070690;
		public static int setting_normalFontSize = 0x7f070691;
		public static int setting_otherFl_height = 0x7f070692;
		public static int setting_otherFl_marginLeft = 0x7f070693;
		public static int setting_otherFl_marginTop = 0x7f070694;
		public static int setting_otherFl_width = 0x7f070695;
		public static int setting_otherIv_marginLeft = 0x7f070696;
		public static int setting_otherIv_marginTop = 0x7f070697;
		public static int setting_paddingLeft = 0x7f070698;
		public static int setting_paddingRight = 0x7f070699;
		public static int setting_paddingTop = 0x7f07069a;
		public static int setting_serverFl_height = 0x7f07069b;
		public static int setting_serverFl_marginLeft = 0x7f07069c;
		public static int setting_serverFl_width = 0x7f07069d;
		public static int setting_serverIv_marginLeft = 0x7f07069e;
		public static int setting_serverIv_marginTop = 0x7f07069f;
		public static int setting_speedFl_height = 0x7f0706a0;
		public static int setting_speedFl_marginLeft = 0x7f0706a1;
		public static int setting_speedFl_width = 0x7f0706a2;
		public static int setting_speedIv_marginLeft = 0x7f0706a3;
		public static int setting_speedIv_marginTop = 0x7f0706a4;
		public static int setting_txtAboutUs_marginLeft = 0x7f0706a5;
		public static int setting_txtAboutUs_marginTop = 0x7f0706a6;
		public static int setting_txtOtherSet_marginLeft = 0x7f0706a7;
		public static int setting_txtOtherSet_marginTop = 0x7f0706a8;
		public static int setting_txtPlayFirstItem_marginLeft = 0x7f0706a9;
		public static int setting_txtPlayFirstItem_marginTop = 0x7f0706aa;
		public static int setting_txtRecordClear_marginLeft = 0x7f0706ab;
		public static int setting_txtRecordClear_marginTop = 0x7f0706ac;
		public static int setting_txtServerSelect_marginLeft = 0x7f0706ad;
		public static int setting_txtServerSelect_marginTop = 0x7f0706ae;
		public static int setting_txtSpeedTest_marginLeft = 0x7f0706af;
		public static int setting_txtSpeedTest_marginTop = 0x7f0706b0;
		public static int setting_txtUserSet_marginLeft = 0x7f0706b1;
		public static int setting_txtUserSet_marginTop = 0x7f0706b2;
		public static int setting_txtweatherSet_marginLeft = 0x7f0706b3;
		public static int setting_txtweatherSet_marginTop = 0x7f0706b4;
		public static int setting_userFl_height = 0x7f0706b5;
		public static int setting_userFl_marginTop = 0x7f0706b6;
		public static int setting_userFl_width = 0x7f0706b7;
		public static int setting_userIv_marginLeft = 0x7f0706b8;
		public static int setting_userIv_marginTop = 0x7f0706b9;
		public static int setting_vodFl_height = 0x7f0706ba;
		public static int setting_vodFl_marginLeft = 0x7f0706bb;
		public static int setting_vodFl_width = 0x7f0706bc;
		public static int setting_vodIv_marginLeft = 0x7f0706bd;
		public static int setting_vodIv_marginTop = 0x7f0706be;
		public static int setting_weatherFl_height = 0x7f0706bf;
		public static int setting_weatherFl_marginLeft = 0x7f0706c0;
		public static int setting_weatherFl_width = 0x7f0706c1;
		public static int setting_weatherIv_marginLeft = 0x7f0706c2;
		public static int setting_weatherIv_marginTop = 0x7f0706c3;
		public static int setting_width = 0x7f0706c4;
		public static int srtSetItem_fontSize = 0x7f0706c6;
		public static int srtSetItem_margin = 0x7f0706c7;
		public static int srtSetPop_fontSize = 0x7f0706c8;
		public static int srtSetPop_item_defaultSize = 0x7f0706c9;
		public static int srtSetPop_item_height = 0x7f0706ca;
		public static int srtSetPop_item_margin = 0x7f0706cb;
		public static int srtSetPop_layout1_width = 0x7f0706cc;
		public static int srtSetPop_layout2_width = 0x7f0706cd;
		public static int srtSetPop_layout3_width = 0x7f0706ce;
		public static int srtSetPop_layout4_width = 0x7f0706cf;
		public static int srtSetPop_layout5_width = 0x7f0706d0;
		public static int subjectItem_name_fontSize = 0x7f0706d1;
		public static int subjectItem_name_height = 0x7f0706d2;
		public static int subjectItem_name_width = 0x7f0706d3;
		public static int subjectItem_paddingRight = 0x7f0706d4;
		public static int subjectItem_poster_height = 0x7f0706d5;
		public static int subjectItem_poster_width = 0x7f0706d6;
		public static int subjectItem_ref_marginLeft = 0x7f0706d7;
		public static int subjectItem_ref_width = 0x7f0706d8;
		public static int subjectItem_ref_x = 0x7f0706d9;
		public static int subjectItem_ref_y = 0x7f0706da;
		public static int subjectLayout_height = 0x7f0706db;
		public static int subjectLayout_paddingLeftRight = 0x7f0706dc;
		public static int text_size_app_name_app_layout = 0x7f0706de;
		public static int text_size_empty_text_notification_layout = 0x7f0706df;
		public static int text_size_text_ad_home_layout = 0x7f0706e0;
		public static int top_wrapper_height_home_layout = 0x7f0706e9;
		public static int tvShow_bg2_marginTop = 0x7f0706ea;
		public static int tvShow_fl0Img_height = 0x7f0706eb;
		public static int tvShow_fl0Img_marginLeft = 0x7f0706ec;
		public static int tvShow_fl0Img_marginTop = 0x7f0706ed;
		public static int tvShow_fl0Img_width = 0x7f0706ee;
		public static int tvShow_fl0_height = 0x7f0706ef;
		public static int tvShow_fl0_width = 0x7f0706f0;
		public static int tvShow_fl1Img_height = 0x7f0706f1;
		public static int tvShow_fl1Img_marginLeft = 0x7f0706f2;
		public static int tvShow_fl1Img_marginTop = 0x7f0706f3;
		public static int tvShow_fl1Img_paddingRight = 0x7f0706f4;
		public static int tvShow_fl1Img_paddingTop = 0x7f0706f5;
		public static int tvShow_fl1Img_width = 0x7f0706f6;
		public static int tvShow_fl1_height = 0x7f0706f7;
		public static int tvShow_fl1_marginLeft = 0x7f0706f8;
		public static int tvShow_fl1_width = 0x7f0706f9;
		public static int tvShow_fl2Img_height = 0x7f0706fa;
		public static int tvShow_fl2Img_marginLeft = 0x7f0706fb;
		public static int tvShow_fl2Img_marginTop = 0x7f0706fc;
		public static int tvShow_fl2Img_width = 0x7f0706fd;
		public static int tvShow_fl2_height = 0x7f0706fe;
		public static int tvShow_fl2_marginLeft = 0x7f0706ff;
		public static int tvShow_fl2_marginTop = 0x7f070700;
		public static int tvShow_fl2_width = 0x7f070701;
		public static int tvShow_fl3Img_height = 0x7f070702;
		public static int tvShow_fl3Img_marginLeft = 0x7f070703;
		public static int tvShow_fl3Img_marginTop = 0x7f070704;
		public static int tvShow_fl3Img_width = 0x7f070705;
		public static int tvShow_fl3_height = 0x7f070706;
		public static int tvShow_fl3_marginLeft = 0x7f070707;
		public static int tvShow_fl3_marginTop = 0x7f070708;
		public static int tvShow_fl3_width = 0x7f070709;
		public static int tvShow_paddingLeft = 0x7f07070a;
		public static int tvShow_paddingTop = 0x7f07070b;
		public static int tvShow_reflectedImg_height = 0x7f07070c;
		public static int tvShow_reflectedImg_marginLeft = 0x7f07070d;
		public static int tvShow_reflectedImg_marginTop = 0x7f07070e;
		public static int tvShow_reflectedImg_width = 0x7f07070f;
		public static int tvShow_tv_height = 0x7f070710;
		public static int tvShow_tv_marginTop = 0x7f070711;
		public static int tvShow_tv_width = 0x7f070712;
		public static int tvShow_video_height = 0x7f070713;
		public static int tvShow_video_width = 0x7f070714;
		public static int typeDetailsItem_videoBanBen_fontSize = 0x7f070715;
		public static int typeDetailsItem_videoBanBen_height = 0x7f070716;
		public static int typeDetailsItem_videoName_fontSize = 0x7f070717;
		public static int typeDetailsItem_videoName_height = 0x7f070718;
		public static int typeDetailsItem_videoPoster_height = 0x7f070719;
		public static int typeDetailsItem_videoPoster_width = 0x7f07071a;
		public static int typeDetailsSubMenu_fontSize = 0x7f07071b;
		public static int typeDetailsSubMenu_height = 0x7f07071c;
		public static int typeDetailsSubMenu_width = 0x7f07071d;
		public static int typeDetails_filterItem_gou_marginLeft = 0x7f07071e;
		public static int typeDetails_filterItem_gou_size = 0x7f07071f;
		public static int typeDetails_filterItem_height = 0x7f070720;
		public static int typeDetails_filterItem_name_fontSize = 0x7f070721;
		public static int typeDetails_filterItem_width = 0x7f070722;
		public static int typeDetails_filter_height = 0x7f070723;
		public static int typeDetails_filter_horizontalLine_height = 0x7f070724;
		public static int typeDetails_filter_layout_length = 0x7f070725;
		public static int typeDetails_filter_line_length = 0x7f070726;
		public static int typeDetails_filter_line_thickness = 0x7f070727;
		public static int typeDetails_filter_normalFontSize = 0x7f070728;
		public static int typeDetails_filter_rank_width = 0x7f070729;
		public static int typeDetails_filter_text_height = 0x7f07072a;
		public static int typeDetails_grid_padding = 0x7f07072b;
		public static int typeDetails_horizontalLine_marginTopBottom = 0x7f07072c;
		public static int typeDetails_menuKey_size = 0x7f07072d;
		public static int typeDetails_normalFontSize = 0x7f07072e;
		public static int typeDetails_paddingLeft = 0x7f07072f;
		public static int typeDetails_paddingRight = 0x7f070730;
		public static int typeDetails_paddingTop = 0x7f070731;
		public static int typeDetails_sum_marginLeft = 0x7f070732;
		public static int typeDetails_txtMenuHint_marginLeft = 0x7f070733;
		public static int typeDetails_type_fontSize = 0x7f070734;
		public static int typeDetails_verticalLine_height = 0x7f070735;
		public static int typeDetails_verticalLine_marginLeft = 0x7f070736;
		public static int typeDetails_verticalLine_marginRight = 0x7f070737;
		public static int typeDetails_verticalLine_width = 0x7f070738;
		public static int type_details_left_category_width = 0x7f070739;
		public static int typedetails_grid_horizonalSpacing = 0x7f07073a;
		public static int typedetails_grid_verticalSpacing = 0x7f07073b;
		public static int videoDetailsChooseArts_grid_marginBottom = 0x7f07073c;
		public static int videoDetailsChooseArts_grid_marginLeft = 0x7f07073d;
		public static int videoDetailsChooseArts_grid_marginRight = 0x7f07073e;
		public static int videoDetailsChooseArts_grid_verticalSpacing = 0x7f07073f;
		public static int videoDetailsChooseArts_item_fontSize = 0x7f070740;
		public static int videoDetailsChooseArts_item_margin = 0x7f070741;
		public static int videoDetailsChooseArts_item_paddingLeft = 0x7f070742;
		public static int videoDetailsChooseArts_list_marginBottom = 0x7f070743;
		public static int videoDetailsChooseArts_list_marginLeft = 0x7f070744;
		public static int videoDetailsChooseTv_gallery_btn_height = 0x7f070745;
		public static int videoDetailsChooseTv_gallery_btn_width = 0x7f070746;
		public static int videoDetailsChooseTv_gallery_height = 0x7f070747;
		public static int videoDetailsChooseTv_gallery_item_fontSize = 0x7f070748;
		public static int videoDetailsChooseTv_gallery_item_padding = 0x7f070749;
		public static int videoDetailsChooseTv_gallery_marginBottom = 0x7f07074a;
		public static int videoDetailsChooseTv_gallery_marginLeft = 0x7f07074b;
		public static int videoDetailsChooseTv_gallery_marginRight = 0x7f07074c;
		public static int videoDetailsChooseTv_pager_height = 0x7f07074d;
		public static int videoDetailsChooseTv_pager_marginBottom = 0x7f07074e;
		public static int videoDetailsChooseTv_pager_marginLeft = 0x7f07074f;
		public static int videoDetailsChooseTv_pager_marginTop = 0x7f070750;
		public static int videoDetailsRecommendItem_imgTextBgSelector_height = 0x7f070751;
		public static int videoDetailsRecommendItem_item_width = 0x7f070752;
		public static int videoDetailsRecommendItem_name_fontSize = 0x7f070753;
		public static int videoDetailsRecommendItem_name_height = 0x7f070754;
		public static int videoDetailsRecommendItem_poster_height = 0x7f070755;
		public static int videoDetailsRecommendItem_ref_height = 0x7f070756;
		public static int videoDetailsRecommendItem_ref_marginLeft = 0x7f070757;
		public static int videoDetailsRecommendItem_ref_x = 0x7f070758;
		public static int videoDetailsRecommendItem_ref_y = 0x7f070759;
		public static int videoDetailsRecommend_paddingLeft = 0x7f07075a;
		public static int videoDetailsRecommend_paddingRight = 0x7f07075b;
		public static int videoDetails_bigFontSize = 0x7f07075c;
		public static int videoDetails_biggerFontSize = 0x7f07075d;
		public static int videoDetails_btn_height = 0x7f07075e;
		public static int videoDetails_btn_marginRight = 0x7f07075f;
		public static int videoDetails_horizontalLine1_height = 0x7f070760;
		public static int videoDetails_horizontalLine1_marginTopBottom = 0x7f070761;
		public static int videoDetails_horizontalLine2_height = 0x7f070762;
    }
    public static final class drawable {
        public static int ic_drawable_vod_seek_bg = 0x7f0801cb;
        public static int ic_epg = 0x7f0801cc;
        public static int ic_error_dialog = 0x7f0801cd;
        public static int ic_fav = 0x7f0801ce;
        public static int ic_full_screen_album_activity = 0x7f0801d0;
        public static int ic_full_screen_album_activity_pressed = 0x7f0801d1;
        public static int ic_home_fav = 0x7f0801d2;
        public static int ic_home_logo = 0x7f0801d3;
        public static int ic_home_logo_left_placeholder = 0x7f0801d4;
        public static int ic_home_logo_tv2 = 0x7f0801d5;
        public static int ic_home_logon = 0x7f0801d6;
        public static int ic_home_search = 0x7f0801d7;
        public static int ic_home_top_logo_left = 0x7f0801d8;
        public static int ic_home_vip = 0x7f0801d9;
        public static int ic_home_wifi = 0x7f0801da;
        public static int ic_lctl_tb_divider = 0x7f0801df;
        public static int ic_lcv_divider = 0x7f0801e0;
        public static int ic_left_logo_home_complex = 0x7f0801e1;
        public static int ic_left_more = 0x7f0801e2;
        public static int ic_like_hand = 0x7f0801e3;
        public static int ic_like_not_hand = 0x7f0801e4;
        public static int ic_live_btm_menu = 0x7f0801e5;
        public static int ic_live_check = 0x7f0801e6;
        public static int ic_live_control_catalogue = 0x7f0801e7;
        public static int ic_live_control_left_right = 0x7f0801e8;
        public static int ic_live_control_updown = 0x7f0801e9;
        public static int ic_load_time_live_control = 0x7f0801ea;
        public static int ic_loading = 0x7f0801eb;
        public static int ic_loading_v2 = 0x7f0801ec;
        public static int ic_main_check = 0x7f0801ed;
        public static int ic_match_main_item_sub = 0x7f0801ee;
        public static int ic_menu_epg = 0x7f0801ef;
        public static int ic_move_check = 0x7f0801f0;
        public static int ic_multi_selected = 0x7f0801f5;
        public static int ic_my_collection = 0x7f0801f6;
        public static int ic_net_speed_live_control = 0x7f0801f7;
        public static int ic_notice_setting = 0x7f0801f8;
        public static int ic_notification_default = 0x7f0801f9;
        public static int ic_open_vip = 0x7f0801fa;
        public static int ic_pause_v2 = 0x7f0801fb;
        public static int ic_play = 0x7f0801fc;
        public static int ic_play_black = 0x7f0801fd;
        public static int ic_play_history = 0x7f0801fe;
        public static int ic_play_history_empty = 0x7f0801ff;
        public static int ic_play_v2 = 0x7f080200;
        public static int ic_play_video_intro_wideo_poster = 0x7f080201;
        public static int ic_play_white = 0x7f080202;
        public static int ic_playing = 0x7f080203;
        public static int ic_playing_1 = 0x7f080204;
        public static int ic_playing_2 = 0x7f080205;
        public static int ic_playing_3 = 0x7f080206;
        public static int ic_playing_4 = 0x7f080207;
        public static int ic_playing_5 = 0x7f080208;
        public static int ic_playing_6 = 0x7f080209;
        public static int ic_playing_mark = 0x7f08020a;
        public static int ic_plus = 0x7f08020b;
        public static int ic_program_playing = 0x7f08020c;
        public static int ic_raidobutton_checked = 0x7f08020d;
        public static int ic_raidobutton_normal = 0x7f08020e;
        public static int ic_recharge = 0x7f08020f;
        public static int ic_recommend = 0x7f080210;
        public static int ic_search_edt_left_icon = 0x7f080211;
        public static int ic_search_edt_search_activity = 0x7f080212;
        public static int ic_search_home_top_right = 0x7f080213;
        public static int ic_search_left_top = 0x7f080214;
        public static int ic_search_no_result = 0x7f080215;
        public static int ic_search_search_svg = 0x7f080216;
        public static int ic_search_type_details = 0x7f080217;
        public static int ic_seek_back = 0x7f080218;
        public static int ic_seek_bar_thumb = 0x7f080219;
        public static int ic_seek_bar_thumb_focused = 0x7f08021a;
        public static int ic_seek_forward = 0x7f08021b;
        public static int ic_setting_live_channel = 0x7f08021d;
        public static int ic_settings = 0x7f08021e;
        public static int ic_source_live_control = 0x7f08021f;
        public static int ic_switch_account = 0x7f080220;
        public static int ic_top_settings = 0x7f080221;
        public static int ic_transparent = 0x7f080222;
        public static int ic_tv_check = 0x7f080223;
        public static int ic_u1huiyuan = 0x7f080224;
        public static int ic_u2taocan = 0x7f080225;
        public static int ic_u3fav = 0x7f080226;
        public static int ic_u4history = 0x7f080227;
        public static int ic_u5pwd = 0x7f080228;
        public static int ic_u6account = 0x7f080229;
        public static int ic_u7upd = 0x7f08022a;
        public static int ic_u8clear = 0x7f08022b;
        public static int ic_u9about = 0x7f08022c;
        public static int ic_uninstall_disable = 0x7f08022d;
        public static int ic_uninstall_enabled = 0x7f08022e;
        public static int ic_uninstall_mark = 0x7f08022f;
        public static int ic_update_pwd = 0x7f080230;
        public static int ic_uright_arrow = 0x7f080231;
        public static int ic_usb_small = 0x7f080232;
        public static int ic_user = 0x7f080233;
        public static int ic_user_info_avatar = 0x7f080234;
        public static int ic_user_live_channel = 0x7f080235;
        public static int ic_vhv_loading = 0x7f080236;
        public static int ic_video_fav_empty = 0x7f080237;
        public static int ic_vip = 0x7f080238;
        public static int ic_vip_flag_bg = 0x7f080239;
        public static int ic_vip_hover = 0x7f08023a;
        public static int ic_vip_mark_live = 0x7f08023b;
        public static int ic_vip_normal = 0x7f08023c;
        public static int ic_vod_on_live = 0x7f08023d;
        public static int ic_weather_chance_of_rain_l = 0x7f08023f;
        public static int ic_weather_chance_snow_l = 0x7f080240;
        public static int ic_weather_chance_storm_l = 0x7f080241;
        public static int ic_weather_clear_day_l = 0x7f080242;
        public static int ic_weather_cloudy_l = 0x7f080243;
        public static int ic_weather_flurries_l = 0x7f080244;
        public static int ic_weather_fog_l = 0x7f080245;
        public static int ic_weather_heavy_rain_l = 0x7f080246;
        public static int ic_weather_icy_sleet_l = 0x7f080247;
        public static int ic_weather_partly_cloudy_l = 0x7f080248;
        public static int ic_weather_rain_xl = 0x7f080249;
        public static int ic_weather_snow_l = 0x7f08024a;
        public static int ic_weather_thunderstorm_l = 0x7f08024b;
        public static int ic_weather_windy_l = 0x7f08024c;
        public static int ic_youtube_source = 0x7f08024d;
        public static int icon_about = 0x7f08024e;
        public static int icon_about_we = 0x7f08024f;
        public static int icon_ali_pay = 0x7f080250;
        public static int icon_app_installed = 0x7f080251;
        public static int icon_app_new_version = 0x7f080252;
        public static int icon_application_market = 0x7f080253;
        public static int icon_check_pwd_eye_close = 0x7f080254;
        public static int icon_check_pwd_eye_open = 0x7f080255;
        public static int icon_collection_no = 0x7f080256;
        public static int icon_collection_yes = 0x7f080257;
        public static int icon_default_fm = 0x7f080258;
        public static int icon_generate_scan = 0x7f080259;
        public static int icon_loading = 0x7f08025a;
        public static int icon_no_data = 0x7f08025b;
        public static int icon_notice = 0x7f08025c;
        public static int icon_pix_pay = 0x7f08025d;
        public static int icon_play = 0x7f08025e;
        public static int icon_record_clearing = 0x7f08025f;
        public static int icon_refresh = 0x7f080260;
        public static int icon_review_play = 0x7f080261;
        public static int icon_setting = 0x7f080262;
        public static int icon_suspend = 0x7f080263;
        public static int icon_vioce = 0x7f080264;
        public static int icon_wx_pay = 0x7f080265;
        public static int img_corner_bg = 0x7f080266;
        public static int itv_exit_cancle = 0x7f080267;
        public static int itv_exit_ok = 0x7f080268;
        public static int itv_logo = 0x7f080269;
        public static int itv_toast_bg = 0x7f08026a;
        public static int iv_album_video_playing_white = 0x7f08026b;
        public static int jump_icon = 0x7f08026c;
        public static int keypad_button_selector = 0x7f08026d;
        public static int keypad_button_selector_space = 0x7f08026e;
        public static int keypad_button_selector_v2 = 0x7f08026f;
        public static int launcher52_bg = 0x7f080270;
        public static int launcher_bg = 0x7f080271;
        public static int leave_field = 0x7f080272;
        public static int line760 = 0x7f080273;
        public static int list_bg_n = 0x7f080274;
        public static int listview_bg_selector = 0x7f080275;
        public static int live_channel_list_arrow_down = 0x7f080276;
        public static int live_channel_list_bg = 0x7f080277;
        public static int live_channel_list_bg_half_transparent = 0x7f080278;
        public static int live_channel_list_item_bg = 0x7f080279;
        public static int live_channel_list_item_bg_foc = 0x7f08027a;
        public static int live_channel_list_item_bg_nor = 0x7f08027b;
        public static int live_channel_list_item_bg_sel = 0x7f08027c;
        public static int live_channel_list_item_fav = 0x7f08027d;
        public static int live_channel_list_item_sharp_default = 0x7f08027e;
        public static int live_channel_list_item_sharp_hd = 0x7f08027f;
        public static int live_channel_list_item_sharp_sd = 0x7f080280;
        public static int live_collection = 0x7f080281;
        public static int live_control_main_bg = 0x7f080282;
        public static int live_control_main_bufgif_1 = 0x7f080283;
        public static int live_control_main_bufgif_10 = 0x7f080284;
        public static int live_control_main_bufgif_11 = 0x7f080285;
        public static int live_control_main_bufgif_12 = 0x7f080286;
        public static int live_control_main_bufgif_13 = 0x7f080287;
        public static int live_control_main_bufgif_14 = 0x7f080288;
        public static int live_control_main_bufgif_15 = 0x7f080289;
        public static int live_control_main_bufgif_16 = 0x7f08028a;
        public static int live_control_main_bufgif_17 = 0x7f08028b;
        public static int live_control_main_bufgif_18 = 0x7f08028c;
        public static int live_control_main_bufgif_19 = 0x7f08028d;
        public static int live_control_main_bufgif_2 = 0x7f08028e;
        public static int live_control_main_bufgif_20 = 0x7f08028f;
        public static int live_control_main_bufgif_21 = 0x7f080290;
        public static int live_control_main_bufgif_3 = 0x7f080291;
        public static int live_control_main_bufgif_4 = 0x7f080292;
        public static int live_control_main_bufgif_5 = 0x7f080293;
        public static int live_control_main_bufgif_6 = 0x7f080294;
        public static int live_control_main_bufgif_7 = 0x7f080295;
        public static int live_control_main_bufgif_8 = 0x7f080296;
        public static int live_control_main_bufgif_9 = 0x7f080297;
        public static int live_control_main_progbar = 0x7f080298;
        public static int live_control_main_progbar_bg = 0x7f080299;
        public static int live_control_main_progbar_prog1 = 0x7f08029a;
        public static int live_error_dialog_bg = 0x7f08029b;
        public static int live_icon = 0x7f08029c;
        public static int loading = 0x7f08029d;
        public static int login_bg = 0x7f08029e;
        public static int login_center_bg = 0x7f08029f;
        public static int login_center_btn_bg = 0x7f0802a0;
        public static int lr_icon = 0x7f0802a1;
        public static int main_searcch_icon_sel = 0x7f0802a2;
        public static int match_close = 0x7f0802a3;
        public static int match_focus_border = 0x7f0802a4;
        public static int match_main_all = 0x7f0802a5;
        public static int match_main_event = 0x7f0802a6;
        public static int match_main_ranking = 0x7f0802a7;
        public static int match_main_soccer = 0x7f0802a8;
        public static int match_paly_bg = 0x7f0802a9;
        public static int match_play_full = 0x7f0802aa;
        public static int match_play_notify = 0x7f0802ab;
        public static int match_play_score_table_bg = 0x7f0802ac;
        public static int match_time_bg_border = 0x7f0802ad;
        public static int md_btn_selector_ripple = 0x7f0802bc;
        public static int menu_bg_h = 0x7f0802cc;
        public static int menu_bg_n = 0x7f0802cd;
        public static int menu_bg_selector = 0x7f0802ce;
        public static int menu_fav = 0x7f0802cf;
        public static int menu_left = 0x7f0802d0;
        public static int menu_left_checked = 0x7f0802d1;
        public static int menu_qingxidu = 0x7f0802d2;
        public static int menu_right = 0x7f0802d3;
        public static int menu_right_checked = 0x7f0802d4;
        public static int menu_scaler = 0x7f0802d5;
        public static int menu_sour = 0x7f0802d6;
        public static int menu_subtitl = 0x7f0802d7;
        public static int menu_textcolor_selector = 0x7f0802d8;
        public static int menu_top = 0x7f0802d9;
        public static int menu_tvlist = 0x7f0802da;
        public static int menu_voice = 0x7f0802db;
        public static int menu_voice_inuse = 0x7f0802dc;
        public static int menu_voice_inuse_blue = 0x7f0802dd;
        public static int menu_voice_outuse = 0x7f0802de;
        public static int menusrtset = 0x7f0802df;
        public static int netflix_poster_gradient_shade = 0x7f0802ea;
        public static int num_pad_del = 0x7f0802f8;
        public static int num_pad_del_focus = 0x7f0802f9;
        public static int osd_backward = 0x7f0802fa;
        public static int osd_biaohd_hl = 0x7f0802fb;
        public static int osd_biaohd_n = 0x7f0802fc;
        public static int osd_biaohd_selector = 0x7f0802fd;
        public static int osd_blue_hl = 0x7f0802fe;
        public static int osd_blue_n = 0x7f0802ff;
        public static int osd_blue_selector = 0x7f080300;
        public static int osd_forward = 0x7f080301;
        public static int osd_hd_hl = 0x7f080302;
        public static int osd_hd_n = 0x7f080303;
        public static int osd_hd_selector = 0x7f080304;
        public static int osd_key_back = 0x7f080305;
        public static int osd_netspeed = 0x7f080306;
        public static int osd_new_channl_sw_time = 0x7f080307;
        public static int osd_new_channle_bg = 0x7f080308;
        public static int osd_new_conner_time = 0x7f080309;
        public static int osd_new_epg_current = 0x7f08030a;
        public static int osd_new_epg_next = 0x7f08030b;
        public static int osd_new_soure_bg = 0x7f08030c;
        public static int osd_new_time = 0x7f08030d;
        public static int osd_pause = 0x7f08030e;
        public static int osd_sd_hl = 0x7f08030f;
        public static int osd_sd_n = 0x7f080310;
        public static int osd_sd_selector = 0x7f080311;
        public static int osd_superhd_hl = 0x7f080312;
        public static int osd_superhd_n = 0x7f080313;
        public static int osd_superhd_selector = 0x7f080314;
        public static int placeholder_searchable_icon = 0x7f080315;
        public static int player_control_bufgif = 0x7f080316;
        public static int player_menu_chooseset = 0x7f080317;
        public static int player_progress_img = 0x7f080318;
        public static int post_bg = 0x7f080319;
        public static int red_card = 0x7f08031a;
        public static int scale_icon = 0x7f08031b;
        public static int sd = 0x7f080325;
        public static int search_h_icon = 0x7f080326;
        public static int search_n_icon = 0x7f080327;
        public static int search_top_sel = 0x7f080328;
        public static int search_top_table = 0x7f080329;
        public static int season_spinner_bg = 0x7f08032a;
        public static int seek_pop = 0x7f08032b;
        public static int sele_item_log = 0x7f08032c;
        public static int selector_album_fav_bg = 0x7f08032d;
        public static int selector_album_v2_fav = 0x7f08032e;
        public static int selector_album_v2_fav_selected = 0x7f08032f;
        public static int selector_album_video_playing = 0x7f080330;
        public static int selector_album_vip = 0x7f080331;
        public static int selector_arrow_left = 0x7f080332;
        public static int selector_arrow_right = 0x7f080333;
        public static int selector_bg_album_list_item = 0x7f080334;
        public static int selector_bg_app_item = 0x7f080335;
        public static int selector_bg_app_item_new = 0x7f080336;
        public static int selector_bg_app_poster = 0x7f080337;
        public static int selector_bg_area_list_item = 0x7f080338;
        public static int selector_bg_banner_title = 0x7f080339;
        public static int selector_bg_banner_title_rv = 0x7f08033a;
        public static int selector_bg_btn = 0x7f08033b;
        public static int selector_bg_btn_vod_operation = 0x7f08033c;
        public static int selector_bg_cb_mode = 0x7f08033d;
        public static int selector_bg_cb_uninstall_mode = 0x7f08033e;
        public static int selector_bg_ch_quality = 0x7f08033f;
        public static int selector_bg_channel_category_item = 0x7f080340;
        public static int selector_bg_channel_info_item = 0x7f080341;
        public static int selector_bg_click_uninstall_text = 0x7f080342;
        public static int selector_bg_day_item = 0x7f080343;
        public static int selector_bg_day_item_new = 0x7f080344;
        public static int selector_bg_edt_search_activity = 0x7f080345;
        public static int selector_bg_epg_info_item = 0x7f080346;
        public static int selector_bg_episode_list_item_selected = 0x7f080347;
        public static int selector_bg_file_list_item = 0x7f080348;
        public static int selector_bg_hot_word_item = 0x7f080349;
        public static int selector_bg_hot_word_list_item = 0x7f08034a;
        public static int selector_bg_lang_item = 0x7f08034b;
        public static int selector_bg_languagel_list_item = 0x7f08034c;
        public static int selector_bg_live_channel_selected = 0x7f08034d;
        public static int selector_bg_live_channel_selected_vertical = 0x7f08034e;
        public static int selector_bg_notification_item = 0x7f08034f;
        public static int selector_bg_poster_item = 0x7f080350;
        public static int selector_bg_rb_match_details = 0x7f080351;
        public static int selector_bg_recommend_layout_video_album = 0x7f080352;
        public static int selector_bg_recommend_v2 = 0x7f080353;
        public static int selector_bg_search_type_details = 0x7f080354;
        public static int selector_bg_tag_list_item_selected = 0x7f080355;
        public static int selector_bg_text_ad = 0x7f080356;
        public static int selector_bg_usb_dev_btn = 0x7f080357;
        public static int selector_bg_usb_dev_item = 0x7f080358;
        public static int selector_bg_video_item_search_result = 0x7f080359;
        public static int selector_bg_video_type_all = 0x7f08035a;
        public static int selector_bg_video_type_home = 0x7f08035b;
        public static int selector_bg_video_type_item = 0x7f08035c;
        public static int selector_bg_video_type_item_rectangel = 0x7f08035d;
        public static int selector_bg_vod_player_fragment_container = 0x7f08035e;
        public static int selector_btn_album_activity = 0x7f08035f;
        public static int selector_btn_all_app = 0x7f080360;
        public static int selector_btn_back_to_live = 0x7f080361;
        public static int selector_btn_bg_live_channel_pop_winndow = 0x7f080362;
        public static int selector_btn_exit_dialog = 0x7f080363;
        public static int selector_btn_install = 0x7f080364;
        public static int selector_btn_keyboard = 0x7f080365;
        public static int selector_btn_keyboard_another = 0x7f080366;
        public static int selector_btn_main_radio_btn = 0x7f080367;
        public static int selector_btn_ok_server_addr_setting = 0x7f080368;
        public static int selector_btn_search_left_top = 0x7f080369;
        public static int selector_button_default = 0x7f08036c;
        public static int selector_button_default_theme = 0x7f08036d;
        public static int selector_button_default_with_border = 0x7f08036e;
        public static int selector_button_dodger_blue = 0x7f08036f;
        public static int selector_button_search_type_details = 0x7f080370;
        public static int selector_button_trans_dodger_blue = 0x7f080371;
        public static int selector_button_video_intro_fav = 0x7f080372;
        public static int selector_button_video_intro_play = 0x7f080373;
        public static int selector_button_video_intro_play_wide_poster = 0x7f080374;
        public static int selector_button_video_intro_vip = 0x7f080375;
        public static int selector_cb_uninstall_app_activity = 0x7f080376;
        public static int selector_ch_vip_mark = 0x7f080377;
        public static int selector_current_condition = 0x7f080378;
        public static int selector_edt_default = 0x7f080379;
        public static int selector_edt_home_search = 0x7f08037a;
        public static int selector_edt_pwd_verify = 0x7f08037b;
        public static int selector_edt_search = 0x7f08037c;
        public static int selector_edt_server_address = 0x7f08037d;
        public static int selector_epg_default = 0x7f08037e;
        public static int selector_episode_item = 0x7f08037f;
        public static int selector_episode_item_v2 = 0x7f080380;
        public static int selector_highlight_border = 0x7f080381;
        public static int selector_home_children = 0x7f080382;
        public static int selector_home_collect = 0x7f080383;
        public static int selector_home_img_item = 0x7f080384;
        public static int selector_home_live = 0x7f080385;
        public static int selector_home_live_fullscreen = 0x7f080386;
        public static int selector_home_movie = 0x7f080387;
        public static int selector_home_play = 0x7f080388;
        public static int selector_home_real = 0x7f080389;
        public static int selector_home_record = 0x7f08038a;
        public static int selector_home_recycler_item = 0x7f08038b;
        public static int selector_home_recycler_item_banner_pager = 0x7f08038c;
        public static int selector_home_recycler_item_banner_with_title = 0x7f08038d;
        public static int selector_home_setting = 0x7f08038e;
        public static int selector_home_tv = 0x7f08038f;
        public static int selector_home_usatv = 0x7f080390;
        public static int selector_icon_add_fav_album = 0x7f080391;
        public static int selector_icon_full_screen_album = 0x7f080392;
        public static int selector_jmp_labels = 0x7f080393;
        public static int selector_key_layout_key_selection_window = 0x7f080394;
        public static int selector_key_t9 = 0x7f080395;
        public static int selector_label_star_item = 0x7f080396;
        public static int selector_label_video_item = 0x7f080397;
        public static int selector_login_bg_standalone = 0x7f080398;
        public static int selector_my_fav_bg = 0x7f080399;
        public static int selector_playback_gv_item = 0x7f08039a;
        public static int selector_pop_list_view = 0x7f08039b;
        public static int selector_purchase_package_bg = 0x7f08039c;
        public static int selector_quality_list_item = 0x7f08039d;
        public static int selector_quality_pop_item = 0x7f08039e;
        public static int selector_radio_button_condition_item = 0x7f08039f;
        public static int selector_radio_button_condition_item_light_bg = 0x7f0803a0;
        public static int selector_radio_button_default = 0x7f0803a1;
        public static int selector_raiobutton = 0x7f0803a2;
        public static int selector_rb_video_details_left_tab = 0x7f0803a3;
        public static int selector_setting_other_left = 0x7f0803a4;
        public static int selector_setting_other_right = 0x7f0803a5;
        public static int selector_spinner_area_info = 0x7f0803a6;
        public static int selector_tag_button = 0x7f0803a7;
        public static int selector_usb_dev_item_border = 0x7f0803a8;
        public static int selector_video_play_history_btn_bg = 0x7f0803a9;
        public static int selector_vip_mark = 0x7f0803aa;
        public static int selector_vip_mark_rectangle = 0x7f0803ab;
        public static int selector_vod_seek_thumb = 0x7f0803ac;
        public static int selector_white_border = 0x7f0803ad;
        public static int selector_yellow_border = 0x7f0803ae;
        public static int set_icon_startlive = 0x7f0803af;
        public static int set_item_selector = 0x7f0803b0;
        public static int set_list_default = 0x7f0803b1;
        public static int shape_enlarge_focus_bg = 0x7f0803b3;
        public static int shape_loading_bg = 0x7f0803b5;
    }

}
