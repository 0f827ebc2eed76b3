// Stand-in for the Getui push SDK's shared state (com.igexin.push.core.CoreState): the client id that
// PushManager obtained, null before.
package com.igexin.push.core;

public class CoreState {
    public static String clientId;
}
