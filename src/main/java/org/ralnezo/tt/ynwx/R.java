package org.ralnezo.tt.ynwx;

public final class R {

    /*
     * Holds the integer IDs that Android code passes to lookups such as Context.getString or
     * Resources.getText to fetch string resources, with one public constant per string. Each value
     * follows the platform's resource ID layout: package byte 0x7f, then type byte 0x0b, which every
     * entry here shares, then a 16-bit entry index. The fields are listed in name order, and the entry
     * index rises by exactly one from each field to the next, so list position and ID agree and no two
     * fields share a value. There are no methods, no mutable state and no required call order; the
     * class is only read.
     */
    /**
     * The class is final and its constructor is private, so it can be neither subclassed nor
     * instantiated, and every member is read straight off the class name. The fields are static final
     * ints initialized with literals, so the Java compiler copies their values into each class that
     * reads them. A value changed here reaches a caller only after that caller is recompiled as well.
     */
    public static final class string {

        /**
         * This constructor is private and empty so that no instance can be created from outside. The
         * class holds no instance state, so nothing needs an instance.
         */
        private string() {
        }

        /**
         * This is the first entry, at index 0x0000. Combined with package byte 0x7f and type byte 0x0b,
         * its full ID is 0x7f0b0000, and each later field adds one to the low 16 bits.
         */
        public static final int abc_action_bar_home_description = 0x7f0b0000;

        public static final int abc_action_bar_up_description = 0x7f0b0001;

        public static final int abc_action_menu_overflow_description = 0x7f0b0002;

        public static final int abc_action_mode_done = 0x7f0b0003;

        public static final int abc_activity_chooser_view_see_all = 0x7f0b0004;

        public static final int abc_activitychooserview_choose_application = 0x7f0b0005;

        public static final int abc_capital_off = 0x7f0b0006;

        public static final int abc_capital_on = 0x7f0b0007;

        /**
         * The font family entries run from index 0x0008 to 0x0013. That is twelve consecutive IDs: 0x13
         * minus 0x08 is 11, plus one because both ends are included.
         */
        public static final int abc_font_family_body_1_material = 0x7f0b0008;

        public static final int abc_font_family_body_2_material = 0x7f0b0009;

        public static final int abc_font_family_button_material = 0x7f0b000a;

        public static final int abc_font_family_caption_material = 0x7f0b000b;

        public static final int abc_font_family_display_1_material = 0x7f0b000c;

        public static final int abc_font_family_display_2_material = 0x7f0b000d;

        public static final int abc_font_family_display_3_material = 0x7f0b000e;

        public static final int abc_font_family_display_4_material = 0x7f0b000f;

        public static final int abc_font_family_headline_material = 0x7f0b0010;

        public static final int abc_font_family_menu_material = 0x7f0b0011;

        public static final int abc_font_family_subhead_material = 0x7f0b0012;

        public static final int abc_font_family_title_material = 0x7f0b0013;

        /**
         * The search entries take indices 0x0014 to 0x0019. abc_search_hint sorts ahead of the
         * abc_searchview names because the underscore (0x5F) comes before 'v' (0x76) in character order.
         */
        public static final int abc_search_hint = 0x7f0b0014;

        public static final int abc_searchview_description_clear = 0x7f0b0015;

        public static final int abc_searchview_description_query = 0x7f0b0016;

        public static final int abc_searchview_description_search = 0x7f0b0017;

        public static final int abc_searchview_description_submit = 0x7f0b0018;

        public static final int abc_searchview_description_voice = 0x7f0b0019;

        public static final int abc_shareactionprovider_share_with = 0x7f0b001a;

        public static final int abc_shareactionprovider_share_with_application = 0x7f0b001b;

        public static final int abc_toolbar_collapse_description = 0x7f0b001c;

        /**
         * The agc_ entries follow, and their suffixes are kept exactly as they stand. Among themselves
         * they sort in character order, with digits before letters, so the suffix beginning 039 comes
         * first and the one beginning F56 comes last. They occupy indices 0x001d through 0x0041, which
         * is 37 entries: 0x41 minus 0x1d is 36, plus one.
         */
        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f0b001d;

        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f0b001e;

        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f0b001f;

        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f0b0020;

        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f0b0021;

        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f0b0022;

        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f0b0023;

        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f0b0024;

        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f0b0025;

        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f0b0026;

        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f0b0027;

        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f0b0028;

        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f0b0029;

        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f0b002a;

        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f0b002b;

        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f0b002c;

        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f0b002d;

        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f0b002e;

        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f0b002f;

        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f0b0030;

        public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f0b0031;

        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f0b0032;

        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f0b0033;

        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f0b0034;

        public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f0b0035;

        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f0b0036;

        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f0b0037;

        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f0b0038;

        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f0b0039;

        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f0b003a;

        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f0b003b;

        public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f0b003c;

        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f0b003d;

        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f0b003e;

        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f0b003f;

        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f0b0040;

        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f0b0041;

        /**
         * The antiaddictionui entries take indices 0x0042 to 0x0045. They sort after every agc_ name
         * because the second letter 'n' follows 'g'.
         */
        public static final int antiaddictionui_dialog_tap_authorization_title = 0x7f0b0042;

        public static final int antiaddictionui_fetch_realname_fail = 0x7f0b0043;

        public static final int antiaddictionui_retry = 0x7f0b0044;

        public static final int antiaddictionui_return_game = 0x7f0b0045;

        /**
         * From here to index 0x004d the names are short, and ordering is plain character order. So done,
         * go and next fall between app_name and search, and search, being a prefix of search_menu_title,
         * comes just before it.
         */
        public static final int app_name = 0x7f0b0046;

        public static final int done = 0x7f0b0047;

        public static final int go = 0x7f0b0048;

        public static final int next = 0x7f0b0049;

        public static final int search = 0x7f0b004a;

        public static final int search_menu_title = 0x7f0b004b;

        public static final int send = 0x7f0b004c;

        public static final int status_bar_notification_info_overflow = 0x7f0b004d;

        /**
         * The tt_appdownloader group is the largest one, at indices 0x004e through 0x007e. 0x7e minus
         * 0x4e is 0x30, which is 48, and adding one for the inclusive start gives 49 consecutive IDs.
         */
        public static final int tt_appdownloader_button_cancel_download = 0x7f0b004e;

        public static final int tt_appdownloader_button_queue_for_wifi = 0x7f0b004f;

        public static final int tt_appdownloader_button_start_now = 0x7f0b0050;

        public static final int tt_appdownloader_download_percent = 0x7f0b0051;

        public static final int tt_appdownloader_download_remaining = 0x7f0b0052;

        public static final int tt_appdownloader_download_unknown_title = 0x7f0b0053;

        public static final int tt_appdownloader_duration_hours = 0x7f0b0054;

        public static final int tt_appdownloader_duration_minutes = 0x7f0b0055;

        public static final int tt_appdownloader_duration_seconds = 0x7f0b0056;

        public static final int tt_appdownloader_jump_unknown_source = 0x7f0b0057;

        public static final int tt_appdownloader_label_cancel = 0x7f0b0058;

        public static final int tt_appdownloader_label_cancel_directly = 0x7f0b0059;

        public static final int tt_appdownloader_label_ok = 0x7f0b005a;

        public static final int tt_appdownloader_label_reserve_wifi = 0x7f0b005b;

        public static final int tt_appdownloader_notification_download = 0x7f0b005c;

        public static final int tt_appdownloader_notification_download_complete_open = 0x7f0b005d;

        public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f0b005e;

        public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f0b005f;

        public static final int tt_appdownloader_notification_download_continue = 0x7f0b0060;

        public static final int tt_appdownloader_notification_download_delete = 0x7f0b0061;

        public static final int tt_appdownloader_notification_download_failed = 0x7f0b0062;

        public static final int tt_appdownloader_notification_download_install = 0x7f0b0063;

        public static final int tt_appdownloader_notification_download_open = 0x7f0b0064;

        public static final int tt_appdownloader_notification_download_pause = 0x7f0b0065;

        public static final int tt_appdownloader_notification_download_restart = 0x7f0b0066;

        public static final int tt_appdownloader_notification_download_resume = 0x7f0b0067;

        public static final int tt_appdownloader_notification_download_space_failed = 0x7f0b0068;

        public static final int tt_appdownloader_notification_download_waiting_net = 0x7f0b0069;

        public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f0b006a;

        public static final int tt_appdownloader_notification_downloading = 0x7f0b006b;

        public static final int tt_appdownloader_notification_install_finished_open = 0x7f0b006c;

        public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f0b006d;

        public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f0b006e;

        public static final int tt_appdownloader_notification_no_internet_error = 0x7f0b006f;

        public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f0b0070;

        public static final int tt_appdownloader_notification_paused_in_background = 0x7f0b0071;

        public static final int tt_appdownloader_notification_pausing = 0x7f0b0072;

        public static final int tt_appdownloader_notification_prepare = 0x7f0b0073;

        public static final int tt_appdownloader_notification_request_btn_no = 0x7f0b0074;

        public static final int tt_appdownloader_notification_request_btn_yes = 0x7f0b0075;

        public static final int tt_appdownloader_notification_request_message = 0x7f0b0076;

        public static final int tt_appdownloader_notification_request_title = 0x7f0b0077;

        public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f0b0078;

        public static final int tt_appdownloader_resume_in_wifi = 0x7f0b0079;

        public static final int tt_appdownloader_tip = 0x7f0b007a;

        public static final int tt_appdownloader_wifi_recommended_body = 0x7f0b007b;

        public static final int tt_appdownloader_wifi_recommended_title = 0x7f0b007c;

        public static final int tt_appdownloader_wifi_required_body = 0x7f0b007d;

        public static final int tt_appdownloader_wifi_required_title = 0x7f0b007e;

        /**
         * The tt_mediation entries start at 0x007f and continue across the 0x0080 boundary with no gap.
         * The entry index is a full 16-bit field, so moving from 0x7f to 0x80 leaves the type and
         * package bytes unchanged.
         */
        public static final int tt_mediation_format_adapter_name = 0x7f0b007f;

        public static final int tt_mediation_format_error_msg = 0x7f0b0080;

        public static final int tt_mediation_format_no_ad_error_msg = 0x7f0b0081;

        public static final int tt_mediation_format_setting_error_msg = 0x7f0b0082;

        public static final int tt_mediation_format_show_success_msg = 0x7f0b0083;

        public static final int tt_mediation_format_success_msg = 0x7f0b0084;

        public static final int tt_mediation_label_cancel = 0x7f0b0085;

        public static final int tt_mediation_label_ok = 0x7f0b0086;

        public static final int tt_mediation_permission_denied = 0x7f0b0087;

        public static final int tt_mediation_request_permission_descript_external_storage = 0x7f0b0088;

        public static final int tt_mediation_request_permission_descript_location = 0x7f0b0089;

        /**
         * This is the last entry, at index 0x008a, which makes 139 string IDs in all, since 0x8a is 138
         * counted from zero. The IDs are consecutive in name order, so any entry inserted into the
         * sequence would move the index of every name after it. Code should therefore refer to these
         * field names and never copy the literal numbers.
         */
        public static final int tt_mediation_request_permission_descript_read_phone_state = 0x7f0b008a;
    }

    /** xml 相关
     */
    public static final class xml {
        /**
         * Private constructor keeps this holder of static IDs from being instantiated.
         */
        private xml(){
        }

        public static final int bd_file_paths = 0x7f0e0000;

        public static final int gdt_file_path = 0x7f0e0001;

        public static final int pangle_file_paths = 0x7f0e0002;
    }
}
