package vn.brironor.gmo.tienmaky;

public final class R {
	public static final class array {
		public static final int bigfiles = 0x7f090002;
		public static final int fileName = 0x7f090000;
		public static final int smallfiles = 0x7f090001;
	}
	public static final class attr {
		public static final int confirm_logout = 0x7f01000c;
		public static final int done_button_background = 0x7f010006;
		public static final int done_button_text = 0x7f010004;
		public static final int extra_fields = 0x7f010001;
		public static final int fetch_user_info = 0x7f01000d;
		public static final int is_cropped = 0x7f010011;
		public static final int login_text = 0x7f01000e;
		public static final int logout_text = 0x7f01000f;
		public static final int multi_select = 0x7f010007;
		public static final int preset_size = 0x7f010010;
		public static final int radius_in_meters = 0x7f010008;
		public static final int results_limit = 0x7f010009;
		public static final int search_text = 0x7f01000a;
		public static final int show_pictures = 0x7f010000;
		public static final int show_search_box = 0x7f01000b;
		public static final int show_title_bar = 0x7f010002;
		public static final int title_bar_background = 0x7f010005;
		public static final int title_text = 0x7f010003;
	}
	public static final class color {
		public static final int com_facebook_blue = 0x7f060002;
		public static final int com_facebook_loginview_text_color = 0x7f060006;
		public static final int com_facebook_picker_search_bar_background = 0x7f060000;
		public static final int com_facebook_picker_search_bar_text = 0x7f060001;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f060004;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f060003;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f060005;
	}
	public static final class dimen {
		public static final int com_facebook_loginview_compound_drawable_padding = 0x7f050008;
		public static final int com_facebook_loginview_padding_bottom = 0x7f050007;
		public static final int com_facebook_loginview_padding_left = 0x7f050004;
		public static final int com_facebook_loginview_padding_right = 0x7f050005;
		public static final int com_facebook_loginview_padding_top = 0x7f050006;
		public static final int com_facebook_loginview_text_size = 0x7f050009;
		public static final int com_facebook_picker_divider_width = 0x7f050001;
		public static final int com_facebook_picker_place_image_size = 0x7f050000;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f05000c;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f05000b;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f05000a;
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f05000d;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f050003;
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f050002;
	}
	public static final class drawable {
		public static final int auth_follow_cb_chd = 0x7f020000;
		public static final int auth_follow_cb_unc = 0x7f020001;
		public static final int auth_title_back = 0x7f020002;
		public static final int btn_back_nor = 0x7f020003;
		public static final int btn_cancel_back = 0x7f020004;
		public static final int com_facebook_button_blue = 0x7f020005;
		public static final int com_facebook_button_blue_focused = 0x7f020006;
		public static final int com_facebook_button_blue_normal = 0x7f020007;
		public static final int com_facebook_button_blue_pressed = 0x7f020008;
		public static final int com_facebook_button_check = 0x7f020009;
		public static final int com_facebook_button_check_off = 0x7f02000a;
		public static final int com_facebook_button_check_on = 0x7f02000b;
		public static final int com_facebook_button_grey_focused = 0x7f02000c;
		public static final int com_facebook_button_grey_normal = 0x7f02000d;
		public static final int com_facebook_button_grey_pressed = 0x7f02000e;
		public static final int com_facebook_close = 0x7f02000f;
		public static final int com_facebook_inverse_icon = 0x7f020010;
		public static final int com_facebook_list_divider = 0x7f020011;
		public static final int com_facebook_list_section_header_background = 0x7f020012;
		public static final int com_facebook_loginbutton_silver = 0x7f020013;
		public static final int com_facebook_logo = 0x7f020014;
		public static final int com_facebook_picker_default_separator_color = 0x7f020057;
		public static final int com_facebook_picker_item_background = 0x7f020015;
		public static final int com_facebook_picker_list_focused = 0x7f020016;
		public static final int com_facebook_picker_list_longpressed = 0x7f020017;
		public static final int com_facebook_picker_list_pressed = 0x7f020018;
		public static final int com_facebook_picker_list_selector = 0x7f020019;
		public static final int com_facebook_picker_list_selector_background_transition = 0x7f02001a;
		public static final int com_facebook_picker_list_selector_disabled = 0x7f02001b;
		public static final int com_facebook_picker_magnifier = 0x7f02001c;
		public static final int com_facebook_picker_top_button = 0x7f02001d;
		public static final int com_facebook_place_default_icon = 0x7f02001e;
		public static final int com_facebook_profile_default_icon = 0x7f02001f;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020020;
		public static final int com_facebook_profile_picture_blank_square = 0x7f020021;
		public static final int com_facebook_tooltip_black_background = 0x7f020022;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f020023;
		public static final int com_facebook_tooltip_black_topnub = 0x7f020024;
		public static final int com_facebook_tooltip_black_xout = 0x7f020025;
		public static final int com_facebook_tooltip_blue_background = 0x7f020026;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020027;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f020028;
		public static final int com_facebook_tooltip_blue_xout = 0x7f020029;
		public static final int com_facebook_top_background = 0x7f02002a;
		public static final int com_facebook_top_button = 0x7f02002b;
		public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02002c;
		public static final int edittext_back = 0x7f02002d;
		public static final int gray_point = 0x7f02002e;
		public static final int ic_launcher = 0x7f02002f;
		public static final int icon = 0x7f020030;
		public static final int img_cancel = 0x7f020031;
		public static final int logo_douban = 0x7f020032;
		public static final int logo_dropbox = 0x7f020033;
		public static final int logo_email = 0x7f020034;
		public static final int logo_evernote = 0x7f020035;
		public static final int logo_facebook = 0x7f020036;
		public static final int logo_flickr = 0x7f020037;
		public static final int logo_foursquare = 0x7f020038;
		public static final int logo_googleplus = 0x7f020039;
		public static final int logo_instagram = 0x7f02003a;
		public static final int logo_kaixin = 0x7f02003b;
		public static final int logo_linkedin = 0x7f02003c;
		public static final int logo_neteasemicroblog = 0x7f02003d;
		public static final int logo_pinterest = 0x7f02003e;
		public static final int logo_qq = 0x7f02003f;
		public static final int logo_qzone = 0x7f020040;
		public static final int logo_renren = 0x7f020041;
		public static final int logo_shortmessage = 0x7f020042;
		public static final int logo_sinaweibo = 0x7f020043;
		public static final int logo_sohumicroblog = 0x7f020044;
		public static final int logo_sohusuishenkan = 0x7f020045;
		public static final int logo_tencentweibo = 0x7f020046;
		public static final int logo_tumblr = 0x7f020047;
		public static final int logo_twitter = 0x7f020048;
		public static final int logo_vkontakte = 0x7f020049;
		public static final int logo_wechat = 0x7f02004a;
		public static final int logo_wechatmoments = 0x7f02004b;
		public static final int logo_youdao = 0x7f02004c;
		public static final int pin = 0x7f02004d;
		public static final int share_tb_back = 0x7f02004e;
		public static final int share_vp_back = 0x7f02004f;
		public static final int ssdk_auth_title_back = 0x7f020050;
		public static final int ssdk_back_arr = 0x7f020051;
		public static final int ssdk_logo = 0x7f020052;
		public static final int ssdk_title_div = 0x7f020053;
		public static final int title_back = 0x7f020054;
		public static final int title_shadow = 0x7f020055;
		public static final int white_point = 0x7f020056;
	}
	public static final class id {
		public static final int btn = 0x7f0a0003;
		public static final int button1 = 0x7f0a0004;
		public static final int com_facebook_body_frame = 0x7f0a0018;
		public static final int com_facebook_button_xout = 0x7f0a001a;
		public static final int com_facebook_login_activity_progress_bar = 0x7f0a0008;
		public static final int com_facebook_picker_activity_circle = 0x7f0a0007;
		public static final int com_facebook_picker_checkbox = 0x7f0a000a;
		public static final int com_facebook_picker_checkbox_stub = 0x7f0a000e;
		public static final int com_facebook_picker_divider = 0x7f0a0012;
		public static final int com_facebook_picker_done_button = 0x7f0a0011;
		public static final int com_facebook_picker_image = 0x7f0a000b;
		public static final int com_facebook_picker_list_section_header = 0x7f0a000f;
		public static final int com_facebook_picker_list_view = 0x7f0a0006;
		public static final int com_facebook_picker_profile_pic_stub = 0x7f0a000c;
		public static final int com_facebook_picker_row_activity_circle = 0x7f0a0009;
		public static final int com_facebook_picker_search_text = 0x7f0a0017;
		public static final int com_facebook_picker_title = 0x7f0a000d;
		public static final int com_facebook_picker_title_bar = 0x7f0a0014;
		public static final int com_facebook_picker_title_bar_stub = 0x7f0a0013;
		public static final int com_facebook_picker_top_bar = 0x7f0a0010;
		public static final int com_facebook_search_bar_view = 0x7f0a0016;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a001c;
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a001b;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0019;
		public static final int com_facebook_usersettingsfragment_login_button = 0x7f0a001f;
		public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0a001d;
		public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0a001e;
		public static final int editText1 = 0x7f0a0005;
		public static final int large = 0x7f0a0000;
		public static final int normal = 0x7f0a0001;
		public static final int picker_subtitle = 0x7f0a0015;
		public static final int small = 0x7f0a0002;
		public static final int update_progress = 0x7f0a0021;
		public static final int video = 0x7f0a0020;
	}
	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int activity_select_login = 0x7f030001;
		public static final int com_facebook_friendpickerfragment = 0x7f030002;
		public static final int com_facebook_login_activity_layout = 0x7f030003;
		public static final int com_facebook_picker_activity_circle_row = 0x7f030004;
		public static final int com_facebook_picker_checkbox = 0x7f030005;
		public static final int com_facebook_picker_image = 0x7f030006;
		public static final int com_facebook_picker_list_row = 0x7f030007;
		public static final int com_facebook_picker_list_section_header = 0x7f030008;
		public static final int com_facebook_picker_search_box = 0x7f030009;
		public static final int com_facebook_picker_title_bar = 0x7f03000a;
		public static final int com_facebook_picker_title_bar_stub = 0x7f03000b;
		public static final int com_facebook_placepickerfragment = 0x7f03000c;
		public static final int com_facebook_placepickerfragment_list_row = 0x7f03000d;
		public static final int com_facebook_search_bar_layout = 0x7f03000e;
		public static final int com_facebook_tooltip_bubble = 0x7f03000f;
		public static final int com_facebook_usersettingsfragment = 0x7f030010;
		public static final int logo = 0x7f030011;
		public static final int main = 0x7f030012;
		public static final int softupdate_progress = 0x7f030013;
	}
	public static final class raw {
		public static final int logo = 0x7f040000;
		public static final int open_480x320 = 0x7f040001;
	}
	public static final class string {
		public static final int app_name = 0x7f07004d;
		public static final int cancel = 0x7f07003d;
		public static final int com_facebook_choose_friends = 0x7f07000f;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f070000;
		public static final int com_facebook_internet_permission_error_message = 0x7f070013;
		public static final int com_facebook_internet_permission_error_title = 0x7f070012;
		public static final int com_facebook_loading = 0x7f070011;
		public static final int com_facebook_loginview_cancel_action = 0x7f070006;
		public static final int com_facebook_loginview_log_in_button = 0x7f070002;
		public static final int com_facebook_loginview_log_out_action = 0x7f070005;
		public static final int com_facebook_loginview_log_out_button = 0x7f070001;
		public static final int com_facebook_loginview_logged_in_as = 0x7f070003;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f070004;
		public static final int com_facebook_logo_content_description = 0x7f070007;
		public static final int com_facebook_nearby = 0x7f070010;
		public static final int com_facebook_picker_done_button_text = 0x7f07000e;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f07000c;
		public static final int com_facebook_placepicker_subtitle_format = 0x7f07000b;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f07000d;
		public static final int com_facebook_requesterror_password_changed = 0x7f070016;
		public static final int com_facebook_requesterror_permissions = 0x7f070018;
		public static final int com_facebook_requesterror_reconnect = 0x7f070017;
		public static final int com_facebook_requesterror_relogin = 0x7f070015;
		public static final int com_facebook_requesterror_web_login = 0x7f070014;
		public static final int com_facebook_tooltip_default = 0x7f070019;
		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f070008;
		public static final int com_facebook_usersettingsfragment_logged_in = 0x7f070009;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f07000a;
		public static final int deviceerror = 0x7f070051;
		public static final int douban = 0x7f070030;
		public static final int downurl = 0x7f070049;
		public static final int dropbox = 0x7f07003a;
		public static final int email = 0x7f07002b;
		public static final int error = 0x7f070050;
		public static final int evernote = 0x7f070032;
		public static final int facebook = 0x7f070027;
		public static final int finish = 0x7f07003e;
		public static final int flickr = 0x7f070038;
		public static final int foursquare = 0x7f070035;
		public static final int freeError = 0x7f070052;
		public static final int google_plus_client_inavailable = 0x7f07001e;
		public static final int googleplus = 0x7f070034;
		public static final int instagram = 0x7f07003c;
		public static final int instagram_client_inavailable = 0x7f070021;
		public static final int kaixin = 0x7f07002a;
		public static final int linkedin = 0x7f070033;
		public static final int list_friends = 0x7f070046;
		public static final int multi_share = 0x7f070042;
		public static final int neteasemicroblog = 0x7f07002f;
		public static final int pinterest = 0x7f070037;
		public static final int pinterest_client_inavailable = 0x7f070020;
		public static final int push = 0x7f07004c;
		public static final int qq = 0x7f070036;
		public static final int qq_client_inavailable = 0x7f07001f;
		public static final int qzone = 0x7f070024;
		public static final int renren = 0x7f070029;
		public static final int resurl = 0x7f07004a;
		public static final int sdcarderror = 0x7f07004e;
		public static final int select_one_plat_at_least = 0x7f070045;
		public static final int share = 0x7f070041;
		public static final int share_body = 0x7f07005e;
		public static final int share_canceled = 0x7f070044;
		public static final int share_completed = 0x7f070043;
		public static final int share_failed = 0x7f070047;
		public static final int share_title = 0x7f07005d;
		public static final int share_to = 0x7f070040;
		public static final int sharing = 0x7f07003f;
		public static final int shortmessage = 0x7f07002c;
		public static final int sinaweibo = 0x7f070022;
		public static final int soft_net_info = 0x7f07005b;
		public static final int soft_net_title = 0x7f07005a;
		public static final int soft_update_cancel = 0x7f070059;
		public static final int soft_update_info = 0x7f070055;
		public static final int soft_update_later = 0x7f070057;
		public static final int soft_update_no = 0x7f070053;
		public static final int soft_update_title = 0x7f070054;
		public static final int soft_update_updatebtn = 0x7f070056;
		public static final int soft_updating = 0x7f070058;
		public static final int soft_version_info = 0x7f07005c;
		public static final int sohumicroblog = 0x7f07002d;
		public static final int sohusuishenkan = 0x7f07002e;
		public static final int success = 0x7f07004f;
		public static final int tencentweibo = 0x7f070023;
		public static final int tumblr = 0x7f070039;
		public static final int twitter = 0x7f070028;
		public static final int up_info = 0x7f07005f;
		public static final int updateurl = 0x7f070048;
		public static final int vkontakte = 0x7f07003b;
		public static final int website = 0x7f07001b;
		public static final int wechat = 0x7f070025;
		public static final int wechat_client_inavailable = 0x7f07001d;
		public static final int wechatmoments = 0x7f070026;
		public static final int weibo_oauth_regiseter = 0x7f07001a;
		public static final int weibo_upload_content = 0x7f07001c;
		public static final int youdao = 0x7f070031;
		public static final int zipurl = 0x7f07004b;
	}
	public static final class style {
		public static final int com_facebook_loginview_default_style = 0x7f080000;
		public static final int com_facebook_loginview_silver_style = 0x7f080001;
		public static final int tooltip_bubble_text = 0x7f080002;
	}
	public static final class styleable {
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_fetch_user_info = 1;
		public static final int com_facebook_login_view_login_text = 2;
		public static final int com_facebook_login_view_logout_text = 3;
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int com_facebook_picker_fragment_title_text = 3;
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_preset_size = 0;
		public static final int[] com_facebook_friend_picker_fragment = {
			0x7f010007
		};
		public static final int[] com_facebook_login_view = {
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
		};
		public static final int[] com_facebook_picker_fragment = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004, 0x7f010005, 0x7f010006
		};
		public static final int[] com_facebook_place_picker_fragment = {
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
		};
		public static final int[] com_facebook_profile_picture_view = {
			0x7f010010, 0x7f010011
		};
	}
}
