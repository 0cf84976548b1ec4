/*
 * Each method fills one of the URL formats through buildUrl, then sends a GET with fetchAsync or a
 * form with postAsync, naming the class the answer is parsed into, and the callback receives that
 * object. Login, registration and password change parse into UserInfoResponse; profile, verify
 * code, mobile and avatar calls into GeneralResponse. getUserInfo alone also updates the shared
 * UserCache and returns the profile stored before at once.
 */
package com.jalnorix.bbs.http.api;

import android.content.Context;

import com.jalnorix.bbs.config.AppConfig;
import com.jalnorix.bbs.http.callback.ResponseCallback;
import com.jalnorix.bbs.http.response.ForumInfoListResponse;
import com.jalnorix.bbs.http.response.GeneralResponse;
import com.jalnorix.bbs.http.response.UserForumResponse;
import com.jalnorix.bbs.http.response.UserInfoResponse;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The user API: login, registration, profiles and their lists, password, mobile number and avatar.
 * User id 0 stands for the logged-in user.
 */
public class ApiClient extends BaseRequest {

    /**
     * These fields copy AppConfig.apiUrl when the object is made, so a later change of apiUrl
     * reaches only ApiClients made after it.
     */
    String loginUrl = AppConfig.apiUrl + "/api/Login";
    String registerUrl = AppConfig.apiUrl + "/api/Register";
    String userUrl = AppConfig.apiUrl + "/api/User/%d";
    /** Filled with the user id, the list (Topics, Replies or Forums) and the page. */
    String userListUrl = AppConfig.apiUrl + "/api/User/%d/%s?page=%d&pl=20";
    String passwordUrl = AppConfig.apiUrl + "/api/Password";
    String profileUrl = AppConfig.apiUrl + "/api/Profile";
    String verifyCodeUrl = AppConfig.apiUrl + "/api/VerifyCode";
    String mobileUrl = AppConfig.apiUrl + "/api/Mobile";

    public ApiClient(Context context) {
        super(context);
    }

    /**
     * Takes keys and values in turn and keeps their order; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key. Example: form("Mobile", "555", "Code", "12")
     * gives {Mobile=555, Code=12}.
     */
    private static Map<String, Object> form(String... pairs) {
        Map<String, Object> form = new LinkedHashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** Returns the logged-in user's profile kept from before; the fresh one goes to the callback. */
    public UserInfoResponse getUserInfo(final ResponseCallback<UserInfoResponse> callback) {
        // The fresh profile passes through AppConfig.cache first, so currentUser and the unread
        // count are set before the caller's callback runs; callback must not be null.
        requestUserInfo(0, new ResponseCallback<UserInfoResponse>() {
            @Override
            public void onResponse(UserInfoResponse response) {
                AppConfig.cache.onResponse(response);
                callback.onResponse(response);
            }
        });
        return (UserInfoResponse) AppConfig.currentUser;
    }

    public void requestUserInfo(int userId, ResponseCallback<UserInfoResponse> callback) {
        fetchAsync(buildUrl(userUrl, userId), UserInfoResponse.class, callback);
    }

    public void login(String userName, String password, ResponseCallback<UserInfoResponse> callback) {
        postAsync(buildUrl(loginUrl), form("UserName", userName, "Password", password), UserInfoResponse.class, callback);
    }

    public void register(String email, String userName, String password, ResponseCallback<UserInfoResponse> callback) {
        postAsync(buildUrl(registerUrl), form("Email", email, "UserName", userName, "Password", password),
                UserInfoResponse.class, callback);
    }

    public void updatePassword(String oldPassword, String newPassword, ResponseCallback<UserInfoResponse> callback) {
        postAsync(buildUrl(passwordUrl), form("OldPassword", oldPassword, "NewPassword", newPassword),
                UserInfoResponse.class, callback);
    }

    public void updateUserInfo(String nickname, int gender, ResponseCallback<GeneralResponse> callback) {
        // form takes only strings, so the gender number goes as text: 1 becomes "1".
        postAsync(buildUrl(profileUrl), form("Nickname", nickname, "Gender", String.valueOf(gender)),
                GeneralResponse.class, callback);
    }

    public void sendVerifyCode(String mobile, ResponseCallback<GeneralResponse> callback) {
        postAsync(buildUrl(verifyCodeUrl), form("Mobile", mobile), GeneralResponse.class, callback);
    }

    public void bindMobile(String mobile, String code, ResponseCallback<GeneralResponse> callback) {
        postAsync(buildUrl(mobileUrl), form("Mobile", mobile, "Code", code), GeneralResponse.class, callback);
    }

    public void uploadAvatar(File file, ResponseCallback<GeneralResponse> callback) {
        // Unlike the others, the upload runs its own AvatarUploadTask in the background rather
        // than a plain form post.
        runInBackground(new AvatarUploadTask(this, file), callback);
    }

    public void fetchUserTopics(int userId, int page, ResponseCallback<ForumInfoListResponse> callback) {
        // Example: user 0 and page 2 put 0, "Topics" and 2 into userListUrl's placeholders; its
        // pl=20 stays the same on every page.
        fetchAsync(buildUrl(userListUrl, userId, "Topics", page), ForumInfoListResponse.class, callback);
    }

    public void fetchUserReplies(int userId, int page, ResponseCallback<ForumInfoListResponse> callback) {
        fetchAsync(buildUrl(userListUrl, userId, "Replies", page), ForumInfoListResponse.class, callback);
    }

    public void fetchUserForums(int userId, int page, ResponseCallback<UserForumResponse> callback) {
        fetchAsync(buildUrl(userListUrl, userId, "Forums", page), UserForumResponse.class, callback);
    }
}
