package com.prinorix.config.navigation;

import android.app.Activity;

import app.config.routing.actions.ActionTask;
import app.content.model.AudioItem;
import app.content.model.Book;
import app.content.model.CollectionItem;
import app.content.model.GameItem;
import app.content.model.PlaylistItem;
import app.content.model.RadioStation;
import app.content.model.Show;
import app.content.model.UserProfile;
import app.content.model.Video;
import e.e.k.cue.MediaCue;
import social.feed.CategoryPost;
import social.feed.CommentPost;
import social.feed.HashtagPost;
import social.feed.ImagePost;
import social.feed.LinkPost;
import social.feed.Post;

/**
 * The screen side of navigation. Navigator hands every route to the bridge of the activity in
 * front (set in its onResume, cleared in its onPause), which opens the screen in that activity.
 * A route the activity does not support does nothing here: each host overrides the routes it can
 * show (NavigationRouter for the main screen, UpgradeFragmentController for playback).
 */
public abstract class NavigationBridge {

    // the activity in front; null while none is
    public Activity activity;

    /**
     * The main activity holding this bridge, when that is the host. Empty here.
     */
    public h.a.s getMainActivity() {
        return h.a.s.b;
    }

    /**
     * The playback activity holding this bridge, when that is the host. Empty here.
     */
    public h.a.s getPlaybackActivity() {
        return h.a.s.b;
    }

    /**
     * Reloads what the host shows, from the list position given: the main screen opens the section
     * at that position again, so its content is rebuilt.
     */
    public void refresh(int position) {
        selectListItem(position);
    }

    public void openForm(String formName) {
    }

    public void openLink(String uri) {
    }

    public void openCollection(String idCollection) {
    }

    public void openStats() {
    }

    public void openLeaderboard() {
    }

    public void shareApp() {
    }

    public void openTextDialog(String title, String html) {
    }

    public void openHashTag(String hashTag) {
    }

    public void openChannel(String channelIndexParam) {
    }

    public void openAccount() {
    }

    public void openDownloads() {
    }

    public void editPost(Post post) {
    }

    public void openHashTagPost(HashtagPost hashtagPost) {
    }

    public void openStart() {
    }

    public void openRadio() {
    }

    public void handleCue(MediaCue mediaCue) {
    }

    public void openFeedback() {
    }

    public void closePlayback() {
    }

    public void launchGame(GameItem game) {
    }

    public void openPlaylistItem(PlaylistItem playlist) {
    }

    public void openUserProfile(UserProfile profile) {
    }

    public void openItem(String mdn) {
    }

    public void upgrade() {
    }

    public void showUpgradePrompt() {
    }

    public void refreshActivity() {
    }

    public void openPost(String postId) {
    }

    public void openWebPage(String url) {
    }

    public void openRegister() {
    }

    public void openForgotPassword() {
    }

    public void openManageAccount() {
    }

    public void openItemOfType(String id, String collectionType) {
    }

    public void openStation(String idChannel) {
    }

    public void openLogin() {
    }

    public void openVideo(String idVideo) {
    }

    public void openCategoryPost(CategoryPost category) {
    }

    public void openSocialSearch() {
    }

    public void readBook(Book book) {
    }

    public void search(String terms) {
    }

    public void openUser(String userId) {
    }

    public void closeApp() {
    }

    public void openShare(String url) {
    }

    public void showMessage(int mode, String message) {
    }

    public void openPayment() {
    }

    public void runAction(ActionTask action) {
    }

    public void openBook(String mdn) {
    }

    public void openPlaylist(String idPlaylist) {
    }

    public void resetState() {
    }

    public void openComment(CommentPost comment) {
    }

    public void openShowItem(Show show) {
    }

    public void togglePlaybackTimer() {
    }

    public void openGallery(ImagePost img) {
    }

    public void openCurrentUser() {
    }

    public void openHelpPage(String eventKey) {
    }

    public void rateApp() {
    }

    public void openNowPlaying() {
    }

    public void logout() {
    }

    public void offerPremium() {
    }

    public void playVideo(Video video) {
    }

    public void openCollectionItem(CollectionItem collection) {
    }

    public void selectListItem(int position) {
    }

    public void playRadioStation(RadioStation station) {
    }

    public void openWebsite() {
    }

    public void showPost(Post post) {
    }

    public void promptAccount() {
    }

    public void createPost() {
    }

    public void openNotifications() {
    }

    public void openGame(String gameName) {
    }

    public void openParentControls() {
    }

    public void openLinkPost(LinkPost post) {
    }

    public void openCategory(String categoryId) {
    }

    public void openApp(String params) {
    }

    public void playAudio(AudioItem audio) {
    }

    public void openShow(String showId) {
    }

    public void openSearch(String searchUrl, String payload) {
    }

    public void openPostComments(Post post) {
    }
}
