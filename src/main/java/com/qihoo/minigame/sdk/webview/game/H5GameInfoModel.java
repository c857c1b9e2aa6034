/*
 * Plain model of one H5 game with public fields and icon URLs at several sizes; isFirst is
 * transient, so serialization skips it.
 */
package com.qihoo.minigame.sdk.webview.game;

public class H5GameInfoModel {

    public String game_id;
    public String game_name;
    public String h5_game_url;
    public transient boolean isFirst;
    public H5GameInfoModel.GameIcon gameIcon;

    public static class GameIcon {
        public String url_126_126;
        public String url_194_194;
        public String url_302_392;
        public String url_468_236;
        public String url_469_370;
        public String url_964_622;
    }
}
