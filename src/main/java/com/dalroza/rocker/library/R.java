package com.dalroza.rocker.library;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int image_click=0x7f040002;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int free=0x7f060000;
    }
    public static final class drawable {
        public static final int banner=0x7f020000;
        public static final int classic=0x7f020001;
        public static final int ev=0x7f020002;
        public static final int flash=0x7f020003;
        public static final int focus=0x7f020004;
        public static final int fx=0x7f020005;
        public static final int golden_ratio=0x7f020006;
        public static final int grid=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int left_gradient=0x7f020009;
        public static final int right_gradient=0x7f02000a;
        public static final int root=0x7f02000b;
        public static final int scene=0x7f02000c;
        public static final int size=0x7f02000d;
        public static final int white_balance=0x7f02000e;
    }
    public static final class id {
        public static final int beep_off=0x7f090014;
        public static final int beep_on=0x7f090013;
        public static final int buy=0x7f09002f;
        public static final int discard=0x7f09002e;
        public static final int effects=0x7f09002d;
        public static final int flash_auto=0x7f090015;
        public static final int flash_off=0x7f090017;
        public static final int flash_on=0x7f090016;
        public static final int flash_red_eye=0x7f090018;
        public static final int flash_torch=0x7f090019;
        public static final int focus_auto=0x7f09001a;
        public static final int focus_fixed=0x7f09001c;
        public static final int focus_infinity=0x7f09001d;
        public static final int focus_macro=0x7f09001b;
        public static final int focus_ready=0x7f090011;
        public static final int frame_layout=0x7f090000;
        public static final int fx_aqua=0x7f09001e;
        public static final int fx_blackboard=0x7f09001f;
        public static final int fx_mono=0x7f090020;
        public static final int fx_negative=0x7f090021;
        public static final int fx_none=0x7f090022;
        public static final int fx_posterize=0x7f090023;
        public static final int fx_sepia=0x7f090024;
        public static final int fx_solarize=0x7f090025;
        public static final int fx_whiteboard=0x7f090026;
        public static final int grid=0x7f090002;
        public static final int grid_classic=0x7f090028;
        public static final int grid_golden_ratio=0x7f090029;
        public static final int grid_none=0x7f090027;
        public static final int grid_root=0x7f09002a;
        public static final int last_photo=0x7f090008;
        public static final int left_panel=0x7f090003;
        public static final int opt_ev=0x7f09000f;
        public static final int opt_flash=0x7f090004;
        public static final int opt_focus=0x7f090005;
        public static final int opt_fx=0x7f09000e;
        public static final int opt_grid=0x7f090010;
        public static final int opt_resolution=0x7f09000d;
        public static final int opt_scene=0x7f090007;
        public static final int opt_white_balance=0x7f090006;
        public static final int preview=0x7f090012;
        public static final int right_panel=0x7f09000c;
        public static final int save=0x7f09002b;
        public static final int scene_action=0x7f090031;
        public static final int scene_auto=0x7f090030;
        public static final int scene_beach=0x7f090032;
        public static final int scene_candlelight=0x7f090033;
        public static final int scene_fireworks=0x7f090034;
        public static final int scene_landscape=0x7f090035;
        public static final int scene_night=0x7f090036;
        public static final int scene_night_portrait=0x7f090037;
        public static final int scene_party=0x7f090038;
        public static final int scene_portrait=0x7f090039;
        public static final int scene_snow=0x7f09003a;
        public static final int scene_sports=0x7f09003b;
        public static final int scene_steadyphoto=0x7f09003c;
        public static final int scene_sunset=0x7f09003d;
        public static final int scene_theatre=0x7f09003e;
        public static final int share=0x7f09002c;
        public static final int surface=0x7f090001;
        public static final int white_auto=0x7f09003f;
        public static final int white_cloudy=0x7f090043;
        public static final int white_daylight=0x7f090041;
        public static final int white_fluorescent=0x7f090042;
        public static final int white_incandescent=0x7f090040;
        public static final int white_shade=0x7f090044;
        public static final int white_twilight=0x7f090045;
        public static final int white_warm=0x7f090046;
        public static final int zoom_in=0x7f09000a;
        public static final int zoom_out=0x7f09000b;
        public static final int zoom_panel=0x7f090009;
    }
    public static final class layout {
        public static final int camera_layout=0x7f030000;
    }
    public static final class menu {
        public static final int beep=0x7f080000;
        public static final int flash=0x7f080001;
        public static final int focus=0x7f080002;
        public static final int fx=0x7f080003;
        public static final int grid=0x7f080004;
        public static final int preview_menu=0x7f080005;
        public static final int scene=0x7f080006;
        public static final int white_balance=0x7f080007;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int action=0x7f07003d;
        public static final int app_name=0x7f070000;
        public static final int apply_effect=0x7f070003;
        public static final int aqua=0x7f07001f;
        public static final int aquamarine=0x7f070039;
        public static final int auto=0x7f070010;
        public static final int beach=0x7f07003e;
        public static final int blackboard=0x7f070020;
        public static final int blackdots=0x7f07003a;
        public static final int blue_filter=0x7f07002f;
        public static final int buy=0x7f07000b;
        public static final int camera_null=0x7f07000e;
        public static final int candlelight=0x7f07003f;
        public static final int classic=0x7f070050;
        public static final int cloudy=0x7f070019;
        public static final int cyan_filter=0x7f070032;
        public static final int daylight=0x7f070018;
        public static final int discard=0x7f07000a;
        public static final int edof=0x7f070029;
        public static final int effects=0x7f07001e;
        public static final int ev=0x7f07004c;
        public static final int fireworks=0x7f070040;
        public static final int fixed=0x7f07002a;
        public static final int flash_mode=0x7f07000f;
        public static final int fluorescent=0x7f070017;
        public static final int focus=0x7f070028;
        public static final int focus_beep=0x7f07004b;
        public static final int generate=0x7f070005;
        public static final int go_to_gallery=0x7f070001;
        public static final int golden_ratio=0x7f07004f;
        public static final int green_filter=0x7f07002e;
        public static final int grid=0x7f07004d;
        public static final int incandescent=0x7f070016;
        public static final int infinity=0x7f07002c;
        public static final int landscape=0x7f070041;
        public static final int macro=0x7f07002b;
        public static final int magenta_filter=0x7f070031;
        public static final int mono=0x7f070021;
        public static final int mozaic=0x7f07003b;
        public static final int negative=0x7f070022;
        public static final int night=0x7f070042;
        public static final int night_portrait=0x7f070043;
        public static final int no_external_storage=0x7f07000c;
        public static final int none=0x7f070023;
        public static final int not_supported=0x7f07000d;
        public static final int off=0x7f070012;
        public static final int on=0x7f070011;
        public static final int party=0x7f070044;
        public static final int portrait=0x7f070045;
        public static final int posterize=0x7f070024;
        public static final int red_eye=0x7f070013;
        public static final int red_filter=0x7f07002d;
        public static final int resolution=0x7f07001d;
        public static final int root=0x7f07004e;
        public static final int saturate=0x7f070033;
        public static final int save=0x7f070008;
        public static final int saving=0x7f070009;
        public static final int scene_mode=0x7f07003c;
        public static final int select_filter=0x7f070002;
        public static final int sepia=0x7f070025;
        public static final int shade=0x7f07001a;
        public static final int share=0x7f070006;
        public static final int share_exclamation=0x7f070007;
        public static final int snow=0x7f070046;
        public static final int solarize=0x7f070026;
        public static final int sports=0x7f070047;
        public static final int steadyphoto=0x7f070048;
        public static final int sunset=0x7f070049;
        public static final int theatre=0x7f07004a;
        public static final int tilt=0x7f070034;
        public static final int torch=0x7f070014;
        public static final int toycam=0x7f070035;
        public static final int twilight=0x7f07001b;
        public static final int vignette=0x7f070036;
        public static final int wait=0x7f070004;
        public static final int warm_fluorescent=0x7f07001c;
        public static final int white_balance=0x7f070015;
        public static final int white_burst=0x7f070037;
        public static final int whiteboard=0x7f070027;
        public static final int yellow_burst=0x7f070038;
        public static final int yellow_filter=0x7f070030;
    }
}
