package com.prof.youtubeparser;

public final class R {
    private R() {}

    @SuppressWarnings("unused")
    public static final class string {

        public static final int app_name = 2132017276;

        private string() {
        }
    }

}
