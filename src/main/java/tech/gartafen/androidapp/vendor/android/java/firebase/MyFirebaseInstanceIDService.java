/*
 * Handles token refresh callbacks: it fetches the current Instance ID token, logs that one arrived
 * without printing its value, and hands it to sendRegistrationToServer.
 */
package tech.gartafen.androidapp.vendor.android.java.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("MyFirebaseIIDService", "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // The token is not forwarded anywhere.
    }
}
