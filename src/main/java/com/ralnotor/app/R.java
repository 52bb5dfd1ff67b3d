package com.ralnotor.app;

public final class R {
    private R() {}

    public static final class id {
        private id() {}
        
        public static int toolbar = 2131231193;
        public static int recyclerView = 2131231087;
        public static int emptyState = 2131230900;
        public static int transcription = 2131231197;
        public static int callTypeText = 2131230821;
        public static int phoneNumberText = 2131231076;
        public static int dateTimeText = 2131230859;
        public static int durationText = 2131230890;
        public static int copyButton = 2131230851;
        public static int shareButton = 2131231119;
        public static int deleteButton = 2131230865;
    }

    public static final class layout {
        private layout() {}
        
        public static int activity_main = 2131427356;
        public static int item_transcription = 2131427375;
    }

    public static final class string {
        private string() {}
        
        public static int app_name = 2131689500;
        public static int grant_permissions = 2131689527;
        public static int no_transcriptions = 2131689631;
        public static int transcribing = 2131689649;
        public static int phone_number = 2131689639;
        public static int date_time = 2131689520;
        public static int transcription = 2131689650;
        public static int copy = 2131689519;
        public static int share = 2131689645;
        public static int delete = 2131689521;
        public static int permission_required = 2131689638;
        public static int permission_message = 2131689637;
        public static int recording_call = 2131689640;
        public static int unknown_number = 2131689651;
    }

    public static final class drawable {
        private drawable() {}
        
        public static int ic_launcher_foreground = 2131165328;
    }

    public static final class mipmap {
        private mipmap() {}
        
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class color {
        private color() {}
        
        public static int purple_200 = 2131034869;
        public static int purple_500 = 2131034870;
        public static int purple_700 = 2131034871;
        public static int teal_200 = 2131034884;
        public static int teal_700 = 2131034885;
        public static int white = 2131034888;
        public static int black = 2131034145;
    }

    public static final class style {
        private style() {}
        
        public static int Theme_VoiceToText = 2131755633;
    }
}
