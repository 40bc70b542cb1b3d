package com.fenvovio.xianmojue.ol;

public final class R {
    public static final class array {
        public static final int fileName=0x7f090000;
        public static final int smallfiles=0x7f090001;
        public static final int bigfiles=0x7f090002;
    }
    public static final class drawable {
        public static final int auth_follow_cb_chd=0x7f020000;
        public static final int auth_follow_cb_unc=0x7f020001;
        public static final int auth_title_back=0x7f020002;
        public static final int btn_back_nor=0x7f020003;
        public static final int btn_cancel_back=0x7f020004;
        public static final int edittext_back=0x7f02002d;
        public static final int gray_point=0x7f02002e;
        public static final int icon=0x7f020030;
        public static final int img_cancel=0x7f020031;
        public static final int logo_douban=0x7f020032;
        public static final int logo_dropbox=0x7f020033;
        public static final int logo_email=0x7f020034;
        public static final int logo_evernote=0x7f020035;
        public static final int logo_facebook=0x7f020036;
        public static final int logo_flickr=0x7f020037;
        public static final int logo_foursquare=0x7f020038;
        public static final int logo_googleplus=0x7f020039;
        public static final int logo_instagram=0x7f02003a;
        public static final int logo_kaixin=0x7f02003b;
        public static final int logo_linkedin=0x7f02003c;
        public static final int logo_neteasemicroblog=0x7f02003d;
        public static final int logo_pinterest=0x7f02003e;
        public static final int logo_qq=0x7f02003f;
        public static final int logo_qzone=0x7f020040;
        public static final int logo_renren=0x7f020041;
        public static final int logo_shortmessage=0x7f020042;
        public static final int logo_sinaweibo=0x7f020043;
        public static final int logo_sohumicroblog=0x7f020044;
        public static final int logo_sohusuishenkan=0x7f020045;
        public static final int logo_tencentweibo=0x7f020046;
        public static final int logo_tumblr=0x7f020047;
        public static final int logo_twitter=0x7f020048;
        public static final int logo_vkontakte=0x7f020049;
        public static final int logo_wechat=0x7f02004a;
        public static final int logo_wechatmoments=0x7f02004b;
        public static final int logo_youdao=0x7f02004c;
        public static final int pin=0x7f02004d;
        public static final int share_tb_back=0x7f02004e;
        public static final int share_vp_back=0x7f02004f;
        public static final int ssdk_auth_title_back=0x7f020050;
        public static final int ssdk_back_arr=0x7f020051;
        public static final int ssdk_logo=0x7f020052;
        public static final int ssdk_title_div=0x7f020053;
        public static final int title_back=0x7f020054;
        public static final int title_shadow=0x7f020055;
        public static final int white_point=0x7f020056;
    }
    public static final class id {
        public static final int btn=0x7f0a0003;
        public static final int video=0x7f0a0020;
        public static final int update_progress = 0x7f0a0021;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int main=0x7f030012;
        public static final int logo=0x7f030011;
        public static final int softupdate_progress=0x7f030013;
    }
    public static final class raw{
        public static final int logo=0x7f040000;
	    public static final int open_480x320 = 0x7f040001;
    }
    public static final class string {
        public static final int website=0x7f07001b;
        public static final int weibo_oauth_regiseter=0x7f07001a;
        public static final int google_plus_client_inavailable=0x7f07001e;
        public static final int qq_client_inavailable=0x7f07001f;
        public static final int wechat_client_inavailable=0x7f07001d;
        public static final int weibo_upload_content=0x7f07001c;
        public static final int instagram_client_inavailable=0x7f070021;
        public static final int pinterest_client_inavailable=0x7f070020;
        public static final int sinaweibo=0x7f070022;
        public static final int tencentweibo=0x7f070023;
        public static final int qzone=0x7f070024;
        public static final int wechat=0x7f070025;
        public static final int wechatmoments=0x7f070026;
        public static final int facebook=0x7f070027;
        public static final int twitter=0x7f070028;
        public static final int renren=0x7f070029;
        public static final int kaixin=0x7f07002a;
        public static final int email=0x7f07002b;
        public static final int shortmessage=0x7f07002c;
        public static final int sohumicroblog=0x7f07002d;
        public static final int sohusuishenkan=0x7f07002e;
        public static final int neteasemicroblog=0x7f07002f;
        public static final int douban=0x7f070030;
        public static final int youdao=0x7f070031;
        public static final int evernote=0x7f070032;
        public static final int linkedin=0x7f070033;
        public static final int googleplus=0x7f070034;
        public static final int foursquare=0x7f070035;
        public static final int qq=0x7f070036;
        public static final int pinterest=0x7f070037;
        public static final int flickr=0x7f070038;
        public static final int tumblr=0x7f070039;
        public static final int dropbox=0x7f07003a;
        public static final int vkontakte=0x7f07003b;
        public static final int instagram=0x7f07003c;
        public static final int cancel=0x7f07003d;
        public static final int finish=0x7f07003e;
        public static final int sharing=0x7f07003f;
        public static final int share_to=0x7f070040;
        public static final int share=0x7f070041;
        public static final int multi_share=0x7f070042;
        public static final int share_completed=0x7f070043;
        public static final int share_canceled=0x7f070044;
        public static final int share_failed=0x7f070047;
        public static final int select_one_plat_at_least=0x7f070045;
        public static final int list_friends=0x7f070046;
        public static final int app_name = 0x7f07004d;
        public static final int updateurl=0x7f070048;
        public static final int resurl = 0x7f07004a;
        public static final int downurl = 0x7f070049;
        public static final int zipurl=0x7f07004b;
        public static final int push = 0x7f07004c;
        public static final int success = 0x7f07004f;
        public static final int error = 0x7f070050;
        public static final int sdcarderror = 0x7f07004e;
        public static final int deviceerror = 0x7f070051;
        public static final int freeError = 0x7f070052;
        public static final int soft_update_no = 0x7f070053;
        public static final int soft_update_title = 0x7f070054;
        public static final int soft_update_info = 0x7f070055;
        public static final int soft_update_updatebtn = 0x7f070056;
        public static final int soft_update_later = 0x7f070057;
        public static final int soft_updating = 0x7f070058;
        public static final int soft_update_cancel = 0x7f070059;
        public static final int soft_net_title = 0x7f07005a;
        public static final int soft_net_info = 0x7f07005b;
        public static final int soft_version_info = 0x7f07005c;
        public static final int share_title = 0x7f07005d;
        public static final int share_body = 0x7f07005e;
        public static final int up_info = 0x7f07005f;
    }
}
