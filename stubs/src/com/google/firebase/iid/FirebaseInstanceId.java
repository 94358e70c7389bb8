// Stand-in for Firebase IID's FirebaseInstanceId: getToken() gives the token a run set with setToken, or null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    /** Stand-in only: the token getToken() returns from now on. */
    public void setToken(String token) {
        this.token = token;
    }
}
