package android.media.ViviTV;

// Dimension resource identifiers for layout sizes, margins and font sizes.
public final class R {

	public static final class dimen {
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
	}
}
