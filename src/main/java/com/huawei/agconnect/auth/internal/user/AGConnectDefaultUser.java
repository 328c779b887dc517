/*
 * Holds a signed-in user's profile, linked-provider list and tokens, and turns account operations
 * into server requests whose replies update that state. Most operations build a request carrying
 * the current access token and send it through the client created in init. A TaskCompletionSource
 * is then completed from success and failure listeners run on the callback executor. On success
 * they change fields and hand this object to the auth service's user manager as the current user.
 * Token refreshes run one at a time on a private single-thread executor. Instances come from
 * Builder, fromSignInResponse or a Parcel, so writeToParcel and readFromParcel must keep the same
 * field order.
 */
package com.huawei.agconnect.auth.internal.user;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import async.task.core.api.OnCompleteListener;
import async.task.core.api.OnFailureListener;
import async.task.core.api.OnSuccessListener;
import async.task.core.api.Task;
import async.task.core.api.TaskCompletionSource;
import async.task.core.api.TaskExecutors;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.AGConnectUserExtra;
import com.huawei.agconnect.auth.ProfileRequest;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.AuthService;
import com.huawei.agconnect.auth.internal.SignInResultImpl;
import com.huawei.agconnect.auth.internal.credential.EmailAuthCredential;
import com.huawei.agconnect.auth.internal.credential.HuaweiIdAuthCredential;
import com.huawei.agconnect.auth.internal.credential.PasswordAuthCredential;
import com.huawei.agconnect.auth.internal.credential.PhoneAuthCredential;
import com.huawei.agconnect.auth.internal.server.AuthRequestClient;
import com.huawei.agconnect.auth.internal.server.model.Token;
import com.huawei.agconnect.auth.internal.server.model.UserInfo;
import com.huawei.agconnect.auth.internal.server.request.GetUserExtraRequest;
import com.huawei.agconnect.auth.internal.server.request.LinkCredentialRequest;
import com.huawei.agconnect.auth.internal.server.request.ReauthenticateRequest;
import com.huawei.agconnect.auth.internal.server.request.RefreshTokenRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdateContactRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdatePasswordRequest;
import com.huawei.agconnect.auth.internal.server.request.UpdateProfileRequest;
import com.huawei.agconnect.auth.internal.server.response.BaseResponse;
import com.huawei.agconnect.auth.internal.server.response.LinkResponse;
import com.huawei.agconnect.auth.internal.server.response.ReauthenticateResponse;
import com.huawei.agconnect.auth.internal.server.response.RefreshTokenResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResultResponse;
import com.huawei.agconnect.auth.internal.server.response.UserExtraResponse;
import com.huawei.agconnect.auth.internal.util.AuthUtils;
import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class AGConnectDefaultUser extends AGConnectUser implements Parcelable {

    /**
     * Android uses this to rebuild users from a Parcel. Each rebuilt object still needs init
     * before any method that talks to the server.
     */
    public static final Parcelable.Creator<AGConnectDefaultUser> CREATOR = new Parcelable.Creator<AGConnectDefaultUser>() {
        /**
         * create from parcel
         *
         * @param parcel parcel
         * @return AGConnectDefaultUser
         */
        @Override
        public AGConnectDefaultUser createFromParcel(Parcel parcel) {
            // Goes through the parcel constructor, which can fall back to a shorter field layout.
            return new AGConnectDefaultUser(parcel);
        }

        /**
         * create array
         *
         * @param size size
         * @return AGConnectDefaultUser array
         */
        @Override
        public AGConnectDefaultUser[] newArray(int size) {
            return new AGConnectDefaultUser[size];
        }
    };

    private static final String TAG = AGConnectDefaultUser.class.getSimpleName();

    /**
     * Each user owns one worker thread. Refresh jobs queued by getToken therefore run strictly one
     * after another, and a job blocks the next until its request finishes or times out.
     */
    private final Executor serialExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "AGC-Auth-Serial");
        }
    });

    /**
     * Stays null until init is called. Every network method uses it, so calling one before init
     * fails with a NullPointerException.
     */
    private AuthRequestClient authRequestClient;

    /**
     * Also set only by init. It is used to look up the auth service whose user manager receives
     * this object after each change.
     */
    private AGConnectInstance instance;

    private boolean anonymous;

    private String uid;

    private String displayName;

    private String photoUrl;

    private String email;

    /**
     * Stored as 1 or 0 by setEmailVerified, but getUserExtra and the Builder copy whatever int the
     * server sent.
     */
    private int emailVerified;

    /**
     * 1 once a password is known to be set, 0 otherwise. It can also be reset to 0 when no
     * provider 11 or 12 entry is left after an unlink.
     */
    private int passwordSetted;

    private String phone;

    /**
     * Provider code kept as a decimal string, for example "12" when built from an email credential
     * with provider 12.
     */
    private String providerId;

    /**
     * Linked-provider entries, each a string map. The "provider" key holds the code as a string,
     * and removal and lookup are done by that string.
     */
    private ProviderInfoStore providerInfoStore = new ProviderInfoStore();

    /**
     * Holds the access and refresh tokens. updateFrom hands this same object to the other user
     * rather than a copy, so both users then share it.
     */
    private SecureTokenService tokenService = new SecureTokenService();

    /**
     * Only the Builder and the parcel constructor create instances, so every user is made through
     * one of them.
     */
    private AGConnectDefaultUser() {
    }

    /**
     * First tries the full layout with the two verification ints. If reading throws, it rereads
     * the same parcel from the start without them, leaving both at 0.
     */
    private AGConnectDefaultUser(Parcel parcel) {
        try {
            readFromParcel(parcel, false);
        } catch (Exception e) {
            Logger.d(TAG, "less 1.3.0.xxx, ignore emailVerified/passwordSetted");
            // This retry works only because readFromParcel rewinds to position 0 first. Otherwise
            // it would resume mid-parcel after the failed attempt.
            readFromParcel(parcel, true);
        }
    }

    /**
     * create user info
     *
     * @param response SignResponse
     * @param request  Credential
     * @return AGConnectDefaultUser
     */
    public static AGConnectDefaultUser fromSignInResponse(SignInResponse response, AGConnectAuthCredential request) {
        // Profile, tokens and linked providers come from the response, and the provider code comes
        // from the credential. The access and refresh tokens both have to be non-null, or build
        // keeps the default token holder.
        Builder builder = new Builder().setUserInfo(response.getUserInfo())
                .setAccessToken(response.getAccessToken())
                .setRefreshToken(response.getRefreshToken())
                .setProvider(request.getProvider())
                .setProviderInfo(response.getProviders());
        // The credential's own address overrides the server's copy. With provider 12 and an
        // EmailAuthCredential, its email replaces userInfo's email. With 11 and a
        // PhoneAuthCredential, its phone replaces userInfo's phone.
        if (request.getProvider() == 12
                && request instanceof EmailAuthCredential) {
            builder.setEmail(((EmailAuthCredential) request).getEmail());
        } else if (request.getProvider() == 11
                && request instanceof PhoneAuthCredential) {
            builder.setPhone(((PhoneAuthCredential) request).getPhone());
        }
        return builder.build();
    }

    /**
     * read from parcel
     *
     * @param parcel  parcel
     * @param inField inField
     */
    private void readFromParcel(Parcel parcel, boolean inField) {
        // Rewinding makes the method repeatable, which the constructor's fallback needs.
        parcel.setDataPosition(0);
        anonymous = parcel.readInt() == 1;
        uid = parcel.readString();
        displayName = parcel.readString();
        photoUrl = parcel.readString();
        email = parcel.readString();
        phone = parcel.readString();
        providerId = parcel.readString();
        // With inField true, the two ints are neither read nor expected, so the next read is the
        // bundle.
        emailVerified = inField ? 0 : parcel.readInt();
        passwordSetted = inField ? 0 : parcel.readInt();
        // The bundle is null when writeToParcel found no provider list. The store is then left as
        // the freshly constructed empty one.
        Bundle bundle = parcel.readBundle(Bundle.class.getClassLoader());
        if (bundle != null) {
            ArrayList<Map<String, String>> ps
                    = (ArrayList<Map<String, String>>) bundle.getSerializable("ProviderInfo");
            providerInfoStore.load(ps);
        }
        // This replaces the default token holder, and it may be null if none was written.
        tokenService = parcel.readParcelable(SecureTokenService.class.getClassLoader());
    }

    /**
     * Sends the unlink for one provider code. On a successful reply it drops that provider's store
     * entry and clears the matching contact field. Provider 12 also clears the email and its
     * verified flag, and provider 11 clears the phone. A reply with an error code becomes an
     * AGCAuthException, and a transport failure is passed through unchanged.
     */
    private void unlinkProvider(final TaskCompletionSource<SignInResult> source, final int provider) {
        SignInRequest request = new SignInRequest();
        request.setProvider(provider);
        request.setAccessToken(getAccessToken());
        final Task<SignInResultResponse> task = authRequestClient.request(request, SignInResultResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<SignInResultResponse>() {
            @Override
            public void onSuccess(SignInResultResponse response) {
                if (response.isSuccess()) {
                    providerInfoStore.remove(String.valueOf(provider));
                    if (provider == 12) {
                        email = null;
                        setEmailVerified(false);
                    }
                    if (provider == 11) {
                        phone = null;
                    }
                    // Once neither a "12" nor an "11" entry remains, passwordSetted drops to 0.
                    // The anonymous flag itself is left unchanged here.
                    updateAnonymousState();
                    AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                    // The result wraps whatever the manager reports as current after this object
                    // is stored, not this reference directly.
                    service.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    SignInResultImpl result = new SignInResultImpl(service.getUserManager().getCurrentUser());
                    source.setResult(result);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
    }

    /**
     * Only the two credential classes listed can fill a link request. Any other type throws at
     * once, so link(credential) throws to its caller instead of failing the returned task.
     */
    private void linkWithCredential(final TaskCompletionSource<SignInResult> source,
                                    final AGConnectAuthCredential credential) {
        LinkCredentialRequest request = new LinkCredentialRequest(instance);
        if (credential instanceof HuaweiIdAuthCredential) {
            ((HuaweiIdAuthCredential) credential).applyTo(request);
        } else if (credential instanceof PasswordAuthCredential) {
            ((PasswordAuthCredential) credential).applyTo(request);
        } else {
            throw new IllegalArgumentException("credential type error");
        }
        request.setAccessToken(getAccessToken());
        Task<LinkResponse> task = authRequestClient.request(request, LinkResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<LinkResponse>() {
            @Override
            public void onSuccess(LinkResponse response) {
                if (response.isSuccess()) {
                    // An anonymous user takes the linked provider's profile wholesale, becomes
                    // non-anonymous and gets that provider as providerId.
                    if (anonymous) {
                        applyProviderInfo(response.getProviderUserInfo());
                    }
                    // The new provider is also added to the store whether or not the user was
                    // anonymous.
                    providerInfoStore.add(response.getProviderUserInfo());
                    Map<String, String> info = response.getProviderUserInfo();
                    // A map without a "provider" key skips the contact update and also the
                    // passwordSetted step below.
                    if (info != null && info.containsKey("provider")) {
                        String provider = info.get("provider");
                        // For provider "12" a non-empty email replaces the stored one and is
                        // marked verified. For "11" a non-empty phone replaces the stored one.
                        // Empty values leave the fields as they were.
                        if (String.valueOf(12).equals(provider)) {
                            String email = info.get("email");
                            if (!TextUtils.isEmpty(email)) {
                                AGConnectDefaultUser.this.email = email;
                                setEmailVerified(true);
                            }
                        } else if (String.valueOf(11).equals(provider)) {
                            String phone = info.get("phone");
                            if (!TextUtils.isEmpty(phone)) {
                                AGConnectDefaultUser.this.phone = phone;
                            }
                        }
                        // A password credential with a non-empty password marks the password as
                        // set. This runs only when the response info has a "provider" key.
                        if (credential instanceof PasswordAuthCredential &&
                                !TextUtils.isEmpty(((PasswordAuthCredential) credential).getPassword())) {
                            setPasswordSetted(true);
                        }
                    }
                    // The updated user goes to the user manager before the task completes, so
                    // listeners on the result see the new state.
                    AuthService po = (AuthService) instance.getService(AGConnectAuth.class);
                    po.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    SignInResultImpl result = new SignInResultImpl(po.getUserManager().getCurrentUser());
                    source.setResult(result);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
    }

    /**
     * Every field is overwritten from the map. A missing key sets that field to null rather than
     * keeping the old value. The map must be non-null here, or this throws.
     */
    private void applyProviderInfo(Map<String, String> info) {
        this.anonymous = false;
        this.displayName = info.get("displayName");
        this.photoUrl = info.get("photoUrl");
        this.email = info.get("email");
        this.phone = info.get("phone");
        this.providerId = info.get("provider");
    }

    /**
     * Encodes the flag as 1 or 0 to match the int getter and the parcel layout.
     */
    private void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified ? 1 : 0;
    }

    /**
     * Resets passwordSetted to 0 only when neither provider "12" nor "11" is linked any more.
     * Otherwise it changes nothing.
     */
    private void updateAnonymousState() {
        if (providerInfoStore.get(String.valueOf(12)) == null
                && providerInfoStore.get(String.valueOf(11)) == null) {
            this.setPasswordSetted(false);
        }
    }

    /**
     * Read straight from the token holder without checking expiry. getToken is the path that
     * refreshes.
     */
    public String getAccessToken() {
        return tokenService.getAccessToken();
    }

    /**
     * Must run before any server call. It supplies both the service lookup and the request client.
     * Running it again replaces the client.
     */
    public void init(AGConnectInstance instance) {
        this.instance = instance;
        authRequestClient = new AuthRequestClient(instance);
    }

    /**
     * the user entity update from other user
     *
     * @param other other user
     * @param state token state
     */
    public void updateFrom(AGConnectDefaultUser other, TokenSnapshot.State state) {
        // Copies every field from the other user. The token holder and provider store become the
        // same objects the other user holds, so later changes to one show in both.
        anonymous = other.anonymous;
        uid = other.uid;
        displayName = other.displayName;
        photoUrl = other.photoUrl;
        email = other.email;
        emailVerified = other.emailVerified;
        phone = other.phone;
        providerId = other.providerId;
        passwordSetted = other.passwordSetted;
        tokenService = other.tokenService;
        providerInfoStore = other.providerInfoStore;
        // The state passed in, such as TOKEN_UPDATED from reauthenticate, is forwarded with this
        // user to the manager.
        AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
        service.getUserManager().setCurrentUser(this, state);
    }

    /**
     * Public so callers outside this class can set the flag. It is stored as 1 or 0.
     */
    public void setPasswordSetted(boolean passwordSetted) {
        this.passwordSetted = passwordSetted ? 1 : 0;
    }

    public String getRefreshToken() {
        return tokenService.getRefreshToken();
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public int getEmailVerified() {
        return emailVerified;
    }

    @Override
    public int getPasswordSetted() {
        return passwordSetted;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getProviderId() {
        return providerId;
    }

    /**
     * Comes from the provider store. writeToParcel checks this for null before bundling it.
     */
    @Override
    public List<Map<String, String>> getProviderInfo() {
        return providerInfoStore.getAll();
    }

    @Override
    public Task<TokenResult> getToken(final boolean forceRefresh) {
        final TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        if (!forceRefresh && tokenService.isAccessTokenValid()) {
            source.setResult(tokenService.getTokenResult());
        } else {
            serialExecutor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the worker thread. A refresh that ran earlier in
                            // the queue may already have produced a valid token, and that is
                            // reused instead of sending a second request.
                            if (!forceRefresh && tokenService.isAccessTokenValid()) {
                                source.setResult(tokenService.getTokenResult());
                                return;
                            }
                            // Both tokens must be present to refresh. Otherwise the task fails
                            // with "Token Null".
                            if (tokenService.getAccessToken() != null && tokenService.getRefreshToken() != null) {

                                // The latch turns the async request into a blocking wait on the
                                // serial thread. That keeps the next queued refresh from starting
                                // until this one has an answer.
                                CountDownLatch latch = new CountDownLatch(1);
                                RefreshTokenRequest request = new RefreshTokenRequest();
                                request.setRefreshToken(tokenService.getRefreshToken());
                                Task<RefreshTokenResponse> task = authRequestClient.request(request, RefreshTokenResponse.class);
                                task.addOnCompleteListener(TaskExecutors.callbackExecutor(), new OnCompleteListener<RefreshTokenResponse>() {
                                    @Override
                                    public void onComplete(Task<RefreshTokenResponse> task) {
                                        latch.countDown();
                                    }
                                });
                                try {
                                    // The wait is capped at 5 seconds. On timeout or interrupt it
                                    // only logs and goes on to read the task as it then stands.
                                    if (!latch.await(5L, TimeUnit.SECONDS)) {
                                        Logger.e("AGConnectAuth", "await failed");
                                    }
                                } catch (InterruptedException e) {
                                    Logger.e("AGConnectAuth", e.getMessage());
                                }

                                // Transport failures and server error codes both fail the returned
                                // task, but only the second is wrapped in AGCAuthException.
                                if (!task.isSuccessful()) {
                                    source.setException(task.getException());
                                } else {
                                    RefreshTokenResponse response = task.getResult();
                                    if (!response.isSuccess()) {
                                        AGCAuthException e = new AGCAuthException(response);
                                        source.setException(e);
                                    } else {
                                        // The manager is told of the new token only when
                                        // updateAccessToken returns true. The result is read back
                                        // from the token holder either way.
                                        if (tokenService.updateAccessToken(response.getAccessToken())) {
                                            AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                                            service.getUserManager().setCurrentUser(
                                                    AGConnectDefaultUser.this,
                                                    TokenSnapshot.State.TOKEN_UPDATED);
                                        }
                                        source.setResult(tokenService.getTokenResult());
                                    }
                                }
                            } else {
                                // Error code 1 marks a missing access or refresh token.
                                AGCAuthException e = new AGCAuthException("Token Null", 1);
                                source.setException(e);
                            }
                        }
                    }
            );
        }
        return source.getTask();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public Task<AGConnectUserExtra> getUserExtra() {
        final TaskCompletionSource<AGConnectUserExtra> source = new TaskCompletionSource<>();
        GetUserExtraRequest request = new GetUserExtraRequest();
        request.setAccessToken(getAccessToken());
        Task<UserExtraResponse> task = authRequestClient.query(request, UserExtraResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<UserExtraResponse>() {
            @Override
            public void onSuccess(UserExtraResponse response) {
                if (response.isSuccess()) {
                    displayName = response.getDisplayName();
                    photoUrl = response.getPhotoUrl();
                    emailVerified = response.getEmailVerified();
                    passwordSetted = response.getPasswordSetted();
                    email = response.getEmail();
                    phone = response.getPhone();
                    AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                    service.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    source.setResult(response.getUserExtra());
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public Task<SignInResult> link(final Activity activity, final int mode) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        AuthApi authApi = AuthUtils.getAuthApi(mode);
        // A mode with no login handler fails at once with code 101, and no login screen is
        // started.
        if (authApi == null) {
            source.setException(new AGCAuthException("this login mode not supported", 101));
            return source.getTask();
        }
        AuthLoginListener listener = new AuthLoginListener() {
            @Override
            public void loginCancel() {
                // Code 100 marks a login cancelled by the user.
                AGCAuthException e = new AGCAuthException("login cancel by user", 100);    // by user
                source.setException(e);
            }

            @Override
            public void loginFailure(Exception e) {
                source.setException(e);
            }

            @Override
            public void loginSuccess(AGConnectAuthCredential credential) {
                // Delegates to link(credential). If that throws for an unsupported credential
                // type, the throw happens inside this callback and the outer task is never
                // completed by it.
                link(credential).addOnCompleteListener(new OnCompleteListener<SignInResult>() {
                    @Override
                    public void onComplete(Task<SignInResult> task) {
                        if (task.isSuccessful()) {
                            source.setResult(task.getResult());
                        } else {
                            source.setException(task.getException());
                        }
                    }
                });
            }
        };
        // The task is returned right after the login is started. Completion comes later through
        // the listener.
        authApi.login(activity, instance, listener);
        return source.getTask();
    }

    @Override
    public Task<SignInResult> link(AGConnectAuthCredential credential) {
        if (credential == null) {
            throw new IllegalArgumentException("credential null");
        }
        TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
        linkWithCredential(taskSource, credential);
        return taskSource.getTask();
    }

    @Override
    public Task<SignInResult> reauthenticate(final AGConnectAuthCredential credential) {
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();
        if (credential == null) {
            source.setException(new IllegalArgumentException("credential null"));
            return source.getTask();
        }
        ReauthenticateRequest request = new ReauthenticateRequest(instance);
        request.setAccessToken(getAccessToken());
        if (credential instanceof HuaweiIdAuthCredential) {
            ((HuaweiIdAuthCredential) credential).applyTo(request);
        } else if (credential instanceof PasswordAuthCredential) {
            ((PasswordAuthCredential) credential).applyTo(request);
        } else {
            // Unsupported credential types fail the task here instead of throwing, so no request
            // is sent.
            source.setException(new IllegalArgumentException("credential type error"));
            return source.getTask();
        }
        Task<ReauthenticateResponse> task = authRequestClient.request(request, ReauthenticateResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<ReauthenticateResponse>() {
            @Override
            public void onSuccess(ReauthenticateResponse response) {
                if (response.isSuccess()) {
                    // The reply is passed to fromSignInResponse, so it carries user info, tokens
                    // and providers. The temporary user built from it hands its token holder and
                    // store to this object through updateFrom.
                    AGConnectDefaultUser user = fromSignInResponse(response, credential);
                    updateFrom(user, TokenSnapshot.State.TOKEN_UPDATED);
                    // The result wraps this object, which now holds the refreshed data, not the
                    // temporary one.
                    source.setResult(new SignInResultImpl(AGConnectDefaultUser.this));
                } else {
                    source.setException(new AGCAuthException(response));
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public Task<SignInResult> unlink(int provider) {
        TaskCompletionSource<SignInResult> taskSource = new TaskCompletionSource<>();
        if (anonymous) {
            taskSource.setException(new AGCAuthException("anonymous user can not unlink", 4));
        } else {
            unlinkProvider(taskSource, provider);
            AuthApi authApi = AuthUtils.getAuthApi(provider);
            if (authApi != null) {
                authApi.logout();
            }
        }
        return taskSource.getTask();
    }

    @Override
    public Task<Void> updateEmail(String email, String verifyCode) {
        // A null locale is passed on. How that becomes a language tag is left to
        // AuthUtils.getLanguage.
        return updateEmail(email, verifyCode, null);
    }

    @Override
    public Task<Void> updateEmail(final String email, String verifyCode, Locale locale) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(email)) {
            AGCAuthException e = new AGCAuthException(
                    "email can not be null or empty", 203817223);
            source.setException(e);
            return source.getTask();
        }
        if (TextUtils.isEmpty(verifyCode)) {
            AGCAuthException e = new AGCAuthException(
                    "verify code can not be null or empty", 6);
            source.setException(e);
            return source.getTask();
        }
        UpdateContactRequest request = new UpdateContactRequest();
        request.setAccessToken(getAccessToken());
        request.setNewEmail(email);
        request.setNewVerifyCode(verifyCode);
        // The language goes with the request as well as the new contact and code.
        request.setLang(AuthUtils.getLanguage(locale));
        Task<BaseResponse> task = authRequestClient.update(request, BaseResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    // The verified flag is not changed here.
                    AGConnectDefaultUser.this.email = email;
                    providerInfoStore.updateEmail(email);
                    AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                    service.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    source.setResult(null);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public Task<Void> updatePassword(String password, String verifyCode, final int provider) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (TextUtils.isEmpty(password)) {
            AGCAuthException e = new AGCAuthException(
                    "password can not be null or empty", 203818068);
            source.setException(e);
            return source.getTask();
        }
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.setAccessToken(getAccessToken());
        request.setNewPassword(password);
        request.setVerifyCode(verifyCode);
        request.setProvider(provider);
        Task<BaseResponse> task = authRequestClient.update(request, BaseResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    // The user is stored again only when passwordSetted goes from 0 to 1. A
                    // password change for a user who already had one leaves local state as it was.
                    if (passwordSetted == 0) {
                        setPasswordSetted(true);
                        AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                        service.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    }
                    source.setResult(null);
                } else {
                    source.setException(new AGCAuthException(response));
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public Task<Void> updatePhone(String countryCode, String phone, String verifyCode) {
        return updatePhone(countryCode, phone, verifyCode, null);
    }

    @Override
    public Task<Void> updatePhone(String countryCode, String phone, String verifyCode, Locale locale) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        final String newPhone = AuthUtils.formatPhone(countryCode, phone);
        if (TextUtils.isEmpty(verifyCode)) {
            AGCAuthException e = new AGCAuthException(
                    "verify code can not be null or empty", 7);
            source.setException(e);
            return source.getTask();
        }
        UpdateContactRequest request = new UpdateContactRequest();
        request.setAccessToken(getAccessToken());
        request.setNewPhone(newPhone);
        request.setNewVerifyCode(verifyCode);
        request.setLang(AuthUtils.getLanguage(locale));
        Task<BaseResponse> task = authRequestClient.update(request, BaseResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    AGConnectDefaultUser.this.phone = newPhone;
                    // The formatted number, not the raw input, is kept both in the field and in
                    // the provider store.
                    providerInfoStore.updatePhone(newPhone);
                    AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                    service.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    source.setResult(null);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public Task<Void> updateProfile(final ProfileRequest request) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        UpdateProfileRequest r = new UpdateProfileRequest();
        r.setAccessToken(getAccessToken());
        r.setDisplayName(request.getDisplayName());
        r.setPhotoUrl(request.getPhotoUrl());
        Task<BaseResponse> task = authRequestClient.update(r, BaseResponse.class);
        task.addOnSuccessListener(TaskExecutors.callbackExecutor(), new OnSuccessListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    if (request.getDisplayName() != null) {
                        displayName = request.getDisplayName();
                    }
                    if (request.getPhotoUrl() != null) {
                        photoUrl = request.getPhotoUrl();
                    }
                    AuthService service = (AuthService) instance.getService(AGConnectAuth.class);
                    service.getUserManager().setCurrentUser(AGConnectDefaultUser.this);
                    source.setResult(null);
                } else {
                    AGCAuthException e = new AGCAuthException(response);
                    source.setException(e);
                }
            }
        });
        task.addOnFailureListener(TaskExecutors.callbackExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(anonymous ? 1 : 0);
        parcel.writeString(uid);
        parcel.writeString(displayName);
        parcel.writeString(photoUrl);
        parcel.writeString(email);
        parcel.writeString(phone);
        parcel.writeString(providerId);
        parcel.writeInt(emailVerified);
        parcel.writeInt(passwordSetted);
        Bundle bundle = null;
        // With no provider list, a null bundle is written. readFromParcel then leaves the store
        // empty.
        if (providerInfoStore.getAll() != null) {
            bundle = new Bundle();
            bundle.putSerializable(
                    "ProviderInfo", new ArrayList<Map<String, String>>(providerInfoStore.getAll()));
        }
        parcel.writeBundle(bundle);
        // The token holder goes last, as its own Parcelable.
        parcel.writeParcelable(tokenService, i);
    }

    /**
     * auth user builder
     */
    public static class Builder {
        /**
         * Defaults to false. build only gives an anonymous user a providerId from the provider
         * code, not from userInfo.
         */
        private boolean anonymous = false;

        /**
         * -1 means no provider was set. build then takes the provider from userInfo. For an
         * anonymous user without userInfo, providerId becomes "-1".
         */
        private int provider = -1;

        private String uid;

        private Token accessToken;

        private Token refreshToken;

        private UserInfo userInfo;

        private String email;

        private String phone;

        /**
         * Copied into a new list when building, so later changes to the list passed in do not
         * reach the user.
         */
        private List<Map<String, String>> providerInfo;

        public Builder() {
        }

        public Builder setProvider(int provider) {
            this.provider = provider;
            return this;
        }

        public Builder setAccessToken(Token accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setProviderInfo(List<Map<String, String>> info) {
            this.providerInfo = info;
            return this;
        }

        public Builder setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
            return this;
        }

        /**
         * auth user build
         *
         * @return AGConnectDefaultUser
         */
        public AGConnectDefaultUser build() {
            // Applies its inputs in a fixed order: anonymous flag, uid, anonymous providerId,
            // userInfo, then explicit email and phone. Later steps override earlier ones.
            AGConnectDefaultUser user = new AGConnectDefaultUser();
            user.anonymous = anonymous;
            if (uid != null) {
                user.uid = uid;
            }
            if (anonymous) {
                user.providerId = String.valueOf(provider);
            }
            // userInfo replaces the uid set above and the anonymous providerId. An explicitly set
            // provider still wins over userInfo's, for example provider 12 gives "12" whatever
            // userInfo reports.
            if (userInfo != null) {
                user.uid = userInfo.getUid();
                user.displayName = userInfo.getDisplayName();
                user.photoUrl = userInfo.getPhotoUrl();
                user.email = userInfo.getEmail();
                user.phone = userInfo.getPhone();
                user.providerId = String.valueOf(provider == -1 ? userInfo.getProvider() : provider);
                user.emailVerified = userInfo.getEmailVerified();
                user.passwordSetted = userInfo.getPasswordSetted();
            }
            // Explicit email and phone override userInfo's values only when non-null.
            if (this.email != null) {
                user.email = email;
            }
            if (this.phone != null) {
                user.phone = phone;
            }
            if (providerInfo != null) {
                user.providerInfoStore.load(new ArrayList<Map<String, String>>(providerInfo));
            }
            // Tokens are set only when both are given. With either one missing, the user keeps the
            // default empty token holder.
            if (accessToken != null && refreshToken != null) {
                user.tokenService = new SecureTokenService(accessToken, refreshToken);
            }
            return user;
        }

        /**
         * Needed with setAccessToken. build ignores either token without the other.
         */
        public Builder setRefreshToken(Token refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }
    }
}
