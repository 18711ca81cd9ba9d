package free.emoticons.yu;

public final class R {
    public static final class attr {
        public static final int childSize=0x7f010002;
        public static final int fromDegrees=0x7f010000;
        public static final int leftHolderWidth=0x7f010003;
        public static final int toDegrees=0x7f010001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int arrow=0x7f020001;
        public static final int background=0x7f020002;
        public static final int category_icon00=0x7f020013;
        public static final int category_icon00_selected=0x7f020014;
        public static final int category_icon01=0x7f020015;
        public static final int category_icon01_selected=0x7f020016;
        public static final int category_icon02=0x7f020007;
        public static final int category_icon02_selected=0x7f020008;
        public static final int category_icon03=0x7f020009;
        public static final int category_icon03_selected=0x7f02000a;
        public static final int category_icon04=0x7f02000b;
        public static final int category_icon04_selected=0x7f02000c;
        public static final int category_icon05=0x7f02000d;
        public static final int category_icon05_selected=0x7f02000e;
        public static final int category_icon06=0x7f020003;
        public static final int category_icon06_selected=0x7f020004;
        public static final int category_icon07=0x7f020005;
        public static final int category_icon07_selected=0x7f020006;
        public static final int exit_btn=0x7f020012;
        public static final int frameline=0x7f020011;
        public static final int ic_facebook_like=0x7f020029;
        public static final int ic_launcher=0x7f020017;
        public static final int menu_bar=0x7f02001d;
        public static final int mm01=0x7f02002a;
        public static final int off_banner=0x7f020018;
        public static final int send_button=0x7f020019;
        public static final int send_window=0x7f020010;
        public static final int setting_btn=0x7f02000f;
        public static final int side=0x7f02001a;
        public static final int tab_button_1=0x7f02001b;
        public static final int tab_button_2=0x7f02001c;
        public static final int topgamemenu_applist=0x7f020026;
        public static final int topgamemenu_emoticons=0x7f020028;
        public static final int topgamemenu_newapp=0x7f020027;
        public static final int watermark=0x7f02001e;
    }
    public static final class id {
        public static final int LinearLayout01=0x7f080021;
        public static final int LinearLayout02=0x7f080015;
        public static final int action_settings=0x7f08003b;
        public static final int ad_banner=0x7f080028;
        public static final int adview_ad_parent=0x7f08000b;
        public static final int as_text_view=0x7f080024;
        public static final int bottom_off_banner=0x7f08000a;
        public static final int button1=0x7f08002e;
        public static final int close_btn=0x7f080009;
        public static final int control_hint=0x7f08000e;
        public static final int control_layout=0x7f08000d;
        public static final int dlbutton=0x7f080018;
        public static final int dlexit=0x7f08001a;
        public static final int dlimage=0x7f080019;
        public static final int dlimagebg=0x7f080017;
        public static final int dltextView=0x7f08001b;
        public static final int horizontalScrollView1=0x7f080020;
        public static final int img=0x7f08001d;
        public static final int img2=0x7f08001e;
        public static final int img3=0x7f08001f;
        public static final int imgView1=0x7f08002b;
        public static final int item_layout=0x7f08000c;
        public static final int layout=0x7f08001c;
        public static final int ll1=0x7f080025;
        public static final int ll2=0x7f080027;
        public static final int main_image=0x7f080014;
        public static final int main_image_bg=0x7f080013;
        public static final int mian_rl=0x7f080012;
        public static final int more_apps_ad_banner=0x7f080007;
        public static final int more_apps_listview=0x7f080006;
        public static final int more_apps_listview_item_down=0x7f080003;
        public static final int more_apps_listview_item_icon=0x7f080000;
        public static final int more_apps_listview_item_text=0x7f080002;
        public static final int more_apps_listview_item_title=0x7f080001;
        public static final int more_apps_title=0x7f080004;
        public static final int more_apps_title_text=0x7f080005;
        public static final int popexit=0x7f08003a;
        public static final int popimagebg=0x7f080039;
        public static final int popup_image=0x7f080008;
        public static final int ray_bt=0x7f080023;
        public static final int ray_star=0x7f08003c;
        public static final int rl1=0x7f08002a;
        public static final int rl10=0x7f080030;
        public static final int rl11=0x7f080031;
        public static final int rl2=0x7f08002f;
        public static final int rl3=0x7f080032;
        public static final int rl4=0x7f080033;
        public static final int rl5=0x7f080034;
        public static final int rl6=0x7f080035;
        public static final int rl7=0x7f080036;
        public static final int rl8=0x7f080037;
        public static final int rl9=0x7f080038;
        public static final int scrollView1=0x7f080029;
        public static final int textView1=0x7f08002c;
        public static final int textView2=0x7f08002d;
        public static final int textView_back=0x7f080026;
        public static final int top_button_1=0x7f080010;
        public static final int top_button_2=0x7f080011;
        public static final int top_rl=0x7f08000f;
        public static final int viewpager=0x7f080022;
    }
    public static final class layout {
        public static final int adview_banner_layout=0x7f030000;
        public static final int atcivity2_layout=0x7f030002;
        public static final int dialoglayout=0x7f030003;
        public static final int listview_layout=0x7f030004;
        public static final int main_layout=0x7f030005;
        public static final int popup_dialoglayout=0x7f030006;
        public static final int popup_dialoglayout1=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f040009;
        public static final int admob_id=0x7f040004;
        public static final int admob_id_banner=0x7f040007;
        public static final int admob_id_intertital=0x7f040006;
        public static final int app_name=0x7f040003;
        public static final int choice_share_app_title=0x7f04000b;
        public static final int rate_it=0x7f04000e;
        public static final int rate_it_later=0x7f04000f;
        public static final int rate_it_message=0x7f04000d;
        public static final int rate_it_title=0x7f04000c;
        public static final int share_frame_str=0x7f04000a;
        public static final int share_tip=0x7f040008;
        public static final int utils_loading=0x7f040002;
        public static final int utils_network_error=0x7f040001;
        public static final int utils_network_tip=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int dialog=0x7f050002;
    }
    public static final class styleable {
        /** Attributes that can be used with an ArcLayout.
           @see #ArcLayout_fromDegrees
           @see #ArcLayout_toDegrees
           @see #ArcLayout_childSize
         */
        public static final int[] ArcLayout={
            0x7F010000, 0x7F010001, 0x7F010002
        };
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#childSize}
          attribute's value can be found in the {@link #ArcLayout} array.

          @see #ArcLayout
        */
        public static final int ArcLayout_childSize=2;
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#fromDegrees}
          attribute's value can be found in the {@link #ArcLayout} array.

          @see #ArcLayout
        */
        public static final int ArcLayout_fromDegrees=0;
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#toDegrees}
          attribute's value can be found in the {@link #ArcLayout} array.

          @see #ArcLayout
        */
        public static final int ArcLayout_toDegrees=1;
        /** Attributes that can be used with an ArcMenu.
           @see #ArcMenu_fromDegrees
           @see #ArcMenu_toDegrees
           @see #ArcMenu_childSize
         */
        public static final int[] ArcMenu={
            0x7F010000, 0x7F010001, 0x7F010002
        };
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#childSize}
          attribute's value can be found in the {@link #ArcMenu} array.

          @see #ArcMenu
        */
        public static final int ArcMenu_childSize=2;
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#fromDegrees}
          attribute's value can be found in the {@link #ArcMenu} array.

          @see #ArcMenu
        */
        public static final int ArcMenu_fromDegrees=0;
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#toDegrees}
          attribute's value can be found in the {@link #ArcMenu} array.

          @see #ArcMenu
        */
        public static final int ArcMenu_toDegrees=1;
        /** Attributes that can be used with a RayLayout.
           @see #RayLayout_leftHolderWidth
         */
        public static final int[] RayLayout={
            0x7F010003
        };
        /**
          <p>This symbol is the offset where the {@link free.emoticons.yu.R.attr#leftHolderWidth}
          attribute's value can be found in the {@link #RayLayout} array.

          @see #RayLayout
        */
        public static final int RayLayout_leftHolderWidth=0;
    }
}
